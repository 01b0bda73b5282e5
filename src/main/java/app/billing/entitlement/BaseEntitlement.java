package app.billing.entitlement;

/**
 * Abstract root with no members; subclasses differ only by type.
 */
public abstract class BaseEntitlement {
}
