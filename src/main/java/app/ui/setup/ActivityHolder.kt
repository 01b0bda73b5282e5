package app.ui.setup

import c.l.b.w

/**
 * Keeps the given activity reference as passed and adds no behaviour.
 */
class ActivityHolder(val activity: w) {}
