/*
 * Wraps one Boolean saying whether a license is applicable.
 */
package app.license

data class IsLicenseApplicable(val value: Boolean)
