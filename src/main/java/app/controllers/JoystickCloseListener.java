package app.controllers;

import android.view.View;

/**
 * Close-button handler for the joystick. It delegates to the base overlay close.
 */
public final class JoystickCloseListener implements View.OnClickListener {
	public final JoystickOverlay joystick;

	public JoystickCloseListener(JoystickOverlay joystick) {
		this.joystick = joystick;
	}

	@Override
	public final void onClick(View v) {
		joystick.close();
	}
}
