package app.launcher.ui.listeners;

import android.view.View;

public final class EnableServiceClickListener implements View.OnClickListener {
    public final AccessibilityStartFragment fragment;

    public EnableServiceClickListener(final AccessibilityStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Sends the user to the system accessibility settings through the presenter's navigator.
        this.fragment.presenter.navigator.openAccessibilitySettings();
    }
}
