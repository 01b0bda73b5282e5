package app.billing.entitlement

/**
 * Dock Button Configuration (N)
 */
class DockButtonN: BaseEntitlement()
