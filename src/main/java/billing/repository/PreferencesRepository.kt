package billing.repository

interface PreferencesRepository
{
    // Reads and writes the stop-after-timeout flag.
    fun isStopAfterTimeout(): Boolean
    fun setStopAfterTimeout(value: Boolean)
}
