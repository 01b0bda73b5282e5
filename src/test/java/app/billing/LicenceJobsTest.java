/*
 * Tests licence checking, the purchase screen and the thank-you dialog against the app's graph,
 * with a billing client that never reaches a store. Each test empties the analytics data and takes
 * the graph's LicenseMonitor and GoogleBilling. It then pushes states into the monitor and calls
 * the billing listeners and subscribers directly with results built by BillKit.
 */
package app.billing;

import static app.billing.BillKit.*;
import static app.factory.LicenseMonitor.LicenseState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;
import com.zalnera.ease_apps_common.ui.view.activity.NewMainActivity;
import com.zalnera.ease_joystick.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import app.license.manager.LicenseManagerFactory;
import app.factory.LicenseMonitor;
import app.license.remote.RemoteConfigService;
import app.products.LicenseResponse;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class LicenceJobsTest {
    private LicenseMonitor monitor;
    private GoogleBilling billing;

    @Before
    public void setUp() {
        clearStandIns();
        monitor = comp().licenseMonitorProvider.get();
        billing = comp().googleBillingProvider.get();
    }

    /** Job 1: billing unavailable ends the check in TIMEOUT; a badly signed purchase or saved licence is refused. */
    @Test
    public void unpaidCheckNeverLicenses() throws Exception {
        // Right after setup the check is still pending; draining the looper lets the unavailable
        // billing client end it in TIMEOUT.
        assertEquals(CHECKING_LICENSE, monitor.state);
        idle();
        assertEquals(TIMEOUT, monitor.state);

        // A purchase whose signature does not verify moves the monitor to DEMO and is not kept in
        // billing's purchase list.
        new PurchasesUpdateListener(billing).onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(lifetimePurchase()));
        idle();
        assertEquals(DEMO, monitor.state);
        assertTrue(billing.getPurchases().isEmpty());

        comp().licenseStoreProvider.get().saveLicense(new LicenseResponse(LIFETIME_PURCHASE, "c2lnbmF0dXJl"));
        // A new LicenseManager built from the graph's providers starts a fresh check with that
        // badly signed licence saved; after 61 s of looper time the check still ends in TIMEOUT.
        new LicenseManagerFactory(comp().storeSkusUseCaseProvider, comp().licenseMonitorProvider, comp().licenseStoreProvider,
                comp().productNameSourceProvider, comp().googleBillingProvider, comp().isLicenseApplicableProvider).get();
        assertEquals(CHECKING_LICENSE, monitor.state);
        idleFor(61_000);
        assertEquals(TIMEOUT, monitor.state);
    }

    /** Job 2: with products known the three options show their prices and a button starts the billing flow; billing unavailable returns to the main screen. */
    @Test
    public void purchaseOptionsShowPricesAndLaunchBillingFlow() throws Exception {
        idle();
        monitor.updateState(DEMO);
        // Passes the remote product config to billing; the callback ignores what it gets.
        new PurchaseSubscriber(billing, skus -> Unit.INSTANCE).onNext(RemoteConfigService.productConfig);
        NewMainActivity screen = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        screen.findViewById(R.id.purchase_button).performClick();
        // Product details arrive after the click. Each dialog label joins the product name with
        // its price text.
        productsArrive(billing);
        idle();
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("Monthly subscription 1,99 €", ((Button) options.findViewById(R.id.monthly_subscription)).getText().toString());
        assertEquals("Yearly subscription 9,99 €", ((Button) options.findViewById(R.id.yearly_subscription)).getText().toString());
        assertEquals("Lifetime license 19,99 €", ((Button) options.findViewById(R.id.lifetime_license)).getText().toString());

        // The client's failed reconnect cleared the details; they arrive again before the choice.
        productsArrive(billing);
        // Choosing the yearly option finishes the screen; the log line below shows the billing
        // client tried to launch the flow.
        options.findViewById(R.id.yearly_subscription).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // The billing client answered the launched flow (it has no store here).
        assertTrue(ShadowLog.getLogsForTag("billing: GoogleBilling").stream()
                .anyMatch(l -> l.msg.equals("Service connection is disconnected.")));

        monitor.updateState(DEMO);
        NewMainActivity again = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // 10 s of looper time lets the renewed check end in TIMEOUT. In that state the purchase
        // button finishes the screen and starts MainActivity.
        idleFor(10_000);
        assertEquals(TIMEOUT, monitor.state);
        again.findViewById(R.id.purchase_button).performClick();
        idle();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 3: the launcher's licence text opens the licence screen with the state and, in DEMO, the purchase button; close returns. */
    @Test
    public void licenceScreenFromLauncher() throws Exception {
        MainActivity launcher = launcher().get();
        monitor.updateState(DEMO);
        launcher.findViewById(R.id.license_info).performClick();
        // The licence text starts NewMainActivity, and the captured intent is used to build that
        // screen.
        Intent opened = shadowOf(launcher.getApplication()).getNextStartedActivity();
        NewMainActivity screen = Robolectric.buildActivity(NewMainActivity.class, opened).setup().get();
        idle();
        assertEquals("Demo mode", ((TextView) screen.findViewById(R.id.license_status)).getText().toString());
        assertTrue(screen.findViewById(R.id.purchase_button).isEnabled());

        screen.findViewById(R.id.close_button).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // Close finishes the screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 8: after a purchase the launcher thanks the user once, never again. */
    @Test
    public void thanksForPurchasingOnce() throws Exception {
        MainActivity launcher = launcher().get();
        // The test's own calls: a lifetime purchase known to billing, and the licence granted.
        new PurchaseSubscriber(billing, skus -> Unit.INSTANCE).onNext(RemoteConfigService.productConfig);
        // The lifetime product and purchase are put straight into billing's lists, so a purchase
        // is known when LICENSED is set.
        billing.getInAppDetails().add(sku("lifetime_license", "inapp", "19,99 €"));
        billing.purchases.add(lifetimePurchase());
        monitor.updateState(LICENSED);
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.getString(R.string.billing_thanks_for_purchasing, launcher.getString(R.string.app_name)),
                shadowOf(thanks).getMessage().toString());
        thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        monitor.updateState(DEMO);
        monitor.updateState(LICENSED);
        // Going to DEMO and back to LICENSED shows no new dialog: the latest one is still the
        // thank-you already dismissed.
        assertSame(thanks, ShadowAlertDialog.getLatestAlertDialog());
    }
}
