/*
 * Opens the main screen through the presenter's navigator when the license info text on
 * LauncherMainFragment is tapped.
 */
package app.launcher.ui.listeners;

import android.view.View;

public final class LicenseInfoClickListener implements View.OnClickListener {
    public final LauncherMainFragment fragment;

    public LicenseInfoClickListener(final LauncherMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        this.fragment.presenter.navigator.openMainScreen();
    }
}
