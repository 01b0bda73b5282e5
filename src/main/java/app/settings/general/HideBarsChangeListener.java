/*
 * Intercepts turning on the hide-bars checkbox. Unchecking is accepted at once, while checking is
 * refused and replaced by a confirmation dialog whose OK button sets the checkbox itself.
 */
package app.settings.general;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.zalnera.ease_joystick.R;

import app.infrastructure.AppInfo;

public final class HideBarsChangeListener implements Preference.OnPreferenceChangeListener{
    public final GeneralSettingsFragment fragment;
    public final Resources resources;
    public final CheckBoxPreference hideBarsPreference;

    public HideBarsChangeListener(GeneralSettingsFragment fragment, Resources resources, CheckBoxPreference hideBarsPreference){
        this.fragment = fragment;
        this.resources = resources;
        this.hideBarsPreference = hideBarsPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true lets the unchecked value be stored without asking.
        if( ((Boolean) newValue) != true) return true;

        AppInfo appInfo = new AppInfo( fragment.getActivity());
        // The positive button carries the cancel label and does nothing; the negative button
        // carries OK and the listener that checks the box.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(appInfo.getAppLabel())
                .setMessage(fragment.getActivity().getString(R.string.settings_hide_bars_confirmation))
                .setPositiveButton( resources.getString( android.R.string.cancel), null)
                .setNegativeButton( resources.getString( android.R.string.ok),
                        new HideBarsDialogListener(hideBarsPreference))
                .create().show();
        // Returning false keeps the box unchecked; it becomes checked only if OK is chosen.
        return false;
    }
}
