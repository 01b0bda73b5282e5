/*
 * Dialog button handler on the button preferences screen that closes the dialog and posts a
 * DisableEvent to the shared event registry's bus.
 */
package app.settings.buttons;

import android.content.DialogInterface;

import app.engine.events.DisableEvent;
import app.engine.events.EventRegistry;

import com.zalnera.ease_joystick.preferences.ui.activity.ButtonPreferencesActivity;

public final class DisableEngineListener implements DialogInterface.OnClickListener {
    public final ButtonPreferencesActivity activity;

    public DisableEngineListener(ButtonPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clears the activity's dialog reference after dismissing, then sends a new
        // DisableEvent to the event bus on each click.
        dialog.dismiss();
        // Clearing the field means the activity no longer holds a reference to the dismissed
        // dialog.
        activity.dialog = null;
        final EventRegistry registry = EventRegistry.getInstance();
        final DisableEvent event = new DisableEvent();
        registry.eventBus.post(event);
    }
}
