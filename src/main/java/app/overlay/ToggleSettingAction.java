package app.overlay;

import android.content.SharedPreferences;

import app.settings3.UiSettings;

public final /* synthetic */ class ToggleSettingAction implements i.o.a.l {

    public final /* synthetic */ ActionMenu controller;

    public /* synthetic */ ToggleSettingAction(final ActionMenu bigButtonController) {
        controller = bigButtonController;
    }

    @Override
    public final Object j(Object o) {
        // Flips between 0 and 1, with any nonzero value becoming 0. The value is stored with
        // apply, which writes asynchronously; then the icon is refreshed and the overlay
        // dismissed.
        int toggled = controller.direction == 0 ? 1 : 0;
        controller.direction = toggled;
        UiSettings settings = controller.settings;
        SharedPreferences.Editor edit = settings.prefs.edit();
        edit.putInt(settings.bigButtonPositionKey, toggled);
        edit.apply();
        controller.updateToggleIcon();
        controller.controller.overlay.dismiss();
        return i.j_2.a;
    }
}
