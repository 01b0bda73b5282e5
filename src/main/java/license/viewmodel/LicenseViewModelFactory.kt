/*
 * Creates LicenseViewModel instances from dependencies that the app component injects when the
 * factory is built.
 */
package license.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.provider.ComponentRegistry
import app.dispatch.DispatcherProvider
import app.factory.LicenseMonitor
import app.infrastructure.AppInfo

class LicenseViewModelFactory : ViewModelProvider.Factory {

    init {
        // appComponent must already be set. Injection fills the lateinit fields below, which throw
        // if create reads them while they are unset.
        ComponentRegistry.appComponent!!.inject(this)
    }

    lateinit var info: AppInfo
    lateinit var licenseState: LicenseMonitor
    lateinit var dispatcherProvider: DispatcherProvider
    lateinit var context: Context

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a LicenseViewModel whatever modelClass is asked for.
        return LicenseViewModel(
            info,
            licenseState,
            dispatcherProvider,
            context
        ) as T
    }
}
