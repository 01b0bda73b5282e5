/*
 * Keeps a numeric display state for trial ads in step with the license monitor, the listener hub's
 * pause and subscription flags, and overlay moves, and drives the demo timer to match. The
 * constructor registers a license listener and itself on the hub, resets the timer and picks the
 * starting state. updateAdState sets 3 and restarts the timer when the hub reports a subscription,
 * or sets 2 and pauses it otherwise. A move listener, when the state maps to 3, restarts the timer
 * and posts the ad screen launch through the handler.
 */
package app.ads.trial;

import android.os.Handler;

import app.license.manager.DemoTimer;
import app.engine.overlay.OverlayListeners;
import app.factory.LicenseMonitor;
import app.navigation.Navigator;
import app.state.ListenerHub;

import support.util.mapping.StateMapper;

public class AdPresenter implements ListenerHub.Listener {
    public final OverlayListeners repository;

    public final LicenseMonitor connectivity;

    public final ListenerHub consent;

    public final Navigator navigator;

    public final DemoTimer adLoader;

    // Display state
    public int state;

    // Handler used to post the ad screen launch
    public final Handler handler;

    // A listener for changes of the license state
    public final LicenseMonitor.LicenseStateListener connectivityListener;

    // A listener for overlay moves which may launch the ad screen
    public final MoveListener loadListener;

    public Callback callback;

    public interface Callback {}

    public AdPresenter(OverlayListeners repository, LicenseMonitor connectivity, ListenerHub consent, Navigator navigator, DemoTimer adLoader) {
        // The no-argument Handler binds to the calling thread's Looper, so the presenter must be
        // built on a thread that has one, and posted launches run there.
        this.handler = new Handler();
        this.state = 1;
        this.loadListener = new MoveListener(this);
        this.connectivityListener = new LicenseMonitor.LicenseStateListener() {
            @Override
            public void onLicenseStateChanged(LicenseMonitor connectivity) {
                // Once licensed, a timer whose state maps to 2 is paused and the state falls back
                // to 1; while not licensed, only a state that maps to 0 is re-evaluated.
                if (!AdPresenter.this.connectivity.isNotLicensed()) {
                    if (StateMapper.ordinal(state) == 2) {
                        adLoader.pause();
                    }
                    if (1 != state) {
                        state = 1;
                    }
                } else if (StateMapper.ordinal(state) == 0) {
                    updateAdState();
                }
            }
        };
        this.repository = repository;
        this.connectivity = connectivity;
        this.consent = consent;
        this.navigator = navigator;
        this.adLoader = adLoader;

        connectivity.addListener(connectivityListener);

        // The contains check keeps the presenter from being registered twice, which would deliver
        // each hub event to it twice.
        if (!consent.listeners.contains(this)) {
            consent.listeners.add(this);
        }

        adLoader.reset();

        adLoader.listener = new PresenterCallback(this);

        // Initial state: if not licensed (the trial applies), updateAdState picks 2 or 3; otherwise
        // state stays 1.
        if(connectivity.isNotLicensed()) {
            updateAdState();
        } else {
            if (1 != state) {
                state = 1;
            }
        }
    }

    /**
     * Update the display state of the app based on the subscription flag of the listener hub
     */
    public final void updateAdState() {
        // Example: with subscribed false the timer is paused and state becomes 2; with true the
        // timer is reset and then resumed, and state becomes 3.
        boolean subscribed = consent.subscribed;
        if (subscribed) {
            if (subscribed) {
                adLoader.reset();
                adLoader.resume();
                if (3 != state) {
                    state = 3;
                }
            }
        } else if(!subscribed) {
            adLoader.pause();
            if (2 != state) {
                state = 2;
            }
        }
    }

    @Override
    public void onConnectionChanged(boolean connected) {}

    @Override
    public void onPausedChanged(boolean paused) {
        // Re-evaluates when a state mapped to 2 or 3 is unpaused, or when one mapped to 1 is
        // paused; every other combination leaves the state unchanged.
        int ordinal = StateMapper.ordinal(state);
        if (ordinal != 1) {
            if ((ordinal == 2 || ordinal == 3) && !paused) {
                updateAdState();
            }
        } else if (paused) {
            updateAdState();
        }
    }

    @Override
    public void onSubscriptionChanged(boolean subscribed) {
    }

    private final static class MoveListener implements OverlayListeners.MoveListener {
        private final AdPresenter presenter;

        public MoveListener(AdPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onMove(int corner, int carea) {
            // Removes itself first, so later moves do not reach it unless it is registered again.
            presenter.repository.moveListeners.remove(presenter.loadListener);
            if (StateMapper.ordinal(presenter.state) == 3) {
                presenter.adLoader.reset();
                presenter.updateAdState();
                presenter.handler.post(new AdLaunchTask(presenter.navigator));
            }
        }
    }
}
