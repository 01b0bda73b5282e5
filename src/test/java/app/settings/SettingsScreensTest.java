/*
 * Drives the settings, launcher, tech-info, error and About screens as a user would and checks
 * what they store or start. The static helpers tap, choose, press, openGeneralSettings and
 * openLauncher are shared with SettingsRulesTest; each action helper idles the main looper so
 * dialogs, listeners and stored values are settled before the next assertion. openLauncher sets up
 * a returning user with the service connected and drains the activities started on the way, so
 * later reads of started intents see only those the test's own clicks cause. Stored values are
 * read through the generated Dagger component, and the About test swaps its licence repository
 * provider for FakeRepository.
 */
package app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.ease_apps_common.ui.view.activity.MainActivity;
import com.zalnera.ease_apps_common.ui.view.activity.NewMainActivity;
import com.zalnera.ease_apps_common.ui.view.activity.TechInfoActivity;
import com.zalnera.ease_joystick.App;
import com.zalnera.ease_joystick.R;
import com.zalnera.ease_joystick.preferences.ui.activity.ButtonPreferencesActivity;
import com.zalnera.ease_joystick.preferences.ui.activity.PreferencesActivity;
import com.zalnera.ease_lib.infrastructure.a11y.accessibility_settings.view.activity.ErrorActivity;

