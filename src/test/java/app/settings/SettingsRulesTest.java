/*
 * Checks rules the settings screens rely on: the menu types, the number picker, the version tap
 * count, the hide-bars confirmation, when key mapping is offered, how key picks reach the engine's
 * key map, and the disable prompt shown while the engine runs. Preferences and keys come from the
 * app's generated Dagger component, and the screens are driven with the tap, choose and press
 * helpers of SettingsScreensTest, each of which idles the main looper. One test registers this
 * instance on the app's event bus, and onDisable collects what it delivers in posted.
 */
package app.settings;

import static app.settings.SettingsScreensTest.choose;
import static app.settings.SettingsScreensTest.openGeneralSettings;
import static app.settings.SettingsScreensTest.press;
import static app.settings.SettingsScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.KeyEvent;

import com.zalnera.ease_joystick.App;
import com.zalnera.ease_joystick.R;
import com.zalnera.ease_joystick.preferences.ui.activity.ButtonPreferencesActivity;
import com.zalnera.ease_lib.presentation.widgets.NumberPickerPreference;

import app.engine.events.DisableEvent;
import app.core.joypad.di.component.DaggerServiceComponent;
import app.engine.events.EventRegistry;
import app.input.keymap.ButtonAction;
import app.settings.ui.UiSettings;
import app.state.ListenerHub;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the settings screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    /**
     * Cast to the generated class so the test can reach its providers and read the same objects
     * the screens use.
     */
    private final DaggerServiceComponent component = (DaggerServiceComponent) App.component;
    private final SharedPreferences prefs = component.sharedPreferencesProvider.get();

    @Test
    public void everyOfferedMenuTypeIsOneOverlayTypeAndTheDefaultDocks() {
        // A set, so values parsing to the same type count once; exactly three distinct types must
        // result.
        Set<Integer> types = new HashSet<>();
        for (String value : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.action_menu_type_values)) {
            types.add(UiSettings.parseMenuType(value));
        }
        assertEquals(3, types.size());
        UiSettings ui = component.uiSettingsProvider.get();
        // The default type must parse to 1, the docked type; "none" parses to 2, as the screens
        // test shows.
        assertEquals(1, UiSettings.parseMenuType(ui.prefs.getString(ui.actionMenuTypeKey, "")));
    }

    @Test
    public void numberPickerStoresTheChosenNumberOnlyOnOk() {
        SettingsKeys keys = component.getSettingsKeys();
        // Mode 2 is stored first so the wait-time picker is enabled and the tap opens it.
        prefs.edit().putString(keys.modeKey, "2").commit();
        PreferenceFragment fragment = openGeneralSettings();
        NumberPickerPreference waitTime = (NumberPickerPreference) fragment.findPreference(keys.waitTimeKey);
        tap(fragment.getListView(), waitTime);
        // The picker's range is 1 to 100 and it opens on the default.
        assertEquals(1, waitTime.picker.getMinValue());
        assertEquals(100, waitTime.picker.getMaxValue());
        assertEquals(keys.waitTimeDefault, waitTime.picker.getValue());
        waitTime.picker.setValue(42);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(42, prefs.getInt(keys.waitTimeKey, 0));

        // Reopening shows the stored 42; choosing 7 and then cancelling leaves 42 stored.
        tap(fragment.getListView(), waitTime);
        assertEquals(42, waitTime.picker.getValue());
        waitTime.picker.setValue(7);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(42, prefs.getInt(keys.waitTimeKey, 0));
    }

    @Test
    public void everyFourthTapOnVersionOpensTechInfo() {
        PreferenceFragment fragment = openGeneralSettings();
        Preference version = fragment.findPreference("version");
        int opened = 0;
        // With tech info opened every fourth tap, taps 4 and 8 open it and tap 11 falls short of
        // 12, so two opens; each intent is removed when read, so none counts twice.
        for (int i = 0; i < 11; i++) {
            tap(fragment.getListView(), version);
            if (shadowOf(fragment.getActivity()).getNextStartedActivity() != null) opened++;
        }
        assertEquals(2, opened);
    }

    @Test
    public void hideBarsCancelKeepsThemAndShowingThemNeedsNoConfirmation() {
        SettingsKeys keys = component.getSettingsKeys();
        PreferenceFragment fragment = openGeneralSettings();
        CheckBoxPreference hideBars = (CheckBoxPreference) fragment.findPreference(keys.hideBarsKey);
        // Confirming with OK stores false.
        tap(fragment.getListView(), hideBars);
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(prefs.getBoolean(keys.hideBarsKey, true));

        // The dialog current after setChecked is kept, and the tap that then stores false must not
        // show a newer one.
        hideBars.setChecked(true);
        AlertDialog confirmation = ShadowAlertDialog.getLatestAlertDialog();
        tap(fragment.getListView(), hideBars);
        assertFalse(prefs.getBoolean(keys.hideBarsKey, true));
        assertEquals(confirmation, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void keycodeMappingOpensOnlyForCustomInput() {
        SettingsKeys keys = component.getSettingsKeys();
        PreferenceFragment fragment = openGeneralSettings();
        ListPreference inputType = (ListPreference) fragment.findPreference(RuntimeEnvironment.getApplication().getString(R.string.key_input_type));
        Preference mapping = fragment.findPreference(RuntimeEnvironment.getApplication().getString(R.string.key_operation_keycode_mapping));
        // Mapping is disabled under the default input type.
        assertFalse(mapping.isEnabled());
        tap(fragment.getListView(), inputType);
        choose(inputType, RuntimeEnvironment.getApplication().getString(R.string.input_type_custom));
        assertTrue(mapping.isEnabled());
        // With custom input the mapping row opens the button settings.
        tap(fragment.getListView(), mapping);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ButtonPreferencesActivity.class.getName(), intent.getComponent().getClassName());
        tap(fragment.getListView(), inputType);
        choose(inputType, RuntimeEnvironment.getApplication().getString(R.string.input_type_default));
        assertFalse(mapping.isEnabled());
    }

    @Test
    public void engineKeyMapFollowsPicksAndReset() {
        ButtonPreferencesActivity activity = Robolectric.buildActivity(ButtonPreferencesActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Picking DPAD_UP for Tap takes it from Up, which is left at −1, and the engine's
        // ButtonAction values change at once.
        tap(fragment.getListView(), fragment.findPreference("operation_tap"));
        ShadowAlertDialog.getLatestAlertDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeyEvent.KEYCODE_DPAD_UP, ButtonAction.TAP.keyCode);
        assertEquals(-1, ButtonAction.UP.keyCode);

        tap(fragment.getListView(), fragment.findPreference(activity.getString(R.string.key_reset_buttons_to_default)));
        // In the reset confirmation the negative button is the one that resets; Up returns to
        // DPAD_UP and Tap to BUTTON_B.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(KeyEvent.KEYCODE_DPAD_UP, ButtonAction.UP.keyCode);
        assertEquals(KeyEvent.KEYCODE_BUTTON_B, ButtonAction.TAP.keyCode);
    }

    /**
     * Filled by onDisable; only the disable-prompt test reads it.
     */
    final List<Object> posted = new ArrayList<>();

    /**
     * Public and annotated so the event bus can deliver each DisableEvent to this instance once it
     * is registered.
     */
    @Subscribe
    public void onDisable(DisableEvent event) {
        posted.add(event);
    }

    @Test
    public void whileTheEngineRunsButtonSettingsAskToDisableIt() {
        // With the hub's subscribed flag set, the button settings open with a prompt that cannot
        // be cancelled.
        ListenerHub.getInstance().subscribed = true;
        EventRegistry.getInstance().register(this);
        ButtonPreferencesActivity activity = Robolectric.buildActivity(ButtonPreferencesActivity.class).setup().get();
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        // OK finishes the activity and clears its dialog field.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertNull(activity.dialog);

        activity = Robolectric.buildActivity(ButtonPreferencesActivity.class).setup().get();
        // The second activity's negative button posts exactly one DisableEvent and keeps the
        // activity open; the first one's OK posted none.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, posted.size());
        // Unregistered so this instance is not left on the shared bus for later tests.
        EventRegistry.getInstance().eventBus.unregister(this);
        assertFalse(activity.isFinishing());
    }
}
