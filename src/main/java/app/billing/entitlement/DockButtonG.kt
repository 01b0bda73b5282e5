package app.billing.entitlement

/**
 * Dock Button Configuration (G)
 */
class DockButtonG: BaseEntitlement()
