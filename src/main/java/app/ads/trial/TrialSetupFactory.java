/*
 * Supplies TrialSetup instances to the dependency graph from three providers: the ad presenter,
 * Google billing and the navigator.
 */
package app.ads.trial;

import javax.inject.Provider;

import app.billing.GoogleBilling;
import app.navigation.Navigator;

public final class TrialSetupFactory implements Provider<TrialSetup> {
    public final Provider<AdPresenter> presenterProvider;

    public final Provider<GoogleBilling> billingProvider;

    public final Provider<Navigator> navigatorProvider;

    /**
     * Stores the providers without calling them, so nothing is built while the graph is wired.
     * Each dependency is first resolved when a TrialSetup is requested.
     */
    public TrialSetupFactory(
            Provider<AdPresenter> presenterProvider,
            Provider<GoogleBilling> billingProvider,
            Provider<Navigator> navigatorProvider) {
        this.presenterProvider = presenterProvider;
        this.billingProvider = billingProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Builds a new TrialSetup on every get(), fetching each dependency from its provider at call
     * time.
     */
    @Override
    public TrialSetup get() {
        return new TrialSetup(presenterProvider.get(), billingProvider.get(), navigatorProvider.get());
    }
}
