/*
 * Wraps a guide URL string; isValid delegates to URLUtil.isValidUrl, which reports false for null.
 */
package app.legal;

import android.webkit.URLUtil;

public class GuideUrl {

    public final String url;

    public GuideUrl(String url) {
        this.url = url;
    }

    public boolean isValid() {
        return URLUtil.isValidUrl(url);
    }
}