import app.core.joypad.di.component.DaggerServiceComponent;
import app.dispatch.SupportInfo;
import app.factory.LicenseMonitor;
import app.infrastructure.AppInfo;
import app.input.keymap.ButtonAction;
import app.menu.entries.MenuEntry;
import app.products.Product;
import app.products.Purchase2;
import app.settings.ui.UiSettings;
import app.state.ListenerHub;
import app.ui.preference.KeyPickerPreference;
import billing.repository.LicenseRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** Taps the row of preference p in the given list, as the user does. */
    static void tap(ListView list, Preference p) {
        // Finds the row by identity in the list's adapter, so only preferences listed in that very
        // list can be tapped; rows of a nested screen need that screen's own list.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == p) {
                // The click goes through the list's item listener by position, so no row view is
                // needed.
                list.performItemClick(null, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing with the key names the row that is missing from this list.
        throw new AssertionError("not listed: " + p.getKey());
    }

    /** Picks the entry with the given value in the list dialog now shown. */
    static void choose(android.preference.ListPreference list, String value) {
        // Maps the stored value to its entry index, so tests pass values such as "0" or "none",
        // not the shown labels.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(list.findIndexOfValue(value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the alert dialog now shown. */
    static void press(int button) {
        // Always acts on the newest alert dialog, so it must be called while that dialog is the
        // one meant.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the settings activity with the given intent and returns the fragment in its content
     * frame; the no-argument form passes null.
     */
    static PreferenceFragment openGeneralSettings(Intent intent) {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    static PreferenceFragment openGeneralSettings() {
        return openGeneralSettings(null);
    }

    /** The launcher's main screen, as a returning user sees it while the service runs. */
    static MainActivity openLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // Accepting the EULA in the default preferences and marking the hub connected make the
        // launcher open on its main screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("eula_2", true).commit();
        ListenerHub.getInstance().setConnected(true);
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 1.5 s of idling lets delayed starts happen; the empty loop then discards every queued
        // intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return launcher;
    }

    @Test
    public void generalSettingsAreStoredForTheOverlay() {
        DaggerServiceComponent component = (DaggerServiceComponent) App.component;
        MainActivity launcher = openLauncher();
        launcher.findViewById(R.id.settings).performClick();
        // Opens settings with the intent the launcher's button started, as the user reaches them.
        PreferenceFragment fragment = openGeneralSettings(shadowOf(launcher.getApplication()).getNextStartedActivity());
        ListView list = fragment.getListView();
        UiSettings ui = component.uiSettingsProvider.get();

        // Action-menu type: "none" disables "wait time after", "dock" enables it again.
        android.preference.ListPreference type =
                (android.preference.ListPreference) fragment.findPreference(ui.actionMenuTypeKey);
        Preference waitAfter = fragment.findPreference(ui.actionMenuWaitTimeAfterKey);
        // "none" disables the wait-after row and is stored as a value parsing to type 2; "dock"
        // turns the row back on.
        tap(list, type);
        choose(type, "none");
        assertFalse(waitAfter.isEnabled());
        assertEquals(2, UiSettings.parseMenuType(ui.prefs.getString(ui.actionMenuTypeKey, ui.actionMenuTypeDefault)));
        tap(list, type);
        choose(type, "dock");
        assertTrue(waitAfter.isEnabled());

        // Hide bars: stays off until the confirmation's OK.
        SettingsKeys keys = component.getSettingsKeys();
        CheckBoxPreference hideBars = (CheckBoxPreference) fragment.findPreference(keys.hideBarsKey);
        // Tapping only shows the confirmation; meanwhile the stored value reads false, and
        // cancelling sets it back to true.
        tap(list, hideBars);
        assertFalse(keys.preferences.getBoolean(keys.hideBarsKey, keys.hideBarsDefault));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(keys.preferences.getBoolean(keys.hideBarsKey, keys.hideBarsDefault));

        // Action-menu buttons screen: unticking Back hides it from the menu.
        PreferenceScreen buttons = (PreferenceScreen) fragment.findPreference("action_menu_buttons_preference_screen");
        // A nested preference screen opens as its own dialog, so the Back row is tapped in that
        // dialog's list.
        tap(list, buttons);
        Dialog screen = ShadowDialog.getLatestDialog();
        MenuEntry back = new MenuEntry.BackEntry();
        // The settings store reports Back shown before and hidden after unticking.
        assertTrue(component.settingsStoreProvider.get().isShown(back));
        tap((ListView) screen.findViewById(android.R.id.list), buttons.findPreference(back.getKey()));
        assertFalse(component.settingsStoreProvider.get().isShown(back));
    }

    @Test
    public void clickModeEnablesItsNumberPickers() {
        SettingsKeys keys = ((DaggerServiceComponent) App.component).getSettingsKeys();
        PreferenceFragment fragment = openGeneralSettings();
        Preference waitTime = fragment.findPreference(keys.waitTimeKey);
        Preference waitTimeAfter = fragment.findPreference(keys.waitTimeAfterKey);
        Preference threshold = fragment.findPreference(keys.dwellClickMotionThresholdKey);
        // The default mode (1) uses none of them.
        assertFalse(waitTime.isEnabled() || waitTimeAfter.isEnabled() || threshold.isEnabled());

        android.preference.ListPreference mode = (android.preference.ListPreference) fragment.findPreference(keys.modeKey);
        tap(fragment.getListView(), mode);
        // Mode 0 uses the wait time and motion threshold; mode 2 uses the wait time and the wait
        // after, but not the threshold.
        choose(mode, "0");
        assertTrue(waitTime.isEnabled() && !waitTimeAfter.isEnabled() && threshold.isEnabled());
        tap(fragment.getListView(), mode);
        choose(mode, "2");
        assertTrue(waitTime.isEnabled() && waitTimeAfter.isEnabled() && !threshold.isEnabled());
        // The mode is stored as the string "2".
        assertEquals("2", keys.preferences.getString(keys.modeKey, keys.modeDefault));
    }

    @Test
    public void fourTapsOnVersionOpenTechInfoWhichMailsSupport() {
        PreferenceFragment fragment = openGeneralSettings();
        Preference version = fragment.findPreference("version");
        // Three taps start nothing; the fourth starts tech info.
        for (int i = 0; i < 3; i++) tap(fragment.getListView(), version);
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        tap(fragment.getListView(), version);
        Intent techInfo = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(TechInfoActivity.class.getName(), techInfo.getComponent().getClassName());

        TechInfoActivity info = Robolectric.buildActivity(TechInfoActivity.class, techInfo).setup().get();
        // The report includes the Android release the test runs on.
        assertTrue(info.reportView.getText().toString().contains("Android: " + Build.VERSION.RELEASE));
        info.sendButton.performClick();
        // Send opens a chooser wrapping the mail intent, unpacked here from EXTRA_INTENT.
        Intent chooser = shadowOf(info.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the first support address is used, and the mail body is the report text unchanged.
        assertArrayEquals(new String[]{SupportInfo.supportEmails[0].toString()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(info.reportView.getText().toString(), mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void buttonSettingsPickClearAndResetKeys() {
        ButtonPreferencesActivity activity = Robolectric.buildActivity(ButtonPreferencesActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        SharedPreferences prefs = ((DaggerServiceComponent) App.component).sharedPreferencesProvider.get();
        // Top-level key pickers are counted and compared with the configurable ButtonAction
        // constants: one picker per configurable action.
        int pickers = 0, configurable = 0;
        for (int i = 0; i < fragment.getPreferenceScreen().getPreferenceCount(); i++) {
            if (fragment.getPreferenceScreen().getPreference(i) instanceof KeyPickerPreference) pickers++;
        }
        for (ButtonAction action : ButtonAction.values()) if (action.isConfigurable()) configurable++;
        assertEquals(configurable, pickers);

        // Pressing the Recents key for Up moves that key from Recents to Up.
        tap(fragment.getListView(), fragment.findPreference("operation_up"));
        // BUTTON_A was Recents' key, so the pick stores it under operation_up and leaves −1 under
        // operation_recents.
        ShadowAlertDialog.getLatestAlertDialog().dispatchKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeyEvent.KEYCODE_BUTTON_A, prefs.getInt("operation_up", 0));
        assertEquals(-1, prefs.getInt("operation_recents", 0));
        // An unbound action's row shows the summary inviting a new pick.
        assertEquals(activity.getString(R.string.key_picker_none_tap_to_customize),
                fragment.findPreference("operation_recents").getSummary().toString());

        // Clear stores -1.
        tap(fragment.getListView(), fragment.findPreference("operation_down"));
        // In the picker dialog the negative button clears.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(-1, prefs.getInt("operation_down", 0));

        // Reset to defaults, after its confirmation, writes every default back.
        tap(fragment.getListView(), fragment.findPreference(activity.getString(R.string.key_reset_buttons_to_default)));
        // Here the negative button confirms the reset.
        press(AlertDialog.BUTTON_NEGATIVE);
        for (ButtonAction action : ButtonAction.values()) {
            // Each configurable action's stored key must equal its default afterwards.
            if (action.isConfigurable()) assertEquals(action.getDefaultKeyCode(), prefs.getInt(action.getPreferenceKey(), 0));
        }
    }

    @Test
    public void errorScreenWhenNoAccessibilitySettingsExist() {
        MainActivity launcher = openLauncher();
        // checkActivities(true) makes a start fail when no activity resolves the intent, as with
        // no accessibility settings; the launcher then starts ErrorActivity.
        shadowOf(launcher.getApplication()).checkActivities(true);
        shadowOf(launcher).clickMenuItem(R.id.open_accessibility_settings);
        Intent intent = shadowOf(launcher.getApplication()).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), intent.getComponent().getClassName());
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
        assertTrue(error.messageView.isShown());
    }

    @Test
    public void aboutShowsAppAndLicenceAndOpensItsLinks() {
        DaggerServiceComponent component = (DaggerServiceComponent) App.component;
        MainActivity launcher = openLauncher();
        Application app = launcher.getApplication();
        shadowOf(launcher).clickMenuItem(R.id.about);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog about = ShadowDialog.getLatestDialog();
        // Title and version are formatted from AppInfo's label and version name.
        String label = new AppInfo(app).getAppLabel();
        assertEquals(app.getString(R.string.about_dialog_title, label), text(about, R.id.about_title));
        assertEquals(app.getString(R.string.about_version, new AppInfo(app).getVersionName()), text(about, R.id.version_name));
        // Unpaid: the state from LicenseMonitor, and the offer to go premium.
        assertFalse(component.licenseMonitorProvider.get().isLicensed());
        // Unlicensed by default; the licence line is the text picked for the monitor's current
        // state.
        assertEquals(app.getString(LICENCE_TEXTS[component.licenseMonitorProvider.get().state.ordinal()]),
                text(about, R.id.about_license_info));
        // Subscription management is hidden without a subscription.
        assertFalse(about.findViewById(R.id.subscription_management_button).isShown());

        about.findViewById(R.id.about_website).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.about_website), shadowOf(app).getNextStartedActivity().getDataString());

        // Go premium closes the dialog and starts NewMainActivity.
        about.findViewById(R.id.go_premium).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());
        assertEquals(NewMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A subscriber can manage the subscription in the store.
        Product monthly = new Product("monthly", "Monthly", 1_000_000L, "1.00", 0, 1);
        // A monthly product bought under order id "GPA.1".
        Purchase2 purchase = new Purchase2(monthly, "GPA.1", new Date(), true, true);
        // The provider field is swapped, so the About dialog opened next reads the fake
        // repository's purchase.
        component.licenseRepositoryProvider = () -> new FakeRepository(purchase);
        // Switching the monitor to LICENSED shows the purchase in place of the unpaid texts.
        component.licenseMonitorProvider.get().updateState(LicenseMonitor.LicenseState.LICENSED);
        shadowOf(launcher).clickMenuItem(R.id.about);
        shadowOf(Looper.getMainLooper()).idle();
        about = ShadowDialog.getLatestDialog();
        // The licence line shows the order id, and go premium is hidden.
        assertTrue(text(about, R.id.about_license_info).contains("GPA.1"));
        assertFalse(about.findViewById(R.id.go_premium).isShown());
        // Subscription management starts an intent whose data is the store's subscriptions page.
        about.findViewById(R.id.subscription_management_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/account/subscriptions",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * Indexed by LicenseState.ordinal(), so the order must follow the enum's constants; it is
     * looked up here only while unlicensed.
     */
    static final int[] LICENCE_TEXTS = {R.string.billing_checking_license, R.string.billing_no_licensing_info,
            R.string.billing_demo_mode_timeout, R.string.billing_demo_mode};

    /**
     * The text of the TextView with that id in the dialog.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The store's answer for a user who holds one purchase. */
    static final class FakeRepository implements LicenseRepository {
        /**
         * The one purchase this user holds; the owned product is taken from it, nothing is offered
         * for sale, and purchase() does nothing.
         */
        final Purchase2 purchase;
        FakeRepository(Purchase2 purchase) { this.purchase = purchase; }
        @Override public List<Product> getOwnedProducts() { return Collections.singletonList(purchase.getProduct()); }
        @Override public List<Product> getAvailableProducts() { return Collections.emptyList(); }
        @Override public List<Purchase2> getPurchases() { return Collections.singletonList(purchase); }
        @Override public Purchase2 getPurchase() { return purchase; }
        @Override public void purchase(Activity activity, Product product) { }
    }
}
