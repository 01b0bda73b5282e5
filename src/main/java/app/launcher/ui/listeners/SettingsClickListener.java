/*
 * Starts the settings activity when the settings view on LauncherMainFragment is tapped. The
 * activity class comes from the global ComponentRegistry.appComponent at click time, and the
 * intent is started from the navigator's context. Both navigator and appComponent must be
 * non-null, otherwise requireNonNull throws before anything starts. The intent carries only
 * FLAG_ACTIVITY_NEW_TASK.
 */
package app.launcher.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.base.provider.ComponentRegistry;
import app.base.provider.component.ScreenComponent;
import app.navigation.Navigator;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    public final LauncherMainFragment fragment;

    public SettingsClickListener(final LauncherMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        final Navigator navigator = this.fragment.presenter.navigator;
        Objects.requireNonNull(navigator);
        final Context context = navigator.context;
        final ScreenComponent appComponent = ComponentRegistry.appComponent;
        Objects.requireNonNull(appComponent);
        final Class<?> settingsActivity = appComponent.getSettingsActivityClass();
        final Intent intent = new Intent(context, settingsActivity);
        // FLAG_ACTIVITY_NEW_TASK is needed by startActivity from a
        // non-Activity context. setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        navigator.context.startActivity(intent);
    }
}
