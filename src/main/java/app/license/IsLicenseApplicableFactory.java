/*
 * Hands out a new flag object set to true on every get call; nothing here reads configuration or
 * build settings.
 */
package app.license;

import javax.inject.Provider;

/**
 * Provides the licence-check flag. The check always applies: LicenseManager then checks the
 * licence, and the ads and the trial limit stay in force for an unlicensed user.
 */
public final class IsLicenseApplicableFactory implements Provider<IsLicenseApplicable> {
    @Override
    public IsLicenseApplicable get() {
        return new IsLicenseApplicable(true);
    }
}
