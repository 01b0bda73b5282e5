/*
 * Drives the crosshair pointer from hover and touch events and turns them into clicks on the
 * control surface, using the timer from its base class. Hover moves inside the clip place the
 * pointer, and in mode 0 they also start dwell timing. Down and up events start and stop the
 * held-key timer in mode 2, and in other modes an up clicks at once. onTick reads the timer's
 * progress and expiry to draw the crosshair and decide on clicks. onRelease, onShow and preference
 * changes clear the flags.
 */
package app.core.engine.overlay.touch;

import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import app.engine.views.ControlSurface;
import app.engine.views.CrosshairView;
import app.engine.views.TimedOverlayController;
import app.input.view.ProgressTimer;
import app.settings.SettingsKeys;

/**
 * The pointer's touch source. Each hover move goes to the crosshair and to the surface as the
 * pointer's new place (onPointerMove); a click at the pointer goes to the surface as onPointerClick, by the
 * mode setting:
 * 0, dwell click: the pointer rests within the motion threshold for the wait time, while the
 * crosshair's arms shrink with the time waited;
 * 1, button click: the click key's release;
 * 2, button click with filter: the click key held for the wait time; after the click the screen
 * greys and the key does nothing for the wait time after.
 */
public class TouchEventSource extends TimedOverlayController {
    /** Whether a pointer still resting after a dwell click clicks again after the wait time. */
    public final boolean repeatDwellClick;
    /**
     * Parsed from a string preference, so a non-numeric stored value makes loadSettings throw
     * NumberFormatException.
     */
    public int mode;
    /**
     * Compared with the straight-line distance from the dwell anchor, in surface pixels.
     */
    public int motionThreshold;
    /**
     * A stored value of 5 becomes 500 here.
     */
    public long waitTimeAfter;
    /** Where the pointer is, in the surface's coordinates. */
    public final PointF pointer = new PointF();
    /** Where the current dwell began. */
    public final PointF anchor = new PointF();
    /** A dwell is being timed. */
    public boolean dwelling = false;
    /** The click key is held and being timed (mode 2). */
    public boolean pressed = false;
    /** The time after a click is running, in which the click key does nothing (mode 2). */
    public boolean blocked = false;

    public TouchEventSource(ControlSurface view, SettingsKeys settings, boolean repeatDwellClick) {
        super(view, settings);
        this.repeatDwellClick = repeatDwellClick;
        // Settings are read once here and read again only when one of the three watched keys
        // changes.
        loadSettings();
    }

    public final void loadSettings() {
        final SharedPreferences preferences = settings.preferences;
        mode = Integer.parseInt(preferences.getString(settings.modeKey, settings.modeDefault));
        motionThreshold = preferences.getInt(
                settings.dwellClickMotionThresholdKey, settings.dwellClickMotionThresholdDefault);
        // Scaled by 100 like the wait time.
        waitTimeAfter = preferences.getInt(settings.waitTimeAfterKey, settings.waitTimeAfterDefault) * 100;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        super.onSharedPreferenceChanged(prefs, key);
        if (settings.modeKey.equals(key) || settings.dwellClickMotionThresholdKey.equals(key)
                || settings.waitTimeAfterKey.equals(key)) {
            // Timers and flags are cleared before reloading, so no dwell or pause runs on under
            // the old mode.
            stopTimer();
            onRelease();
            loadSettings();
        }
    }

    /**
     * The pointer shows in full again, e.g. after an action; a dwell starts with the next move. The
     * pause after a filtered click (mode 2) runs on to its end.
     */
    @Override
    public void onShow() {
        if (blocked) {
            return;
        }
        stopTimer();
        onRelease();
    }

    @Override
    public void onTouch(Rect clip, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Events outside the clip are dropped whole, so neither the pointer nor any timer changes.
        if (!clip.contains(x, y)) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_HOVER_MOVE:
                pointer.set(x, y);
                view.getView().moveTo(x, y);
                view.onPointerMove(x, y);
                // A move beyond the threshold starts the wait again from the new place.
                if (0 == mode && Math.hypot(x - anchor.x, y - anchor.y) > motionThreshold) {
                    anchor.set(x, y);
                    dwelling = true;
                    view.getView().show();
                    startTimer(timeout);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A second down while the key is held, or any down during the pause, is ignored.
                if (2 == mode && !blocked && !pressed) {
                    pressed = true;
                    startTimer(timeout);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (2 == mode) {
                    // Released before the wait time: no click.
                    if (pressed) {
                        pressed = false;
                        stopTimer();
                        view.getView().show();
                    }
                } else {
                    // In modes other than 2, every up clicks at once and also ends any dwell being
                    // timed.
                    stopTimer();
                    dwelling = false;
                    click();
                }
                break;
        }
    }

    @Override
    public void onTick(ProgressTimer timer) {
        final CrosshairView crosshair = view.getView();
        if (blocked) {
            crosshair.setLevel(timer.getProgress());
            if (timer.isExpired()) {
                stopTimer();
                blocked = false;
                crosshair.setLevel(100);
            }
            return;
        }
        // Outside the pause, the progress goes to the crosshair for drawing the dwell or the hold.
        crosshair.progress = timer.getProgress();
        crosshair.invalidate();
        if (!timer.isExpired()) {
            return;
        }
        // The timer is stopped before acting, and a new one starts only for the pause or a
        // repeated dwell.
        stopTimer();
        if (pressed) {
            pressed = false;
            click();
            // Set after the click, so the pause timer below runs for waitTimeAfter and its ticks
            // take the first branch.
            blocked = true;
            crosshair.setLevel(0);
            startTimer(waitTimeAfter);
        } else if (dwelling) {
            click();
            // The repeat restarts with the same anchor, so a pointer that stays put clicks once
            // every timeout.
            if (repeatDwellClick) {
                startTimer(timeout);
            } else {
                dwelling = false;
            }
        }
    }

    /**
     * Clicks at the pointer, with the crosshair shown in full.
     */
    public final void click() {
        view.getView().show();
        view.onPointerClick((int) pointer.x, (int) pointer.y);
    }

    @Override
    public void onRelease() {
        // All three flags are cleared, so a pause in progress is cut short. onShow avoids this by
        // returning early while blocked.
        dwelling = false;
        pressed = false;
        blocked = false;
        final CrosshairView crosshair = view.getView();
        crosshair.setLevel(100);
        crosshair.show();
    }
}
