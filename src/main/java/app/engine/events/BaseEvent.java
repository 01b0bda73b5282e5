/*
 * Abstract base with no members, extended by event types such as RevokedEntitlement.
 */
package app.engine.events;

public abstract class BaseEvent {
}
