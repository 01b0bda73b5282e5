package app.legal.guide;

import android.content.Context;

import app.legal.GuideUrl;

import com.zalnera.ease_joystick.R;

public class GuideUrlProvider {

    public final Context context;

    public GuideUrlProvider(Context context) {
        this.context = context;
    }

    public GuideUrl getGuideUrl() {
        // The resource is read again on every call, so the result follows the current
        // configuration.
        String url = context.getString(R.string.user_guide_url);
        if (url.length() == 0) {
            // A null URL makes GuideUrl.isValid report false.
            return new GuideUrl(null);
        } else {
            return new GuideUrl(url);
        }
    }
}
