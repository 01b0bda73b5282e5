/*
 * Reaches through HomePresenter into the joystick controller's preferences wrapper. The flag's key
 * comes from startEngineOnStartupKey, and apply stores it asynchronously while the stop call below
 * goes ahead at once.
 */
package app.home;

import android.content.Intent;
import android.content.SharedPreferences;

import com.zalnera.ease_apps_common.ui.view.activity.AdActivity;

/**
 * Clears the start-engine preference and stops the engine, then opens the ad activity if the
 * license shows ads.
 */
public final class StopEngineAction implements Runnable {
    public final HomePresenter owner;

    public StopEngineAction(HomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = owner.joystickController.preferences.preferences.edit();
        editor.putBoolean(owner.joystickController.preferences.startEngineOnStartupKey, false);
        editor.apply();
        owner.joystickController.stopFromAPI(null);
        // The engine is stopped regardless of the license; only the ad launch depends on it.
        if (owner.licenseState.shouldShowAds()) {
            // Launch the ad activity.
            Intent intent = new Intent(owner.navigator.context, AdActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the navigator's context
            // is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.navigator.context.startActivity(intent);
        }
    }
}
