package app.ads.size;

import e.c.b.b.a.f_2;

/**
 * Deprecated size wrapper delegating to {@link f_2}.
 */
@Deprecated
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);

    public final f_2 delegate;

    public AdSize(int width, int height) {
        this(new f_2(width, height));
    }

    public AdSize(f_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Equality and hash come only from the delegate, so wrappers around equal delegates are equal.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof AdSize)) return false;
        final AdSize other = (AdSize)obj;
        return this.delegate.equals(other.delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        // Returns the delegate's m field as it stands.
        return delegate.m;
    }
}
