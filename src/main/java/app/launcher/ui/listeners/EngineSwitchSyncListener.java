package app.launcher.ui.listeners;

import android.widget.CompoundButton;

/**
 * Installed by setEngineSwitchChecked after a programmatic update. Forwards later user toggles to
 * onEngineSwitchToggled, the same as EngineSwitchListener.
 */
public final class EngineSwitchSyncListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherMainFragment fragment;

    public EngineSwitchSyncListener(final LauncherMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        this.fragment.presenter.onEngineSwitchToggled(b);
    }
}
