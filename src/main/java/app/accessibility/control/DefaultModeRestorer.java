/*
 * When the gesture listener reports that it is ready, resets the owning GestureController through
 * its onResetState callback and then switches it to the state held in its stateMachine field.
 */
package app.accessibility.control;

import app.controllers.GestureListener;

public final class DefaultModeRestorer implements GestureListener.Host {

    public final GestureController owner;

    public DefaultModeRestorer(GestureController owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        // The reset runs before the state change, so the new state starts from reset values.
        owner.onResetState.invoke();
        owner.changeState(owner.stateMachine);
    }
}
