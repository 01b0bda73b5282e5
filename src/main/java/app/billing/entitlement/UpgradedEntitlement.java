package app.billing.entitlement;

/**
 * Carries no data; its meaning comes only from its type.
 */
public class UpgradedEntitlement extends BaseEntitlement {
}
