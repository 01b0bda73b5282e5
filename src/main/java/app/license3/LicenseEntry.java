package app.license3;

/**
 * Immutable name and value, with the heading kept as defaultMessage.
 */
public class LicenseEntry {
    public final String name;
    public final String value;
    // The banner's ad unit id (the heading argument).
    public final String defaultMessage;

    public LicenseEntry(String name, String heading, String value) {
        this.name = name;
        this.value = value;
        this.defaultMessage = heading;
    }
}
