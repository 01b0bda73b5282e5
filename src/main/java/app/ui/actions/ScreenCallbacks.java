package app.ui.actions;

import java.util.List;

/**
 * Callbacks a screen implements.
 */
public interface ScreenCallbacks {

    void showTitle(String title);

    void showWarning(String text);

    void refresh();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    void setChecked(boolean checked);

    /**
     * checked names which of the choices is shown as selected.
     */
    void showChoices(List<String> choices, String checked);

    void showLabel(String text);

    void showStatus(String text);

    void showMessage(String text);

    /**
     * Loading state, toggled separately from setEnabled.
     */
    void setLoading(boolean enabled);
}
