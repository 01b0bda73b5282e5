package app.license.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.ObservableEmitter;

import app.remoteconfig.core.Skus;
import app.remoteconfig.core.StoreSkus;
import app.util.Helpers;

import java.util.List;

public final class LicenseListEmitter implements OnCompleteListener<Boolean> {
    public final ObservableEmitter<StoreSkus> emitter;
    public final RemoteConfigService config;

    /**
     * Like the other emitters here, this never inspects the task and reads the values regardless
     * of fetch success.
     */
    @Override
    public final void onComplete(Task<Boolean> task) {
        // remotely loaded purchasable skus, falling back to the defaults when empty
        List fetchedPurchasableLifetime = Helpers.fetchAndLoadList(config.remoteConfig,
                "purchasable_lifetime_licenses",
                "remoteConfig.getString(K\u2026ASABLE_LIFETIME_LICENSES)", config);
        // Each of the six lists falls back on its own. One Skus can therefore mix fetched and
        // default lists, such as a fetched lifetime list with default monthly and yearly lists.
        List purchasableLifetime = fetchedPurchasableLifetime.isEmpty()
                ? RemoteConfigService.productConfig.purchasable.lifetimeLicenses : fetchedPurchasableLifetime;
        List fetchedPurchasableMonthly = Helpers.fetchAndLoadList(config.remoteConfig,
                "purchasable_monthly_subscriptions",
                "remoteConfig.getString(K\u2026LE_MONTHLY_SUBSCRIPTIONS)", config);
        List purchasableMonthly = fetchedPurchasableMonthly.isEmpty()
                ? RemoteConfigService.productConfig.purchasable.monthlySubscriptions : fetchedPurchasableMonthly;
        List fetchedPurchasableYearly = Helpers.fetchAndLoadList(config.remoteConfig,
                "purchasable_yearly_subscriptions",
                "remoteConfig.getString(K\u2026BLE_YEARLY_SUBSCRIPTIONS)", config);
        List purchasableYearly = fetchedPurchasableYearly.isEmpty()
                ? RemoteConfigService.productConfig.purchasable.yearlySubscriptions : fetchedPurchasableYearly;
        // Arguments go in lifetime, monthly, yearly order; the Skus for valid below uses the same
        // order.
        Skus purchasable = new Skus(purchasableLifetime, purchasableMonthly, purchasableYearly);
        // remotely loaded valid skus, falling back to the defaults when empty
        List fetchedValidLifetime = Helpers.fetchAndLoadList(config.remoteConfig,
                "valid_lifetime_licenses",
                "remoteConfig.getString(K\u2026_VALID_LIFETIME_LICENSES)", config);
        List validLifetime = fetchedValidLifetime.isEmpty()
                ? RemoteConfigService.productConfig.valid.lifetimeLicenses : fetchedValidLifetime;
        List fetchedValidMonthly = Helpers.fetchAndLoadList(config.remoteConfig,
                "valid_monthly_subscriptions",
                "remoteConfig.getString(K\u2026ID_MONTHLY_SUBSCRIPTIONS)", config);
        List validMonthly = fetchedValidMonthly.isEmpty()
                ? RemoteConfigService.productConfig.valid.monthlySubscriptions : fetchedValidMonthly;
        List fetchedValidYearly = Helpers.fetchAndLoadList(config.remoteConfig,
                "valid_yearly_subscriptions",
                "remoteConfig.getString(K\u2026LID_YEARLY_SUBSCRIPTIONS)", config);
        List validYearly = fetchedValidYearly.isEmpty()
                ? RemoteConfigService.productConfig.valid.yearlySubscriptions : fetchedValidYearly;
        Skus valid = new Skus(validLifetime, validMonthly, validYearly);
        // created store sku object to be returned
        StoreSkus storeSkus = new StoreSkus(purchasable, valid);
        emitter.onNext(storeSkus);
    }

    public LicenseListEmitter(ObservableEmitter<StoreSkus> emitter, RemoteConfigService config) {
        this.emitter = emitter;
        this.config = config;
    }

}
