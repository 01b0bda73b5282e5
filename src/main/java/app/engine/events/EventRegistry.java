/*
 * Lazily creates a single process-wide EventBus built with default builder settings; register()
 * passes subscriber objects straight to that bus.
 */
package app.engine.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;

public class EventRegistry {

    public static EventRegistry instance;
    public final EventBus eventBus;

    public EventRegistry() {
        EventBusBuilder builder = EventBus.builder();

        this.eventBus = builder.build();
    }

    public static EventRegistry getInstance() {
        if (instance == null) {
            instance = new EventRegistry();
        }

        return instance;
    }

    public void register(Object object) {
        // greenrobot EventBus throws EventBusException when the object has no @Subscribe methods,
        // and this call lets that exception through.
        eventBus.register(object);
    }
}
