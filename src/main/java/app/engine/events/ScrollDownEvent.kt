package app.engine.events

/**
 * Dock Button Command (Scroll Down)
 */
class ScrollDownEvent: BaseEvent()
