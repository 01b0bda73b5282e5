package app.accessibility.gesture;

import javax.inject.Provider;

import app.accessibility.base.UnbindListeners;

public final class ActionQueueFactory implements Provider {
    public final Provider<GesturePerformer> controllerProvider;
    public final Provider<UnbindListeners> observerProvider;
    public ActionQueueFactory(Provider<GesturePerformer> controllerProvider, Provider<UnbindListeners> observerProvider) {
        this.controllerProvider = controllerProvider;
        this.observerProvider = observerProvider;
    }
    @Override
    public Object get() {
        // Each get() builds a new queue, which registers another unbind observer and replaces the
        // controller's listener.
        return new ActionQueue(controllerProvider.get(), observerProvider.get());
    }
}
