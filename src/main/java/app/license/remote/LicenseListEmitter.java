package app.license.remote;

import app.remoteconfig.core.Skus;
import app.remoteconfig.core.StoreSkus;

import java.util.List;

public final class LicenseListEmitter implements e.c.b.b.g.c_2 {
    public final g.a.c_2 emitter;
    public final RemoteConfigService config;

    /**
     * Like the other emitters here, this never inspects the task and reads the values regardless
     * of fetch success.
     */
    @Override
    public final void a(e.c.b.b.g.g_2 task) {
        // remotely loaded purchasable skus, falling back to the defaults when empty
        List fetchedPurchasableLifetime = e.a.b.a.a.p(config.remoteConfig,
                "purchasable_lifetime_licenses",
                "remoteConfig.getString(K\u2026ASABLE_LIFETIME_LICENSES)", config);
        // Each of the six lists falls back on its own. One Skus can therefore mix fetched and
        // default lists, such as a fetched lifetime list with default monthly and yearly lists.
        List purchasableLifetime = fetchedPurchasableLifetime.isEmpty()
                ? RemoteConfigService.defaults.purchasable.lifetimeLicenses : fetchedPurchasableLifetime;
        List fetchedPurchasableMonthly = e.a.b.a.a.p(config.remoteConfig,
                "purchasable_monthly_subscriptions",
                "remoteConfig.getString(K\u2026LE_MONTHLY_SUBSCRIPTIONS)", config);
        List purchasableMonthly = fetchedPurchasableMonthly.isEmpty()
                ? RemoteConfigService.defaults.purchasable.monthlySubscriptions : fetchedPurchasableMonthly;
        List fetchedPurchasableYearly = e.a.b.a.a.p(config.remoteConfig,
                "purchasable_yearly_subscriptions",
                "remoteConfig.getString(K\u2026BLE_YEARLY_SUBSCRIPTIONS)", config);
        List purchasableYearly = fetchedPurchasableYearly.isEmpty()
                ? RemoteConfigService.defaults.purchasable.yearlySubscriptions : fetchedPurchasableYearly;
        // Arguments go in lifetime, monthly, yearly order; the Skus for valid below uses the same
        // order.
        Skus purchasable = new Skus(purchasableLifetime, purchasableMonthly, purchasableYearly);
        // remotely loaded valid skus, falling back to the defaults when empty
        List fetchedValidLifetime = e.a.b.a.a.p(config.remoteConfig,
                "valid_lifetime_licenses",
                "remoteConfig.getString(K\u2026_VALID_LIFETIME_LICENSES)", config);
        List validLifetime = fetchedValidLifetime.isEmpty()
                ? RemoteConfigService.defaults.valid.lifetimeLicenses : fetchedValidLifetime;
        List fetchedValidMonthly = e.a.b.a.a.p(config.remoteConfig,
                "valid_monthly_subscriptions",
                "remoteConfig.getString(K\u2026ID_MONTHLY_SUBSCRIPTIONS)", config);
        List validMonthly = fetchedValidMonthly.isEmpty()
                ? RemoteConfigService.defaults.valid.monthlySubscriptions : fetchedValidMonthly;
        List fetchedValidYearly = e.a.b.a.a.p(config.remoteConfig,
                "valid_yearly_subscriptions",
                "remoteConfig.getString(K\u2026LID_YEARLY_SUBSCRIPTIONS)", config);
        List validYearly = fetchedValidYearly.isEmpty()
                ? RemoteConfigService.defaults.valid.yearlySubscriptions : fetchedValidYearly;
        Skus valid = new Skus(validLifetime, validMonthly, validYearly);
        // created store sku object to be returned
        StoreSkus storeSkus = new StoreSkus(purchasable, valid);
        emitter.b(storeSkus);
    }

    public LicenseListEmitter(g.a.c_2 emitter, RemoteConfigService config) {
        this.emitter = emitter;
        this.config = config;
    }

}
