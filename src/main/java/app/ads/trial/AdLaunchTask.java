/*
 * Launches the ad activity from the navigator's context when run, so a caller can post the launch
 * to a handler instead of starting it inline.
 */
package app.ads.trial;

import android.content.Intent;

import app.navigation.Navigator;

import com.zalnera.ease_apps_common.ui.view.activity.AdActivity;

public final class AdLaunchTask implements Runnable {
    /**
     * Its context both builds the intent and starts the activity.
     */
    public final Navigator navigator;

    public AdLaunchTask(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void run() {
        Navigator navigator = this.navigator;
        // NEW_TASK is required because the navigator context need not be an Activity.
        Intent intent = new Intent(navigator.context, AdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        navigator.context.startActivity(intent);
    }
}
