package app.accessibility.gesture;

import javax.inject.Provider;

import app.accessibility.base.UnbindListeners;

public final class ActionQueueFactory implements Provider {
    public final Provider<GesturePerformer> performerProvider;
    public final Provider<UnbindListeners> unbindListenersProvider;
    public ActionQueueFactory(Provider<GesturePerformer> performerProvider, Provider<UnbindListeners> unbindListenersProvider) {
        this.performerProvider = performerProvider;
        this.unbindListenersProvider = unbindListenersProvider;
    }
    @Override
    public Object get() {
        // Each get() builds a new queue, which registers another unbind observer and replaces the
        // controller's listener.
        return new ActionQueue(performerProvider.get(), unbindListenersProvider.get());
    }
}
