/*
 * Resolves preference keys and defaults from app resources once, in the constructor, and keeps
 * them in final fields next to the SharedPreferences. Callers use these key and default fields to
 * read the preferences themselves. getUiElementsSize is the one read done here, and parseMenuType
 * turns stored menu-type text into int codes.
 */
package app.settings.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.zalnera.ease_joystick.R;

public class UiSettings {

    public final int dockingBottomValue;
    public final int dockingEdgeDefault;
    public final int dockingTopValue;
    public final int dockingRightValue;
    public final String uiSizeKey;
    public final String scrollButtonsKey;
    public final String simplifyScrollKey;
    public final String actionMenuTypeKey;
    public final String actionMenuWaitTimeAfterKey;
    public final String bigButtonPositionKey;
    public final String dockingEdgeKey;
    public final String actionMenuTypeDefault;
    public final String uiSizeDefault;
    public final boolean scrollButtonsDefault;
    public final boolean simplifyScrollDefault;
    public final SharedPreferences prefs;

    public UiSettings(Context context, SharedPreferences prefs) {
        this.prefs = prefs;
        Resources res = context.getResources();
        actionMenuTypeKey = res.getString(R.string.key_action_menu_type);
        actionMenuWaitTimeAfterKey = res.getString(R.string.key_action_menu_wait_time_after);
        dockingEdgeKey = res.getString(R.string.key_action_menu_docking_panel_edge);
        bigButtonPositionKey = res.getString(R.string.key_action_menu_big_button_position);
        uiSizeKey = res.getString(R.string.key_ui_elements_size);
        actionMenuTypeDefault = res.getString(R.string.action_menu_type_default);
        // This default is an integer resource, while the edge values below are string resources
        // parsed into ints.
        dockingEdgeDefault = res.getInteger(R.integer.action_menu_docking_panel_edge_default);
        Integer.parseInt(res.getString(R.string.docking_panel_edge_left_value));
        // A non-numeric edge resource throws NumberFormatException here, so construction fails.
        dockingRightValue = Integer.parseInt(res.getString(R.string.docking_panel_edge_right_value));
        dockingTopValue = Integer.parseInt(res.getString(R.string.docking_panel_edge_top_value));
        dockingBottomValue = Integer.parseInt(res.getString(R.string.docking_panel_edge_bottom_value));
        uiSizeDefault = res.getString(R.string.settings_ui_elements_size_default);
        scrollButtonsKey = res.getString(R.string.key_enable_scroll_buttons);
        simplifyScrollKey = res.getString(R.string.key_simplify_scroll_buttons);
        scrollButtonsDefault = res.getBoolean(R.bool.enable_scroll_buttons_default);
        simplifyScrollDefault = res.getBoolean(R.bool.simplify_scroll_buttons_default);
    }

    /**
     * Translates the text values that are stored in settings,
     * into menu type constants.
     *
     * @param rawType is the string version of the user choice.
     * @return 1 for "dock", 2 for "none", or 0 if the text is anything else
     */
    public static int parseMenuType(String rawType) {
        // Matching is exact and case-sensitive, so "Dock" gives 0. A null argument throws
        // NullPointerException.
        if (rawType.equals("dock"))
            return 1;
        else if (rawType.equals("none"))
            return 2;
        return 0;
    }

    /**
     * @return the UI elements size stored in the settings.
     */
    public float getUiElementsSize() {
        // The size is stored as text. The default applies only when the key is absent.
        String uiSizeStr = prefs.getString(uiSizeKey, uiSizeDefault);
        // For example, "1.5" becomes 1.5f. Stored text that is not a number throws
        // NumberFormatException.
        return Float.parseFloat(uiSizeStr);
    }
}
