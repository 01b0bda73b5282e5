/*
 * Remote update info that decides whether a newer version is offered and whether it is enforced.
 */
package app.remoteconfig.core

import java.util.Date

data class Update(
	val isUpdateRequiredDebug: Boolean, val isUpdateRequired: Boolean, @JvmField val playStoreId: String,
	val updateVersionCode: Long, val limitDate: Date?, val currentVersionCode: Long
) {

	val isAvailable get() = isUpdateRequired && currentVersionCode < updateVersionCode
	/**
	 * Mandatory only once the update is available and the current time is past limitDate; a null
	 * limitDate never makes it mandatory.
	 */
	val isMandatory get() = if (isAvailable && limitDate != null) Date().after(limitDate) else false
}
