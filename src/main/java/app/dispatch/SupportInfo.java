package app.dispatch;

/**
 * Array form allows more addresses; currently it holds exactly one entry.
 */
public class SupportInfo {
    // Support email of this application
    public static final CharSequence[] supportEmails = new CharSequence[]{
        "info@support.example"
    };
}
