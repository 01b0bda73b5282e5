/*
 * Pairs one EULA content item with the settings object and derives its preference key from the
 * item's index; for example, index 2 gives "eula_2".
 */
package app.legal;

import app.settings.SettingsKeys;
import app.util.Helpers;

public class EulaPage {

    public final CharSequence eulaText;
    public final SettingsKeys settings;
    public final String acceptedKey;

    public EulaPage(Content content, SettingsKeys settings) {
        // eulaText holds the content's title value.
        this.eulaText = content.title;
        this.settings = settings;
        this.acceptedKey = Helpers.newBuilderWith("eula_").append(content.index).toString();
    }


    public static class Content {
        public final int index;
        public final CharSequence title;

        public Content(int index, CharSequence title) {
            this.index = index;
            this.title = title;
        }
    }
}
