package app.ui.actions;

import java.util.List;

/**
 * Callbacks a screen implements.
 */
public interface ScreenCallbacks {

    void restoreSwitchLabel(String ignored);

    void showWarning(String text);

    void removeAd();

    void setGuideButtonVisible(boolean visible);

    void setDevicesVisible(boolean visible);

    void setEngineSwitchChecked(boolean checked);

    /**
     * deviceType names the kind of device in the message shown when the list is empty.
     */
    void showDevices(List<String> deviceNames, String deviceType);

    void showAppName(String appName);

    void hideTips(String text);

    void showAd(String adUnitId);

    /**
     * Enables the engine switch, separately from setEngineSwitchChecked.
     */
    void setEngineSwitchEnabled(boolean enabled);
}
