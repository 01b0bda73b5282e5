/*
 * BaseEvent subtype with no members; only its type tells it apart from other events.
 */
package app.engine.events;

public class RevokedEntitlement extends BaseEvent {
}
