package app.accessibility.scroll;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.base.AccessibilitySupport;
import app.accessibility.base.ObservableAccessibilityService;
import app.input.listener.OverlayContainer;
import app.settings.ui.UiSettings;

import java.util.ArrayList;
import java.util.List;

public class ScrollButtonsController
        implements ObservableAccessibilityService.AccessibilityEventListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String TAG = ScrollButtonsController.class.getSimpleName();

    public final AccessibilitySupport nodeFinder;
    public final ObservableAccessibilityService overlayHost;
    public final MessageListener reporter;
    public final UiSettings settings;
    public boolean active;
    public ScanTask scan;
    public ScrollOverlay overlayView;
    public long lastScan;
    public boolean rescanScheduled;
    public boolean simplifyScroll;

    public ScrollButtonsController(ObservableAccessibilityService accessibilityService,
                                AccessibilitySupport nodeFinder,
                                OverlayContainer winMngr,
                                MessageListener reporter,
                                UiSettings settings,
                                int zPosition) {
        active = false;
        rescanScheduled = false;
        scan = null;
        lastScan = 0;

        overlayHost = accessibilityService;
        this.nodeFinder = nodeFinder;
        this.reporter = reporter;
        this.settings = settings;
        overlayView = new ScrollOverlay(accessibilityService);
        overlayView.setVisibility(View.INVISIBLE);
        winMngr.addSorted(overlayView, zPosition);

        settings.prefs.registerOnSharedPreferenceChangeListener(this);
        simplifyScroll = settings.prefs.getBoolean(settings.simplifyScrollKey, settings.simplifyScrollDefault);
    }

    @Override
    public void onEvent(AccessibilityEvent event) {
        if (!active) return;

        Log.d(TAG, "onAccessibilityEvent: " + event);
        scheduleScan();
    }

    public void stopScanning() {
        if (overlayView != null) {
            overlayHost.removeEventListener(this);
            rescanScheduled = false;
            if (scan != null) {
                scan.cancel(false);
                scan = null;
            }
            overlayView.setVisibility(View.INVISIBLE);
            active = false;
        }
    }

    public void startScanning() {
        if (overlayView != null) {
            active = true;
            overlayView.setVisibility(View.VISIBLE);
            overlayHost.addEventListener(this);
            scheduleScan();
        }
    }

    public final void scheduleScan() {
        if (scan != null) {
            /* a scan is still running in the background and may miss the
             * recent update, so another one runs once it is done. */
            rescanScheduled = true;
        } else {
            rescanScheduled = false;
            scan = new ScanTask();
            scan.execute((Void) null);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (settings.simplifyScrollKey.equals(key)) {
            simplifyScroll = settings.prefs.getBoolean(settings.simplifyScrollKey, settings.simplifyScrollDefault);
        }
    }

    public class ScanTask extends AsyncTask<Void, Integer, Void> {
        public final List<AccessibilityNodeInfo> nodes;
        public int viewWidth;
        public int viewHeight;

        public ScanTask() {
            nodes = new ArrayList<AccessibilityNodeInfo>();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (overlayView == null)
                this.cancel(false);
            else {
                viewWidth = overlayView.getWidth();
                viewHeight = overlayView.getHeight();
            }
        }

        @Override
        public Void doInBackground(Void... args) {
            if (isCancelled()) return null;
            nodes.clear();
            long now = System.currentTimeMillis();
            long wait = now - lastScan;
            if (active) {
                if (wait < 500)
                    try {
                        Thread.sleep(500 - wait);
                    } catch (InterruptedException ignored) {
                    }
                // collects the scrollable nodes of the current window into the list
                nodeFinder.findScrollNodes(nodes);
                List<AccessibilityNodeInfo> found = nodes;
                found.removeIf(n -> {
                    Rect bounds = new Rect();
                    n.getBoundsInScreen(bounds);
                    int w = bounds.width();
                    int h = bounds.height();
                    int minDim = Math.min(w, h);
                    int maxDim = Math.max(w, h);
                    return w < viewWidth * 3 / 100 ||
                            h < viewHeight * 3 / 100 ||
                            maxDim >= 12 * minDim;

                });
                if (simplifyScroll && found.size() >= 2) {
                    AccessibilityNodeInfo n1 = found.get(0);
                    AccessibilityNodeInfo n2 = found.get(1);
                    Rect b1 = new Rect();
                    Rect b2 = new Rect();
                    n1.getBoundsInScreen(b1);
                    n2.getBoundsInScreen(b2);
                    if (b1.contains(b2)) {
                        String className = n1.getClassName() == null ? "" : n1.getClassName().toString();
                        String className2 = n2.getClassName() == null ? "" : n2.getClassName().toString();
                        int score1 = className.endsWith("ViewPager") ? -1 : (className.endsWith("ListView") || className.endsWith("WebView")) ? 1 : 0;
                        int score2 = className2.endsWith("ViewPager") ? -1 : (className2.endsWith("ListView") || className2.endsWith("WebView")) ? 1 : 0;
                        if (score1 >= score2) {
                            found.remove(1);
                        } else {
                            found.remove(0);
                        }
                    }
                }
                lastScan = System.currentTimeMillis();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            if (isCancelled()) return;
            if (overlayView != null) {
                overlayView.clearNodes();
                for (AccessibilityNodeInfo node : nodes) {
                    overlayView.addNode(node);
                }
                scan = null;
                if (rescanScheduled) {
                    scheduleScan();
                }
            }
        }
    }
}
