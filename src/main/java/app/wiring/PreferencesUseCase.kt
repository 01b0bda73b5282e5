/*
 * Wraps a PreferencesRepository reference and defines no behaviour of its own.
 */
package app.wiring

import billing.repository.PreferencesRepository

class PreferencesUseCase(val preferencesRepository: PreferencesRepository)
{
}
