/*
 * Hands AboutViewModel instances to ViewModelProvider; ServiceComponentHolder.inject in init fills
 * the lateinit fields that create reads.
 */
package app.about.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.factory.LicenseMonitor
import billing.repository.LicenseRepository
import app.accessibility.control.ServiceComponentHolder
import app.infrastructure.AppInfo

class AboutViewModelFactory  : ViewModelProvider.Factory {
    init { ServiceComponentHolder.inject(this) }

    lateinit var context: Context
    lateinit var info: AppInfo
    lateinit var licenseState: LicenseMonitor
    lateinit var licenseRepository: LicenseRepository

    /**
     * Every requested class gets an AboutViewModel, so the cast holds only when modelClass is
     * AboutViewModel or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AboutViewModel(context, info, licenseState, licenseRepository) as T
    }
}
