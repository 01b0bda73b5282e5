package app.billing.entitlement

/**
 * Dock Button Configuration (M)
 */
class DockButtonM: BaseEntitlement()
