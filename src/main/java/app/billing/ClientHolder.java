package app.billing;

/**
 * Wrapper class for accessing the client
 */
public final class ClientHolder {
    /**
     * The underlying client
     */
    public final GoogleBilling client;

    /**
     * Create a new instance
     *
     * @param owner the client
     */
    public ClientHolder(GoogleBilling owner) {
        // Stores the reference only; no connection or setup happens here.
        this.client = owner;
    }
}
