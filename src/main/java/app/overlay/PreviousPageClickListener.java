package app.overlay;

import android.util.Log;
import android.view.View;

public final /* synthetic */ class PreviousPageClickListener implements View.OnClickListener {

    public final /* synthetic */ ActionMenu controller;

    public /* synthetic */ PreviousPageClickListener(final ActionMenu bigButtonController) {
        controller = bigButtonController;
    }

    @Override
    public final void onClick(final View view) {
        ActionMenu bigButtonController = controller;
        Log.d(ActionMenu.TAG, "mOnPageBefore");
        // The page moves by one with no range check here; layoutButtons then lays out for the new
        // value.
        --bigButtonController.page;
        bigButtonController.layoutButtons();
    }
}
