package app.engine.events

/**
 * Dock Button Command (Slow Swipe)
 */
class SlowSwipeEvent: BaseEvent()
