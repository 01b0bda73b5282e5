/*
 * Click handler that logs, raises the menu's shared page counter by one with no bound check here,
 * then calls layoutButtons for the new page.
 */
package app.overlay;

import android.util.Log;
import android.view.View;

public final class NextPageClickListener implements View.OnClickListener {

    public final ActionMenu menu;

    public NextPageClickListener(final ActionMenu actionMenu) {
        menu = actionMenu;
    }

    @Override
    public final void onClick(final View view) {
        ActionMenu actionMenu = menu;
        Log.d(ActionMenu.TAG, "mOnPageNext");
        ++actionMenu.page;
        actionMenu.layoutButtons();
    }
}
