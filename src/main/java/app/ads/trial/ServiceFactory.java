package app.ads.trial;

import javax.inject.Provider;

import app.billing.GoogleBilling;
import app.navigation.Navigator;

public final class ServiceFactory implements Provider<TrialSetup> {
    public final Provider<AdPresenter> presenterProvider;

    public final Provider<GoogleBilling> dataProvider;

    public final Provider<Navigator> navigatorProvider;

    public ServiceFactory(
            Provider<AdPresenter> presenterProvider,
            Provider<GoogleBilling> dataProvider,
            Provider<Navigator> navigatorProvider) {
        this.presenterProvider = presenterProvider;
        this.dataProvider = dataProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Builds a new TrialSetup on every get(), fetching each dependency from its provider at call
     * time.
     */
    @Override
    public TrialSetup get() {
        return new TrialSetup(presenterProvider.get(), dataProvider.get(), navigatorProvider.get());
    }
}
