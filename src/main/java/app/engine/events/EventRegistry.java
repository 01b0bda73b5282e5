package app.engine.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.SubscriberMethodFinder;
import org.greenrobot.eventbus.meta.SubscriberInfo;

public class EventRegistry {

    /**
     * Created lazily on the first getInstance call.
     */
    public static EventRegistry instance;
    public final EventBus eventBus;

    public EventRegistry() {
        Map map = EventBus.eventTypesCache;
        EventBusBuilder builder = new EventBusBuilder();

        this.eventBus = new EventBus(builder);
    }

    public static EventRegistry getInstance() {
        if (instance == null) {
            instance = new EventRegistry();
        }

        return instance;
    }

    public void register(Object object) {
        EventBus bus = this.eventBus;

        Objects.requireNonNull(bus);
        Class<?> listenerClass = object.getClass();
        SubscriberMethodFinder subscriberMethodFinder = bus.subscriberMethodFinder;
        Objects.requireNonNull(subscriberMethodFinder);

        // A cached list skips the class hierarchy walk entirely.
        List<SubscriberMethod> subscribedMethods = SubscriberMethodFinder.METHOD_CACHE.get(listenerClass);

        if (subscribedMethods == null) {
            SubscriberMethodFinder.FindState findState = subscriberMethodFinder.prepareFindState();
            findState.clazz = listenerClass;
            findState.skipSuperClasses = false;
            findState.subscriberInfo = null;

            // Walks from the listener class up through its superclasses until moveToSuperclass
            // clears clazz.
            while (findState.clazz != null) {
                SubscriberInfo current = findState.subscriberInfo;
                SubscriberInfo info;
                // Generated subscriber info is used only when it belongs to the current class;
                // otherwise methods are found by reflection.
                if (current != null && current.getSuperSubscriberInfo() != null) {
                    info = findState.subscriberInfo.getSuperSubscriberInfo();
                    if (findState.clazz != info.getSubscriberClass()) {
                        info = null;
                    }
                } else {
                    info = null;
                }
                findState.subscriberInfo = info;

                if (info != null) {
                    for (SubscriberMethod subscribedMethod : info.getSubscriberMethods()) {
                        // checkAdd drops methods already collected for the same event type, such
                        // as overrides seen again in a superclass.
                        if (findState.checkAdd(subscribedMethod.method, subscribedMethod.eventType)) {
                            findState.subscriberMethods.add(subscribedMethod);
                        }
                    }
                } else {
                    subscriberMethodFinder.findUsingReflectionInSingleClass(findState);
                }

                findState.moveToSuperclass();
            }

            subscribedMethods = subscriberMethodFinder.getMethodsAndRelease(findState);
            // An object with no subscriber methods throws here, and nothing is cached for its
            // class.
            if (((ArrayList) subscribedMethods).isEmpty()) {
                throw new EventBusException("Subscriber " + listenerClass + " and its super classes have no public methods with the @Subscribe annotation");
            }

            SubscriberMethodFinder.METHOD_CACHE.put(listenerClass, subscribedMethods);
        }

        // Subscriptions are made under the bus lock so they don't interleave with other changes to
        // the bus.
        synchronized(bus) {
            for (SubscriberMethod subscribedMethod : subscribedMethods) {
                bus.subscribe(object, subscribedMethod);
            }
        }
    }
}
