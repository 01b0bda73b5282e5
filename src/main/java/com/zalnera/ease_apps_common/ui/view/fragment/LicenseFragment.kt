/*
 * Shows the license screen: it fills the summary and status text from the view model and enables
 * the purchase button only for certain license states. Close and purchase clicks each launch a
 * coroutine in the view's lifecycle scope that passes a target to the view model's navigate. A
 * separate collector reads targets from the view model's event flow and calls the matching method
 * on the navigator from UiComponent.
 */
package com.zalnera.ease_apps_common.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.factory.LicenseMonitor
import app.ui.fragment.ModelFragment
import app.core.shared.databinding.LicenseBinding
import app.base.provider.component.UiComponent
import license.viewmodel.LicenseViewModel
import license.viewmodel.LicenseViewModelFactory
import com.zalnera.ease_joystick.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LicenseFragment : ModelFragment() {
    /**
     * Set in onCreateView and read with !!, so any use before the view is created throws.
     */
    private var binding: LicenseBinding? = null

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LicenseBinding.inflate(inflater, container, false)
        binding!!.summary.text = getString(R.string.billing_license_summary, viewModel.appLabel)
        binding!!.licenseStatus.text = viewModel.licenseStateName

        // Logic to check if the purchase button should be enabled
        val licenseState = viewModel.licenseState
        // Enabled only while licensing is in progress and the state is neither TIMEOUT nor
        // CHECKING_LICENSE; for example, in progress with TIMEOUT leaves this false.
        var purchaseEnabled = false
        if (licenseState.isLicensingInProgress) {
            val state = licenseState.state
            if ((LicenseMonitor.LicenseState.TIMEOUT != state) && LicenseMonitor.LicenseState.CHECKING_LICENSE != state) {
                purchaseEnabled = true
            }
        }
        // Only ever sets true; otherwise the button keeps whatever enabled state the inflated
        // layout gives it.
        if (purchaseEnabled) {
            binding!!.purchaseButton.isEnabled = true
        }

        binding!!.closeButton.setOnClickListener {
            // The view lifecycle scope cancels this coroutine when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.navigate(LicenseViewModel.Target.MAIN)
            }
        }
        binding!!.purchaseButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.navigate(LicenseViewModel.Target.PURCHASE)
            }
        }

        // Forwards navigation targets emitted by the view model to the UI component's navigator
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs until the view lifecycle scope is cancelled. The navigator is looked up again
            // for each target.
            viewModel.eventFlow.collect { target ->
                val renderer = getModel(UiComponent::class.java).getLicenseNavigator()
                when (target) {
                    LicenseViewModel.Target.MAIN -> renderer.finishToMain()
                    LicenseViewModel.Target.PURCHASE -> renderer.navigateToPurchase()
                }
            }
        }

        return binding!!.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Created lazily on first access in onCreateView through the factory, and scoped to the
     * fragment rather than its view.
     */
    private val viewModel: LicenseViewModel by viewModels { LicenseViewModelFactory() }

    /**
     * The close button's coroutine, for the Java click listener that launches it in the view's
     * lifecycle scope. The continuation argument is unused.
     */
    class NavigateToMainAction(val fragment: LicenseFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope argument is not used.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.viewModel.navigate(LicenseViewModel.Target.MAIN)
        }
    }

    /** The purchase button's coroutine, as [NavigateToMainAction]. */
    class NavigateToPurchaseAction(val fragment: LicenseFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.viewModel.navigate(LicenseViewModel.Target.PURCHASE)
        }
    }
}
