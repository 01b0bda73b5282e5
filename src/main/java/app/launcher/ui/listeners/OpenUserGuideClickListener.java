/*
 * Handles the guide button on AccessibilityStartFragment. On each click it fetches the guide URL
 * again from the navigator's provider and opens it with UrlOpener in the navigator's context; an
 * invalid URL makes the tap do nothing.
 */
package app.launcher.ui.listeners;

import android.view.View;

import app.legal.GuideUrl;
import app.navigation.Navigator;

public final class OpenUserGuideClickListener implements View.OnClickListener {
    public final AccessibilityStartFragment fragment;

    public OpenUserGuideClickListener(final AccessibilityStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        final Navigator navigator = this.fragment.presenter.navigator;
        final GuideUrl guideUrl = navigator.guideUrlProvider.getGuideUrl();
        if (guideUrl.isValid()) {
            app.infrastructure.UrlOpener.open(navigator.context, guideUrl.url);
        }
    }
}
