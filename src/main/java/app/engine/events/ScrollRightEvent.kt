package app.engine.events

/**
 * Dock Button Command (Scroll Right)
 */
class ScrollRightEvent: BaseEvent()
