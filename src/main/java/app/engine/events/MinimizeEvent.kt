package app.engine.events

/**
 * Dock Button Command (Minimize)
 */
class MinimizeEvent: BaseEvent()
