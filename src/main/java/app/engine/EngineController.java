/*
 * Decides whether an overlay engine can run, and starts and stops it. A factory and an
 * accessibility service must both be set before start() builds the engine from the service and
 * subscribes the shared ListenerHub. stop() dismisses the engine and unsubscribes the hub.
 * getState() derives 1, 2 or 3 from which of the three fields are null, and isIdle and isRunning
 * just compare against it. Calls made in the wrong order go to the ErrorHandler instead of
 * throwing.
 */
package app.engine;

import app.state.ListenerHub;
import app.infrastructure.ErrorHandler;
import app.accessibility.base.ObservableAccessibilityService;

public class EngineController {

    public final ErrorHandler errorHandler;
    public OverlayPresenter engine;
    public OverlayPresenter.Factory engineFactory;
    public ObservableAccessibilityService service;

    public EngineController(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * 1 while the factory or service is unset, 2 when ready but not started, 3 while an engine
     * exists.
     */
    public int getState() {
        // The checks run in order, so a set engine without a factory still reports 1. Example:
        // factory and service set, engine null, gives 2.
        if (engineFactory == null ||
            service == null) {
            return 1;
        }
        else if (engine == null) return 2;
        else return 3;
    }

    public boolean isIdle() {
        return 1 == getState();
    }

    public boolean isRunning() {
        return 3 == getState();
    }

    public void start() {
        if (engineFactory == null ||
            service == null) {
            // Nothing is created, so getState keeps returning 1 after this report.
            errorHandler.onError(new IllegalStateException("trying to start non-initialized engine"));
            return;
        }
        engine = engineFactory.create(service);
        ListenerHub.getInstance().setSubscribed(true);
    }

    public void stop() {
        if (engine == null) {
            errorHandler.onError(new IllegalStateException("trying to stop non-initialized engine"));
            return;
        }
        engine.dismiss();
        // Clearing only the engine drops getState from 3 back to 2, so start() can be called again
        // with the same factory and service.
        engine = null;
        ListenerHub.getInstance().setSubscribed(false);
        // Deactivate the hub and notify its listeners on the hub's handler
        ListenerHub hub = ListenerHub.getInstance();
        // Listeners are only notified when paused was set; each gets its own post carrying false,
        // and these run later on the hub's handler.
        if (hub.paused) {
            hub.paused = false;
            for (ListenerHub.Listener listener : hub.listeners) {
                hub.handler.post(() -> listener.onSubscriptionChanged(false));
            }
        }
    }
}
