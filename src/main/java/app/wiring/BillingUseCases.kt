/*
 * Groups a PreferencesRepository and a LicenseRepository and defines no methods.
 */
package app.wiring

import billing.repository.LicenseRepository
import billing.repository.PreferencesRepository

class BillingUseCases(val repository: PreferencesRepository, val licenseRepository: LicenseRepository)
{
}
