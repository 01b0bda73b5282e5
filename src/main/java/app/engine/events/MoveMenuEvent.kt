package app.engine.events

/**
 * Dock Button Command (Move Menu)
 */
class MoveMenuEvent: BaseEvent()
