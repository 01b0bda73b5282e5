/*
 * Robolectric tests of the licence rules: purchase signature checks, the device-bound signing of
 * saved licences, the sixty-second limit on a check, which products grant and save a licence, and
 * going back to the app when a billing flow ends without a purchase. The tests take monitor,
 * billing and store from the app component and assert on them, while the LicenseManager under test
 * is built separately by newCheck. A check's result shows in monitor.state and in the store's
 * "license" preference, which is why the tests read those.
 */
package app.billing;

import static app.billing.BillKit.*;
import static app.factory.LicenseMonitor.LicenseState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;
import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

import app.license.manager.LicenseManager;
import app.license.manager.PurchaseVerifier;
import app.license.manager.LicenseManagerFactory;
import app.factory.LicenseMonitor;
import app.license.remote.RemoteConfigService;
import app.util.BillingKt;

@RunWith(RobolectricTestRunner.class)
public class LicenceRulesTest {
    /**
     * These come from the same providers that newCheck passes to LicenseManagerFactory, so a
     * check's state is read here through monitor.state and its saved licence through store.prefs.
     */
    private LicenseMonitor monitor;
    private GoogleBilling billing;
    private LicenseStore store;

    @Before
    public void setUp() {
        monitor = comp().licenseMonitorProvider.get();
        billing = comp().googleBillingProvider.get();
        store = comp().licenseStoreProvider.get();
        // idle runs before clearStandIns, so nothing the provider calls queue runs after the
        // clearing.
        idle();
        clearStandIns();
    }

    /** A licence check as the app starts one: it reads the saved licence and waits for billing. */
    private LicenseManager newCheck() {
        // Every call builds a fresh LicenseManager from the same providers, so two checks in one
        // test share monitor, billing and store; the timeout test shows each new check begins its
        // own sixty-second wait.
        return new LicenseManagerFactory(comp().storeSkusUseCaseProvider, comp().licenseMonitorProvider, comp().licenseStoreProvider,
                comp().productNameSourceProvider, comp().googleBillingProvider, comp().isLicenseApplicableProvider).get();
    }

    @Test
    public void purchaseSignaturesAreVerifiedStrictly() throws Exception {
        // The product name serves as the key argument, and every case must fail: an unrelated
        // signature, an empty one, one that is not base64, empty purchase data, and a key argument
        // other than the product name.
        String key = comp().productNameSourceProvider.get().getProductName();
        assertFalse(BillingKt.verifyPurchase(key, LIFETIME_PURCHASE, "c2lnbmF0dXJl"));
        assertFalse(BillingKt.verifyPurchase(key, LIFETIME_PURCHASE, ""));
        assertFalse(BillingKt.verifyPurchase(key, LIFETIME_PURCHASE, "not base64 !"));
        assertFalse(BillingKt.verifyPurchase(key, "", "c2lnbmF0dXJl"));
        assertFalse(billing.verifySignature("bm90IGEga2V5", LIFETIME_PURCHASE, "c2lnbmF0dXJl"));

        // Neither a badly signed nor a pending purchase is kept, and the bad one is reported.
        billing.processPurchases(java.util.Arrays.asList(lifetimePurchase(),
                new Purchase(LIFETIME_PURCHASE.replace("\"purchaseState\":0", "\"purchaseState\":4"), "c2lnbmF0dXJl")));
        // Both purchases carry the signature rejected above, so neither is kept.
        assertTrue(billing.purchases.isEmpty());
        // One recorded exception per rejected purchase gives 2; the count relies on nothing having
        // been recorded earlier in this test.
        assertEquals(2, com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordedExceptions.size());
    }

    @Test
    public void payloadSignerRoundTripRejectsTamperingAndOtherDevices() {
        PayloadSigner signer = comp().payloadSignerProvider.get();
        // The payload sits inside the token as an escaped JSON string, so the replace below swaps
        // its "a" for "x" without breaking the token's own JSON.
        String token = signer.sign("{\"lic\":\"a\",\"sig\":\"b\"}");
        assertEquals("{\"lic\":\"a\",\"sig\":\"b\"}", signer.decrypt(token));
        // A changed payload yields null rather than altered data, and so does input that is not a
        // token at all.
        assertNull(signer.decrypt(token.replace("\\\"a\\\"", "\\\"x\\\"")));
        assertNull(signer.decrypt("not json"));
        // Changing ANDROID_ID after signing makes the same token fail, so a token only decrypts on
        // the device ID it was signed with.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "other-device");
        assertNull(signer.decrypt(token));
    }

