package app.accessibility.gesture;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import java.util.List;

import app.accessibility.base.AccessibilitySupport;

/**
 * Runs an accessibility action on the node under a screen point, then flushes the overlay remover
 * and reports the gesture finished.
 */
public final class WindowNodeActionTask implements Runnable {

    public final GesturePerformer controller;
    public final int x;
    public final int y;
    public final int action;

    public WindowNodeActionTask(GesturePerformer controller, int x, int y, int action) {
        this.controller = controller;
        this.x = x;
        this.y = y;
        this.action = action;
    }

    @Override
    public final void run() {

        final List<AccessibilityWindowInfo> allWindows =
                controller.accessibilitySupport.service.getWindows();

        // Root of the first non-overlay window whose bounds and root bounds contain the point
        final Rect tempRect = new Rect();
        AccessibilityNodeInfo root = null;
        for (final AccessibilityWindowInfo window : allWindows) {
            window.getBoundsInScreen(tempRect);
            if (tempRect.contains(x, y)) {
                if (window.getType() != AccessibilityWindowInfo.TYPE_ACCESSIBILITY_OVERLAY) {
                    root = window.getRoot();
                    // A window without a root is skipped, and the search moves on to the next
                    // window.
                    if (root == null) {
                        continue;
                    }
                    root.getBoundsInScreen(tempRect);
                    if(tempRect.contains(x, y)) {
                        break;
                    }
                    // The root's bounds miss the point, so it is cleared and a later window or the
                    // active-window fallback is used.
                    root = null;
                }
            }
        }
        // Reached when no window matched, including an empty window list.
        if (root == null) {
            root = controller.accessibilitySupport.service.getRootInActiveWindow();
        }

        AccessibilityNodeInfo targetNode = root != null ? AccessibilitySupport.findNodeByBounds(
                root, new AccessibilitySupport.ScreenPointQuery(x, y, action)) : null;

        if (targetNode != null) {
            // Zero means no action, but the overlay is still flushed and the gesture still
            // finishes.
            if (action != 0) {
                boolean isEditText;
                if (!targetNode.isEditable()) {
                    final CharSequence className = targetNode.getClassName();
                    isEditText = className != null && className.toString()
                            .equalsIgnoreCase("android.widget.EditText");
                } else {
                    isEditText = true;
                }
                // Clicks on an edit field focus it first; other actions and other nodes go
                // straight to performAction.
                if (((action & AccessibilityNodeInfo.ACTION_CLICK) != 0) && isEditText) {
                    targetNode.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
                }
                targetNode.performAction(action);
            }
        }

        // This runs whether or not a node was found, so every run ends by reporting the gesture
        // finished.
        controller.overlayRemoverProvider.remover.flush();

        controller.notifyGestureFinished();
    }
}
