package app.overlay;

import android.view.View;

public final /* synthetic */ class ExpandOnClickListener implements View.OnClickListener {

    public final /* synthetic */ ActionMenu controller;

    public /* synthetic */ ExpandOnClickListener(final ActionMenu bigButtonController) {
        controller = bigButtonController;
    }

    @Override
    public final void onClick(final View view) {
        ActionMenu bigButtonController = controller;
        // Acts only while not collapsed, so repeated clicks notify onCollapsed once. The listener
        // may be null.
        if (!bigButtonController.collapsed) {
            bigButtonController.collapsed = true;
            bigButtonController.updateCollapsedState();
            DockListener listener = bigButtonController.dockListener;
            if (listener != null) {
                listener.onCollapsed();
            }
        }
    }
}
