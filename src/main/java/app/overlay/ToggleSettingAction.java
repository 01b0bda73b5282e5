package app.overlay;

import android.content.SharedPreferences;

import app.settings.ui.UiSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ToggleSettingAction implements Function1<ActionButton, Unit> {

    public final /* synthetic */ ActionMenu controller;

    public /* synthetic */ ToggleSettingAction(final ActionMenu bigButtonController) {
        controller = bigButtonController;
    }

    @Override
    public final Unit invoke(ActionButton o) {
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
        controller.controller.popup.dismiss();
        return Unit.INSTANCE;
    }
}
