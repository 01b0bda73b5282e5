/*
 * Shows an about dialog filled from an AboutViewModel and turns the view model's events into
 * navigation. onCreate injects the navigator and starts collecting events, and the dialog is built
 * afterwards in onCreateDialog. That method reads the title, version, build info, summaries and
 * license or purchase state once, and hooks the buttons to the view model's click handlers. The
 * events those handlers emit come back to the collector, which opens a URL, opens the store
 * subscription page, or dismisses the dialog and calls the navigator.
 */
package app.ui.about

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.about.viewmodel.AboutViewModel
import app.about.viewmodel.AboutViewModelFactory
import app.accessibility.control.ServiceComponentHolder
import app.ui.fragment.BaseFragment
import com.zalnera.ease_joystick.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class AboutDialogFragment : BaseFragment() {

    /**
     * Invoked only for the GoPremium event, after this dialog has been dismissed.
     */
    interface Navigator {
        fun navigate ()
    }


    /**
     * Created lazily on first access through the given factory and scoped to this fragment, so the
     * same instance is used by the dialog builder and the event collector.
     */
    private val _viewModel by viewModels<AboutViewModel>(
        factoryProducer = {
            AboutViewModelFactory()
        }
    )
    private val vm get() = _viewModel
    fun getViewModel(): AboutViewModel = vm

    /**
     * Set by the component injection call in onCreate; it is read only when a GoPremium event
     * arrives.
     */
    @Inject
    lateinit var navigator: Navigator

    /**
     * Every view value is read from the view model once, here, and nothing observes it afterwards,
     * so later state changes do not show until the dialog is recreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // Inflated with no parent because the AlertDialog takes the view only later through
        // setView.
        val rootView = activity.layoutInflater.inflate(
            R.layout.ui_about_layout,
            null
        )

        // Each lookup uses !!, so a layout missing any of these ids throws a NullPointerException
        // when the dialog is created.
        rootView.findViewById<TextView>(R.id.about_title)!!.text = vm.title
        rootView.findViewById<TextView>(R.id.version_name)!!.text = vm.version
        rootView.findViewById<TextView>(R.id.build_code)!!.text = vm.buildInfo

        rootView.findViewById<TextView>(R.id.about_website)!!.setOnClickListener { vm.onWebsiteClick() }

        // The summary view is made visible only when the text is non-empty; otherwise it is left
        // untouched.
        val sumInfo = vm.serviceSummary
        if (sumInfo.isNotEmpty()) {
            val tView = rootView.findViewById<TextView>(R.id.about_summary)!!
            tView.visibility = View.VISIBLE
            tView.text = sumInfo
        }

        // show license and pro info
        rootView.findViewById<TextView>(R.id.about_license_info)!!.apply {
            val model = vm
            // status text for each license state, selected by its ordinal
            text = when (model.licenseState.state.ordinal) {
                0 -> model.context.getString(R.string.billing_checking_license)
                1 -> model.context.getString(R.string.billing_no_licensing_info)
                2 -> model.context.getString(R.string.billing_demo_mode_timeout)
                3 -> model.context.getString(R.string.billing_demo_mode)
                // The text is built only when both the purchase and its product are present;
                // otherwise the result is an empty string. For a subscription that is not
                // auto-renewing, it reads title, cancelled note, newline, date label with the
                // locale-formatted purchase date, newline, then an order-id line only if the id is
                // non-empty.
                4 -> model.purchase?.let { purchase ->
                    model.purchase?.product?.let { product ->
                        val result = StringBuilder()
                        result.append(product.title)
                        if (product.isSubscription && !purchase.isAutoRenewing) {
                            result.append(" ")
                            result.append(model.context.getString(R.string.billing_info_cancelled))
                        }
                        result.append("\n")
                        result.append(model.context.getString(R.string.billing_date))
                        result.append(": ")
                        result.append(DateFormat.getDateFormat(model.context).format(purchase.purchaseDate))
                        result.append("\n")
                        val orderId = purchase.orderId
                        if (orderId.isNotEmpty()) {
                            result.append(model.context.getString(R.string.billing_info_order_id))
                            result.append(": ")
                            result.append(orderId)
                            result.append("\n")
                        }
                        result.toString()
                    }
                } ?: ""
                else -> throw NoWhenBranchMatchedException()
            }
        }
        if (vm.licenseState.isPremium()) {
            rootView.findViewById<Button>(R.id.go_premium)!!.apply {
                visibility = View.VISIBLE
                setOnClickListener { vm.onGoPremiumClick() }
            }
        }

        (vm.purchase?.product?.isSubscription ?: false).also {
            if (it) {
                rootView.findViewById<Button>(R.id.subscription_management_button)!!.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { vm.onManageSubscriptionClick() }
                }
            }
        }

        vm.summary.also {
            if (it.isNotEmpty()) {
                val txt = rootView.findViewById<TextView>(R.id.about_summary2)!!
                txt.visibility = View.VISIBLE
                txt.text = it
            }
        }

        return AlertDialog.Builder(activity)
            .setView(rootView)
            .setOnCancelListener { it.dismiss() }
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the events are collected, because the GoPremium event reads the lateinit
        // navigator, which throws if it has not been injected yet.
        ServiceComponentHolder.component.injectAboutDialogFragment(this)

        // Collection lasts for the fragment's lifecycle; events that arrive while the fragment is
        // detached from its activity are dropped, not queued.
        lifecycleScope.launch {
            vm.events.collect { ev ->
                val activity = activity ?: return@collect
                when(ev) {
                    AboutViewModel.Event.GoPremium -> {
                        // The dialog is dismissed before navigating, matching the Navigator
                        // contract.
                        dismiss()
                        navigator.navigate()
                    }
                    is AboutViewModel.Event.OpenUrl -> {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ev.url)))
                    }
                    is AboutViewModel.Event.ShowSubscription -> {
                        // The event's contents are not used; a fixed store subscriptions address
                        // is always opened.
                        activity.run {
                            startActivity(Intent(Intent.ACTION_VIEW).apply {
                                val url = "https://play.google.com/store/account/subscriptions"
                                data = Uri.parse(url)
                            })
                        }
                    }
                }
            }
        }

    }

    /**
     * Only calls the superclass; no view state is held here to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
