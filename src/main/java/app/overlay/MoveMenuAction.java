/*
 * Menu button action that switches the menu's direction between 0 and 1, saves it under the
 * big-button position key, and then closes the overlay. It sets the new direction on the menu in
 * memory before saving, so the menu already sees the new value while apply is still writing it.
 */
package app.overlay;

import android.content.SharedPreferences;

import app.settings.ui.UiSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoveMenuAction implements Function1<ActionButton, Unit> {

    public final ActionMenu menu;

    public MoveMenuAction(final ActionMenu actionMenu) {
        menu = actionMenu;
    }

    @Override
    public final Unit invoke(ActionButton o) {
        // Flips between 0 and 1, with any nonzero value becoming 0. The value is stored with
        // apply, which writes asynchronously; then the icon is refreshed and the overlay
        // dismissed.
        int toggled = menu.direction == 0 ? 1 : 0;
        menu.direction = toggled;
        UiSettings settings = menu.settings;
        SharedPreferences.Editor edit = settings.prefs.edit();
        edit.putInt(settings.bigButtonPositionKey, toggled);
        edit.apply();
        // The icon is refreshed after direction is assigned, so it reflects the toggled value.
        menu.updateToggleIcon();
        menu.controller.overlay.dismiss();
        return Unit.INSTANCE;
    }
}
