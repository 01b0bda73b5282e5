package app.license2;

import androidx.fragment.app.FragmentActivity;

import app.ui.actions.ScreenCallbacks;

import javax.inject.Inject;

/**
 * Both fields are set only by field injection and are null after plain construction.
 */
public class LicenseNavigation {

    @Inject
    public ScreenCallbacks licenseRouter;
    @Inject
    public FragmentActivity navController;
}
