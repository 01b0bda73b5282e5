package app.license2;

import c.l.b.w;

import app.licenseflow.LicenseFlow;

import javax.inject.Inject;

/**
 * Both fields are set only by field injection and are null after plain construction.
 */
public class LicenseNavigation {

    @Inject
    public LicenseFlow licenseRouter;
    @Inject
    public w navController;
}
