package i

/** Marks a lazy value not computed yet (package-local counterpart of the Kotlin stdlib's internal marker). */
internal object UNINITIALIZED_VALUE
