package app.billing.entitlement

/**
 * Dock Button Configuration (K)
 */
class DockButtonK: BaseEntitlement()
