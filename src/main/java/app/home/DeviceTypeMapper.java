/*
 * Stateless mapping: mode 2 yields 1 and mode 3 yields 2, while every other mode, e.g. 7 or a
 * negative value, yields 0.
 */
package app.home;

/**
 * Maps a DeviceMonitor mode to the device type the launcher names: 1 mouse, 2 joystick, 0 none
 * (mode 1, monitoring off).
 */
public final class DeviceTypeMapper {
    public static int toDeviceType(int mode) {
        switch (mode) {
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }
}
