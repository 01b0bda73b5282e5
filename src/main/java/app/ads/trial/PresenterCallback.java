package app.ads.trial;

import app.license.manager.DemoTimer;

/*
 * Bridge callback from DemoTimer to AdPresenter
 */
public final class PresenterCallback implements DemoTimer.Listener {
    /**
     * AdPresenter sets this as the DemoTimer's listener, pointing back to itself.
     */
    public final AdPresenter presenter;

    public PresenterCallback(AdPresenter presenter) {
        this.presenter = presenter;
    }
}
