/*
 * Builds the general settings screen from the base preference XML, then wires behaviour onto it.
 * The action menu type decides whether the wait-time-after list is enabled, and turning on bar
 * hiding goes through a confirmation dialog. One checkbox is added for each visible menu entry
 * that is visible in landscape, and four taps on the version entry open the technical settings.
 * Dependencies come from the app component in the constructor, so that component must exist before
 * the fragment is created. onCreate calls setupPreferences, which a subclass may override to add
 * its own preferences first; updateNumberPickers is called by such subclasses and their listeners.
 */
package app.settings.general;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.zalnera.ease_joystick.R;
import com.zalnera.ease_lib.presentation.widgets.NumberPickerPreference;

import app.base.provider.ComponentRegistry;
import app.infrastructure.AppInfo;
import app.menu.entries.MenuEntries;
import app.menu.entries.MenuEntry;
import app.navigation.Navigator;
import app.settings.SettingsKeys;
import app.settings.ui.UiSettings;

import javax.inject.Inject;

/**
 * Base {@link android.preference.PreferenceFragment} that allows changing
 * general engine/interface settings: wait time or visibility of elements.
 */
public class GeneralSettingsFragment extends PreferenceFragment {
    public static final String TAG = GeneralSettingsFragment.class.getSimpleName();

    public final Navigator navigator;
    public final AppInfo versionInfo;

    public final SettingsKeys keys;

    public ListPreference menuTypePreference;
    @Inject
    public MenuEntries menuEntries;
    @Inject
    public UiSettings uiSettings;

    public GeneralSettingsFragment(){
        // Field injection fills menuEntries and uiSettings; the final fields are assigned directly
        // because injection cannot set final fields.
        ComponentRegistry.getAppComponent().inject(this);

        keys = ComponentRegistry.getAppComponent().getPreferences();
        navigator = ComponentRegistry.getAppComponent().getNavigator();
        versionInfo = ComponentRegistry.getAppComponent().getAppInfo();
    }

    public void setupPreferences(){
        // Load the layout preferences from an XML resource
        // R.xml.preference_fragment is the screen specific preferences
        addPreferencesFromResource(R.xml.preference_fragment_base);

        final Activity activity = getActivity();

        menuTypePreference = (ListPreference) findPreference(uiSettings.actionMenuTypeKey);
        // -1 means read the type from menuTypePreference's current value. This call runs before the
        // listener is attached.
        updateWaitTimeState(-1);

        menuTypePreference.setOnPreferenceChangeListener(new MenuTypeChangeListener(this));

        final CheckBoxPreference hideBarsPreference = (CheckBoxPreference) findPreference(keys.hideBarsKey);
        final Resources resources = getResources();
        hideBarsPreference.setOnPreferenceChangeListener(new HideBarsChangeListener(this, resources, hideBarsPreference));

        // read current maximized buttons preference and create checkboxes
        // accordingly
        PreferenceScreen buttonsVisibilityScr = (PreferenceScreen)
                findPreference("action_menu_buttons_preference_screen");

        // Only entries visible in landscape get a checkbox; each is keyed by the entry's key, so
        // its state is stored under that key, and defaults to the entry's portrait visibility.
        for ( MenuEntry button : menuEntries.getVisibleEntries()) {
            if( button.getVisibleLandscape()) {
                final CheckBoxPreference cbp = new CheckBoxPreference(activity);
                cbp.setTitle(button.getTitleRes());
                cbp.setKey(button.getKey());
                cbp.setDefaultValue( button.getVisiblePortrait());
                buttonsVisibilityScr.addPreference( cbp);
            }
        }

        /*
        other custom preferences
        */
        // show the version; four clicks on it open the tech info screen
        Preference versionScr = this.getPreferenceScreen().findPreference("version");
        versionScr.setSummary( versionInfo.getAppLabel() + " " + versionInfo.getVersionName());
        versionScr.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            // The counter lives in this listener, so it counts taps on this screen instance only.
            public int clickCount = 0;
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Pre-increment: taps 1 to 3 only count, the fourth makes clickCount 4, navigates
                // and resets to 0, so taps 8, 12 and so on navigate again.
                if(++clickCount >= 4){
                    clickCount = 0;
                    navigator.navigateToTechSettings(getActivity());
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    /**
     * Actual state is changed depending on current {@link #menuTypePreference} value
     */
    public final void updateWaitTimeState( int type){
        try {
            // -1 is the sentinel for reading the list's current value. A NumberFormatException
            // here or below is logged and leaves the enabled state unchanged.
            if (-1 == type) {
                type = UiSettings.parseMenuType( menuTypePreference.getValue());
            }

            ListPreference waitTimeAfterPreference =
                    (ListPreference) findPreference(uiSettings.actionMenuWaitTimeAfterKey);

            // Only type 1 enables the list; 0 and 2 disable it, and any other value leaves it as
            // it was.
            switch( type){
                case 1:
                    waitTimeAfterPreference.setEnabled(true);
                    break;
                case 0:
                    waitTimeAfterPreference.setEnabled(false);
                    break;

                case 2:
                    waitTimeAfterPreference.setEnabled(false);
                    break;
            }
        }catch( NumberFormatException e){
            Log.e(TAG, "wrong type reported\n" + e);
        }
    }

    /**
     * Depending on the current mode some number pickers may be enabled or not
     * @param mode Current mode
     */
    public void updateNumberPickers(int mode) {
        final NumberPickerPreference waitTimePreference = (NumberPickerPreference)
                findPreference(keys.waitTimeKey);

        final NumberPickerPreference waitTimeAfterPreference = (NumberPickerPreference)
                findPreference(keys.waitTimeAfterKey);

        final NumberPickerPreference oscillatoryMotionPreference =
                (NumberPickerPreference) findPreference(
                        keys.dwellClickMotionThresholdKey);

        // Mode 1 disables all three pickers, mode 0 enables wait time and motion threshold, and
        // mode 2 enables both wait times but not the threshold; other values change nothing. All
        // three keys must be on the current screen, as each result is used directly.
        switch( mode){
            case 1:
                waitTimePreference.setEnabled(false);
                waitTimeAfterPreference.setEnabled(false);
                oscillatoryMotionPreference.setEnabled(false);
                break;

            case 0:
                waitTimePreference.setEnabled( true);
                waitTimeAfterPreference.setEnabled(false);
                oscillatoryMotionPreference.setEnabled(true);
                break;

            case 2:
                waitTimePreference.setEnabled( true);
                waitTimeAfterPreference.setEnabled(true);
                oscillatoryMotionPreference.setEnabled(false);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the fragment instance across configuration changes
        setRetainInstance(true);
        // With the instance retained, onCreate does not run again on a configuration change, so
        // the preferences are built once per fragment.
        setupPreferences();
    }
}
