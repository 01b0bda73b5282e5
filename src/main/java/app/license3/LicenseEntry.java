package app.license3;

/**
 * Immutable pair of name and value.
 */
public class LicenseEntry {
    public final String name;
    public final String value;

    public LicenseEntry(String name, String heading, String value) {
        this.name = name;
        this.value = value;
    }
}
