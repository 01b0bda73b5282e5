package app.overlay;

import android.view.View;

public final /* synthetic */ class ExpandOnClickListener implements View.OnClickListener {

    public final /* synthetic */ ActionMenu controller;

    public /* synthetic */ ExpandOnClickListener(final ActionMenu bigButtonController) {
        controller = bigButtonController;
    }

    @Override
    public final void onClick(final View view) {
        // Expands the menu; show() acts only while collapsed, so repeated clicks notify
        // onExpanded once.
        controller.show();
    }
}
