package app.engine.events

/**
 * Dock Button Command (Drag and Drop)
 */
class DragDropEvent: BaseEvent()
