/*
 * Wraps the Play services ad size type in a final value class, so each constant and constructor
 * ends up holding exactly one delegate. Equality, hashing and text output all defer to that
 * delegate.
 */
package app.ads.size;

/**
 * Deprecated size wrapper delegating to {@link com.google.android.gms.ads.AdSize}.
 */
@Deprecated
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /**
     * The negative width and height pass to the delegate unchanged, with no checks here.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);

    public final com.google.android.gms.ads.AdSize delegate;

    public AdSize(int width, int height) {
        this(new com.google.android.gms.ads.AdSize(width, height));
    }

    public AdSize(com.google.android.gms.ads.AdSize delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(final Object obj) {
        // A null argument fails this test, so equals(null) returns false rather than throwing.
        if (!(obj instanceof AdSize)) return false;
        final AdSize other = (AdSize)obj;
        return this.delegate.equals(other.delegate);
    }

    @Override
    public final int hashCode() {
        // This hashes the same delegate that equals compares, so equal wrappers always hash alike.
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        // Returns the delegate's format string as it stands.
        return delegate.toString();
    }
}
