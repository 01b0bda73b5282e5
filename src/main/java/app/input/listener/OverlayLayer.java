package app.input.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * One overlay window: a full-screen layer that the WindowManager shows above the other apps as a
 * TYPE_ACCESSIBILITY_OVERLAY. delegate adds, removes, hides and shows the window; content lays it
 * out again over the whole screen.
 */
@SuppressLint("ViewConstructor")
public class OverlayLayer extends FrameLayout {
    /** The time the layer takes to fade out before a gesture. */
    public static final long HIDE_DURATION_MS = 100L;

    public final WindowManager windowManager;
    public final WindowManager.LayoutParams params;
    public final WindowDelegate delegate = new WindowDelegate();
    public final Content content = new Content();

    public OverlayLayer(Context context, WindowManager windowManager, boolean focusable, boolean touchable) {
        super(context);
        this.windowManager = windowManager;
        int flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if (!focusable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        if (!touchable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Screen coordinates and layer coordinates stay the same beside a display cutout.
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * The window of this layer.
     */
    public final class WindowDelegate {
        public boolean added = false;
        /** What waits for the running fade to end. */
        public final ArrayList<Runnable> pending = new ArrayList<>();

        public void addView() {
            if (!added) {
                windowManager.addView(OverlayLayer.this, params);
                added = true;
            }
        }

        public void removeView() {
            if (added) {
                windowManager.removeView(OverlayLayer.this);
                added = false;
            }
        }

        /**
         * Fades the layer out and takes it off the screen, then runs done; a hidden layer runs
         * done at once. A call made while the layer fades runs done when that fade ends.
         */
        public void hideAnimated(final Runnable done) {
            if (getVisibility() != View.VISIBLE) {
                done.run();
                return;
            }
            pending.add(done);
            if (pending.size() > 1) {
                return;
            }
            animate().alpha(0f).setDuration(HIDE_DURATION_MS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                    final ArrayList<Runnable> tasks = new ArrayList<>(pending);
                    pending.clear();
                    for (Runnable task : tasks) {
                        task.run();
                    }
                }
            });
        }

        public void show() {
            setAlpha(1f);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * The layout of this layer.
     */
    public final class Content {
        /**
         * Lays the window out again, e.g. over the rotated screen.
         */
        public void refresh() {
            if (delegate.added) {
                windowManager.updateViewLayout(OverlayLayer.this, params);
            }
            requestLayout();
        }
    }
}
