/*
 * Static helpers shared by the licence, trial and ads tests. They reach the app's Dagger component
 * through App.component, drive the main looper with or without moving its clock, and poll for
 * results produced on other threads. They also read recorded analytics events and build the
 * billing library's result, product and purchase objects, which tests pass to GoogleBilling's
 * handlers.
 */
package app.billing;

import app.accessibility.service.ServiceHarness;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;
import com.zalnera.ease_joystick.App;
import com.zalnera.ease_joystick.a11y.A11yService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.joypad.di.component.DaggerServiceComponent;

/** Steps shared by the licence, trial and ads tests: the app's graph, the looper, the billing client's answers. */
public final class BillKit {
    /** The JSON of a store purchase of the lifetime licence, made now (its signature never verifies here). */
    public static final String LIFETIME_PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"lifetime_license\",\"purchaseTime\":"
            + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":true}";

    private BillKit() {}

    public static DaggerServiceComponent comp() {
        // App.component is cast to the generated component so tests can reach its providers
        // directly.
        return (DaggerServiceComponent) App.component;
    }

    public static void idle() {
        // Runs only tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the clock by ms and runs every task that falls due on the way, so minutes of trial or
     * timeout pass at once.
     */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (work handed back from the io scheduler). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. If the condition never holds it returns without
        // error, and the asserts that follow fail instead.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    public static FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The stand-ins keep what they receive for the whole run: start each test empty. */
    public static void clearStandIns() {
        analytics().events.clear();
        analytics().userProperties.clear();
        FirebaseCrashlytics.getInstance().recordedExceptions.clear();
    }

    public static boolean logged(String event) {
        // Matches on event name only; parameters are not checked.
        return analytics().events.stream().anyMatch(e -> e.name.equals(event));
    }

    public static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static SkuDetails sku(String id, String type, String price) throws Exception {
        // Every product gets the same micros amount and currency; only id, type, title and price
        // text differ. The price text is what the purchase dialog shows.
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"price\":\"" + price
                + "\",\"price_amount_micros\":1990000,\"price_currency_code\":\"EUR\",\"title\":\"" + id + "\"}");
    }

    /** The billing client's answers to the product detail queries (monthly, yearly and lifetime). */
    public static void productsArrive(GoogleBilling billing) throws Exception {
        BillingResult ok = result(BillingClient.BillingResponseCode.OK);
        // Each ProductsUpdateTask is run inline with an OK result: first the subscription list,
        // then the in-app list, both taken from billing itself.
        new ProductsUpdateTask(ok, billing.getSubsDetails(), java.util.Arrays.asList(
                sku("monthly_subscription", "subs", "1,99 €"), sku("yearly_subscription", "subs", "9,99 €")), billing).run();
        new ProductsUpdateTask(ok, billing.getInAppDetails(), java.util.Collections.singletonList(
                sku("lifetime_license", "inapp", "19,99 €")), billing).run();
    }

    /** A store purchase of the lifetime licence; its signature never verifies (no key is made here). */
    public static Purchase lifetimePurchase() throws Exception {
        // Pairs the purchase JSON with a fixed signature string.
        return new Purchase(LIFETIME_PURCHASE, "c2lnbmF0dXJl");
    }

    /** The accessibility service created and connected as the system does, with the EULA accepted. */
    public static A11yService connectService() throws Exception {
        return ServiceHarness.connect(false);
    }

    /** The launcher on its main screen: service connected, overlay permission held. */
    public static ActivityController<MainActivity> launcher() throws Exception {
        // Overlay permission is granted before the activity starts, so the launcher opens on its
        // main screen.
        ShadowSettings.setCanDrawOverlays(true);
        connectService();
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return launcher;
    }
}
