/*
 * Handles clicks on the licence screen's purchase control: each click launches one coroutine that
 * runs the fragment's NavigateToPurchaseAction.
 */
package app.launcher.ui.listeners;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zalnera.ease_apps_common.ui.view.fragment.LicenseFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LicensePurchaseClickListener implements View.OnClickListener {
    public final LicenseFragment fragment;

    public LicensePurchaseClickListener(final LicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // getViewLifecycleOwner throws if the fragment's view is gone, so the click must come
        // while that view is still alive.
        final LicenseFragment fragment = this.fragment;
        // Starts NavigateToPurchaseAction in the view lifecycle scope, so the work is cancelled
        // when the fragment's view is destroyed rather than when the fragment is.
        final LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        // The Job from launch is not kept, so quick repeated clicks each start their own purchase
        // navigation, with nothing to deduplicate them.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new LicenseFragment.NavigateToPurchaseAction(fragment, null));
    }
}
