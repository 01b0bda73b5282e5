package app.launcher.ui.listeners;

import android.widget.CompoundButton;

/**
 * Forwards each user toggle of the engine switch to onEngineSwitchToggled with the new checked state.
 */
public final class EngineSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherMainFragment fragment;

    public EngineSwitchListener(final LauncherMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        this.fragment.presenter.onEngineSwitchToggled(b);
    }
}
