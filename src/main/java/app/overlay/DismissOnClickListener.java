/*
 * Click handler that dismisses the overlay held by the menu's controller, whatever view was
 * clicked.
 */
package app.overlay;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {

    public final ActionMenu menu;

    public DismissOnClickListener(final ActionMenu actionMenu) {
        menu = actionMenu;
    }

    @Override
    public final void onClick(final View view) {
        menu.controller.overlay.dismiss();
    }
}
