package app.billing.entitlement

/**
 * Dock Button Configuration (T)
 */
class DockButtonT: BaseEntitlement()
