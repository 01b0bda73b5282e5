package app.engine.events

/**
 * Dock Button Command (Scroll Left)
 */
class ScrollLeftEvent: BaseEvent()
