package app.engine.overlay

import android.view.accessibility.AccessibilityNodeInfo

/**
 * A scroll button hit: the scrollable node and the scroll action to perform on it.
 */
class ScrollAction(val node: AccessibilityNodeInfo, val action: Int)
