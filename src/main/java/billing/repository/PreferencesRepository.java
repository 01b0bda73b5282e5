package billing.repository;

/**
 * A Java interface, so Kotlin callers may read the flag as a property and still call its setter.
 */
public interface PreferencesRepository {
    // Reads and writes the purchase-notified flag (the thank-you message was shown).
    boolean isPurchaseNotified();

    void setPurchaseNotified(boolean value);
}
