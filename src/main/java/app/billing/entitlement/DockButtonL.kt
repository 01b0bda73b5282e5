package app.billing.entitlement

/**
 * Dock Button Configuration (L)
 */
class DockButtonL: BaseEntitlement()
