package app.billing.entitlement

/**
 * Dock Button Configuration (P)
 */
class DockButtonP: BaseEntitlement()
