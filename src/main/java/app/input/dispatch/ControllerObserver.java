/*
 * Wraps a JoystickPresenter so the key mapper can reach its key handler after a mapping reload.
 */
package app.input.dispatch;

import app.input.keymap.KeyMapper;

public final class ControllerObserver implements KeyMapper.KeyMapObserver {
    public final JoystickPresenter target;

    public ControllerObserver(JoystickPresenter target) {
        this.target = target;
    }
}
