package app.engine.events

/**
 * Dock Button Command (Scroll Up)
 */
class ScrollUpEvent: BaseEvent()
