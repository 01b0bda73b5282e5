package app.ui.actions;

import android.content.Context;

import app.overlay.source.Source;

import androidx.fragment.app.FragmentActivity;

/**
 * Screen that hosts the UI actions.
 */
public interface ActivityScreen extends Source {

    /**
     * Hosting activity, typed as FragmentActivity, kept apart from the Context below.
     */
    FragmentActivity getHostActivity();

    Context getContext();

    void finish();
}
