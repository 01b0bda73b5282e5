package app.overlay;

import android.view.View;

public final /* synthetic */ class DismissOnClickListener implements View.OnClickListener {

    public final /* synthetic */ ActionMenu controller;

    public /* synthetic */ DismissOnClickListener(final ActionMenu bigButtonController) {
        controller = bigButtonController;
    }

    @Override
    public final void onClick(final View view) {
        // Every click dismisses the overlay; the clicked view is ignored.
        controller.controller.popup.dismiss();
    }
}
