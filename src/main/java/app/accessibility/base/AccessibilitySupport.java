package app.accessibility.base;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.graphics.Rect;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import app.infrastructure.ErrorHandler;

import java.util.List;

public class AccessibilitySupport {
    public static final String TAG = "AccessibilitySupport";
    /** Scrollable nodes collected per window, and how deep below its root the search goes. */
    public static final int MAX_SCROLL_NODES = 10;
    public static final int MAX_SCROLL_DEPTH = 32;

    public final AccessibilityService service;
    public final ErrorHandler crashLogger;

    public AccessibilitySupport(AccessibilityService service, ErrorHandler crashLogger) {
        this.service = service;
        this.crashLogger = crashLogger;

        // Requesting interactive windows lets getWindows() return them; with no service info the
        // flag stays unset and only an error is logged.
        AccessibilityServiceInfo serviceInfo = service.getServiceInfo();
        if (serviceInfo != null) {
            serviceInfo.flags |= AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;
            service.setServiceInfo(serviceInfo);
        } else {
            Log.e(TAG, "AccessibilitySupport: getServiceInfo returned null. Ignored.");
        }
    }

    /**
     * Find an AccessibilityNodeInfo of the view child which matches to the following
     * conditions:
     * <p>
     * 1. It is visible to the user.
     * 2. It has item's action index (e.g. AccessibilityNodeInfo.ACTION_CLICK)
     * 3. Its global bound contains the given coordinates.
     *
     * @param nodeInfo The node info of the tree to find the view from.
     * @param query contains screen point and action mask to match
     */
    public static AccessibilityNodeInfo findNodeByBounds(
            AccessibilityNodeInfo nodeInfo, ScreenPointQuery query) {
        if (nodeInfo == null) {
            return null;
        }

        AccessibilityNodeInfo foundChild = null;

        // query.bounds is overwritten for every node, so one query object serves one search at a
        // time.
        nodeInfo.getBoundsInScreen(query.bounds);

        // An invisible node prunes its whole subtree, even children that report themselves
        // visible.
        if (!nodeInfo.isVisibleToUser()) return null;

        if (query.bounds.contains(query.x, query.y) && (nodeInfo.getActions() & query.actionMask) != 0) {
            foundChild = nodeInfo;
        }

        int childCount = nodeInfo.getChildCount();

        // Later matches replace earlier ones, so a matching child beats its parent and the last
        // matching sibling wins.
        for (int i = 0; i < childCount; i++) {
            AccessibilityNodeInfo info = nodeInfo.getChild(i);
            AccessibilityNodeInfo result = findNodeByBounds(info, query);
            if (result != null) {
                foundChild = result;
            }
        }

        return foundChild;
    }

    /**
     * @param search parameters for the search
     * @param root The top node of the sub-tree of the view to flat over
     * @return true if a visible node of the searched class name was found. Otherwise return false
     */
    public static boolean collectMatchingNodes(NodeSearch search, AccessibilityNodeInfo root) {
        if (root == null) return false;
        if (!root.isVisibleToUser()) return false;

        // A visible node of the searched class ends this branch with true; it is not added to
        // results and its children are not visited.
        if (search.className != null) {
            CharSequence className = root.getClassName();
            if (className != null && className.toString().equals(search.className)) {
                return true;
            }
        }

        // Checked before adding, so a maxResults of 0 collects nothing.
        if (search.maxResults == search.results.size()) {
            // The maximum number of results has been reached. Can not search anymore.
            return false;
        }

        if ((root.getActions() & search.actionMask) != 0) {
            search.results.add(root);
        }

        // depth counts levels below the starting node; a maxDepth of 0 inspects only that node.
        if (search.depth >= search.maxDepth) {
            // The maximum depth has been reached. Do not search deeper.
            return false;
        }

        boolean val = false;
        search.depth++;

        int childCount = root.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // The recursive call comes first in the OR, so every child is still searched after a
            // match.
            val = collectMatchingNodes(search, root.getChild(i)) ||  val;
        }

        // Restored after the children so siblings are checked at the same level.
        search.depth--;

        return val;
    }

    /**
     * Adds the visible scrollable nodes of every window but the accessibility overlays (the service's
     * own), or of the active window when no window is reported.
     */
    public void findScrollNodes(List<AccessibilityNodeInfo> nodes) {
        final int scrollActions = AccessibilityNodeInfo.ACTION_SCROLL_FORWARD
                | AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD;
        final List<AccessibilityWindowInfo> windows = service.getWindows();
        if (windows.isEmpty()) {
            collectMatchingNodes(new NodeSearch(nodes, scrollActions, null, MAX_SCROLL_NODES, MAX_SCROLL_DEPTH),
                    service.getRootInActiveWindow());
            return;
        }
        for (AccessibilityWindowInfo window : windows) {
            if (window.getType() == AccessibilityWindowInfo.TYPE_ACCESSIBILITY_OVERLAY) continue;
            collectMatchingNodes(new NodeSearch(nodes, scrollActions, null, MAX_SCROLL_NODES, MAX_SCROLL_DEPTH),
                    window.getRoot());
        }
    }

    /**
     * x and y are screen coordinates, compared with getBoundsInScreen results.
     */
    public static class ScreenPointQuery {
        public final Rect bounds = new Rect();
        public final int x, y, actionMask;

        public ScreenPointQuery(int x, int y, int actionMask) {
            this.x = x;
            this.y = y;
            this.actionMask = actionMask;
        }
    }

    public static class NodeSearch {
        public final List<AccessibilityNodeInfo> results;
        public final String className;
        public final int maxResults, maxDepth, actionMask;
        public int depth = 0;

        public NodeSearch(List<AccessibilityNodeInfo> results, int actionMask, String className, int maxResults, int maxDepth) {
            this.maxDepth = maxDepth;
            this.results = results;
            this.actionMask = actionMask;
            this.className = className;
            this.maxResults = maxResults;
        }
    }
}
