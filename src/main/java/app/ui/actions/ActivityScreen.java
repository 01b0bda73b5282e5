package app.ui.actions;

import android.content.Context;

import app.overlay.source.Source;

import c.l.b.w;

/**
 * Screen that hosts the UI actions.
 */
public interface ActivityScreen extends Source {

    /**
     * Hosting activity, typed as w, kept apart from the Context below.
     */
    w getHostActivity();

    Context getContext();

    void finish();
}
