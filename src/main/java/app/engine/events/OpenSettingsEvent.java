package app.engine.events;

import app.billing.entitlement.BaseEntitlement;

/**
 * Declares no members of its own and behaves exactly as BaseEntitlement.
 */
public class OpenSettingsEvent extends BaseEntitlement {
}