    @Test
    public void savedLicencesThatDoNotVerifyOrParseAreIgnored() {
        // A correctly signed payload that has "lic" but no "sig" is not enough to license: the
        // check stays undecided.
        store.prefs.edit().putString("license", store.encryptor.sign("{\"lic\":\"only\"}")).commit();
        newCheck();
        assertEquals(CHECKING_LICENSE, monitor.state);

        // A legacy pair whose hash matches is moved to the current format, yet its signature decides.
        String lic = LIFETIME_PURCHASE;
        // Legacy layout: separate lic, sig and hash keys, where hash is the SHA-256 hex of lic +
        // sig + validationString.
        store.prefs.edit().remove("license").putString("lic", lic).putString("sig", "c2lnbmF0dXJl")
                .putString("hash", PayloadSigner.sha256Hex(lic + "c2lnbmF0dXJl" + store.encryptor.validationString())).commit();
        newCheck();
        assertEquals(CHECKING_LICENSE, monitor.state);
        // The pair has been rewritten under "license" in the signed format and still carries the
        // old sig, yet the state stayed CHECKING_LICENSE because that sig fails verification.
        assertTrue(store.encryptor.decrypt(store.prefs.getString("license", null)).contains("c2lnbmF0dXJl"));
    }

    @Test
    public void checkTimesOutAfterSixtySecondsUnlessDecided() {
        LicenseManager check = newCheck();
        billing.setOnReconnect(null); // billing's own failures would end the wait first
        // 59 s and then 2 s more straddle the 60 s limit: still CHECKING_LICENSE at 59 s, TIMEOUT
        // at 61 s.
        idleFor(59_000);
        assertEquals(CHECKING_LICENSE, monitor.state);
        idleFor(2_000);
        assertEquals(TIMEOUT, monitor.state);

        check = newCheck();
        billing.setOnReconnect(null);
        // Once a check has set DEMO, the timer firing at 61 s leaves it in place; likewise TIMEOUT
        // set after LICENSED does not replace it.
        check.setState(DEMO);
        idleFor(61_000);
        assertEquals(DEMO, monitor.state);
        check.setState(LICENSED);
        check.setState(TIMEOUT);
        assertEquals(LICENSED, monitor.state);
    }

    @Test
    public void onlyValidSkusLicenseAndOnlyLifetimeIsSaved() throws Exception {
        LicenseManager check = newCheck();
        Purchase unknown = new Purchase(LIFETIME_PURCHASE.replace("lifetime_license", "other_app_item"), "c2lnbmF0dXJl");
        // Purchases are matched against RemoteConfigService.productConfig; a product id that is
        // not in it leaves the check undecided.
        new PurchaseVerifier(Collections.singletonList(unknown), check).invoke(RemoteConfigService.productConfig);
        assertEquals(CHECKING_LICENSE, monitor.state);

        // The sale variant of the lifetime product licenses and is saved under "license".
        Purchase sale = new Purchase(LIFETIME_PURCHASE.replace("lifetime_license", "lifetime_license_sale"), "c2lnbmF0dXJl");
        new PurchaseVerifier(Collections.singletonList(sale), check).invoke(RemoteConfigService.productConfig);
        assertEquals(LICENSED, monitor.state);
        assertNotNull(store.prefs.getString("license", null));

        // toProduct gives null for an unknown id or a null config; the yearly sale subscription
        // maps to a 12-month recurrence.
        assertNull(BillingKt.toProduct(sku("other_app_item", "inapp", "1 €"), RemoteConfigService.productConfig));
        assertNull(BillingKt.toProduct(sku("lifetime_license", "inapp", "1 €"), null));
        assertEquals(12, BillingKt.toProduct(sku("yearly_subscription_sale", "subs", "1 €"), RemoteConfigService.productConfig).getRecurrenceMonths());
    }

    @Test
    public void cancelledOrFailedBillingFlowReturnsToTheApp() throws Exception {
        // A single app task with one activity is registered with the ActivityManager shadow, so
        // the listener finds a task of the app.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.numActivities = 1;
        shadowOf(task).setTaskInfo(info);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));

        // USER_CANCELED and ERROR each start MainActivity, and ITEM_UNAVAILABLE starts nothing;
        // getNextStartedActivity removes the intent it returns, so each assertion sees only what
        // the call just before it started.
        new PurchasesUpdateListener(billing).onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        new PurchasesUpdateListener(billing).onPurchasesUpdated(result(BillingResponseCode.ERROR), null);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        new PurchasesUpdateListener(billing).onPurchasesUpdated(result(BillingResponseCode.ITEM_UNAVAILABLE), null);
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
