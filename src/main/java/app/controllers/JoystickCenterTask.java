package app.controllers;

import app.ui.touch.SwipeDetector;

/**
 * Posted by the JoystickOverlay constructor, so it runs on a later handler turn, after the view
 * has been attached.
 */
public final class JoystickCenterTask implements Runnable {

	public final JoystickOverlay joystick;


	public JoystickCenterTask(JoystickOverlay joystick) {
		this.joystick = joystick;
	}

	@Override
	public final void run() {
		// Sets startPoint and state to initial position.
		SwipeDetector model = joystick.model;
		// Example: a 301x200 view puts the start at (150, 100), because integer division drops the
		// half.
		model.startPoint.x = model.viewSize.getWidth() / 2;
		model.startPoint.y = model.viewSize.getHeight() / 2;
		model.state = 4;
		joystick.view.invalidate();
	}
}
