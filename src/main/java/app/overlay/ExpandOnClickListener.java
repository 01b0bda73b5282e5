package app.overlay;

import android.view.View;

public final class ExpandOnClickListener implements View.OnClickListener {

    public final ActionMenu menu;

    public ExpandOnClickListener(final ActionMenu actionMenu) {
        menu = actionMenu;
    }

    @Override
    public final void onClick(final View view) {
        // Expands the menu; show() acts only while collapsed, so repeated clicks notify
        // onExpanded once.
        menu.show();
    }
}
