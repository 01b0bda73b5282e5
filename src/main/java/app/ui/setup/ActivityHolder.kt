/*
 * Wraps a FragmentActivity in one read-only property and adds nothing else.
 */
package app.ui.setup

import androidx.fragment.app.FragmentActivity

class ActivityHolder(val activity: FragmentActivity) {}
