/*
 * Checks that SplashActivity shows the app name as the first view of its layout and finishes on
 * its own after 1.5 s of looper time, but not before.
 */
package com.zalnera.ease_apps_common.ui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.ease_joystick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsSplashLayoutThenFinishes() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The title is found by position, first child of the layout's root, so reordering the
        // layout breaks the cast or the text check.
        TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        assertFalse(activity.isFinishing());

        // 1500 ms of looper time is the shown time; the earlier assertFalse proves it does not
        // finish at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());
    }
}
