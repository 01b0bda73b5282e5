package app.billing.entitlement

/**
 * Dock Button Configuration (F)
 */
class DockButtonF: BaseEntitlement()
