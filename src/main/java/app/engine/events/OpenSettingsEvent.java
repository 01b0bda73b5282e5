package app.engine.events;

/**
 * Declares no members of its own and behaves exactly as BaseEvent.
 */
public class OpenSettingsEvent extends BaseEvent {
}
