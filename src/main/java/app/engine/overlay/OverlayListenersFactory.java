/*
 * Provider that returns a new, empty OverlayListeners on every get(); Holder creates one shared
 * factory when it is first accessed.
 */
package app.engine.overlay;

import javax.inject.Provider;

public final class OverlayListenersFactory implements Provider {

    @Override
    public Object get() {
        return new OverlayListeners();
    }

    public static final class Holder {
        public static final OverlayListenersFactory instance = new OverlayListenersFactory();
    }
}
