/*
 * Keeps a list of connected input devices that match the configured mode and tells DeviceListener
 * objects when such a device arrives or leaves. Mode 3 matches external joystick or keyboard
 * devices, and any other enabled mode matches external mice. The constructor registers with
 * InputManager and seeds the list from devices already connected; mode 1 skips all of this.
 * Removals are delayed by 5 s through handler messages keyed by the DeviceEntry. If a device with
 * the same descriptor returns within that window, its pending RemoveDeviceTask is cancelled and
 * its entry is updated, instead of firing a removal and an addition.
 */
package app.engine.devices;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.InputDevice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.util.Helpers;

public class DeviceMonitor implements InputManager.InputDeviceListener {
    public static final String TAG = DeviceMonitor.class.getSimpleName();

    public final Context context;
    /**
     * 1 disables monitoring, 3 selects joystick or keyboard devices, and any other value selects
     * mice.
     */
    public final int mode;
    public final Handler handler;

    /**
     * When the input manager is unavailable, behave as if a device were connected
     */
    public boolean inputManagerMissing = false;

    /**
     * Holds one entry per matching device; an entry stays here until its RemoveDeviceTask runs,
     * even after the system reports the device gone.
     */
    public final ArrayList<DeviceEntry> devices;
    public final ArrayList<DeviceListener> listeners;


    public static class DeviceConfig {
        public final int mode;

        public DeviceConfig(int mode) {
            this.mode = mode;
        }
    }

    public DeviceMonitor(Context context, DeviceConfig config) {
        // The no-argument Handler binds to the constructing thread's looper, so the delayed
        // removals run on that thread.
        this.handler = new Handler();
        this.devices = new ArrayList<>();
        this.listeners = new ArrayList<>();

        this.context = context;
        this.mode = config.mode;

        if (isEnabled()) {
            InputManager inputManager = (InputManager)
                    context.getSystemService(Context.INPUT_SERVICE);
            if (inputManager == null) {
                // With no input manager the list stays empty, but hasDevices still reports true
                // through this flag.
                inputManagerMissing = true;
                return;
            }
            // A null handler makes the system deliver the callbacks on the calling thread's
            // looper, the same one the delayed removals use.
            inputManager.registerInputDeviceListener(this, null);
            // Find already connected devices
            int[] ids = InputDevice.getDeviceIds();
            if (ids == null) return;
            for(int id : ids) {
                InputDevice device = InputDevice.getDevice(id);
                if (device == null) continue;

                if (!isMatchingDevice(mode, device)) continue;

                // Listeners are not told about these devices, and none can be registered yet
                // because the list was only just created.
                devices.add(new DeviceEntry(device, id));
            }
            Log.d(TAG, Helpers.newBuilderWith("devices found: ").append(devices.size()).toString());
        }
    }

    /**
     * Static so it can be checked without a monitor; it logs the device only when it matches.
     */
    public static boolean isMatchingDevice(int mode, InputDevice device) {
        // Device matching
        if (3 == mode) {
            // Example: in mode 3 an internal keyboard passes this source test, but isExternal
            // returns false and the device is rejected.
            if (!device.supportsSource(InputDevice.SOURCE_JOYSTICK) &&
                !device.supportsSource(InputDevice.SOURCE_KEYBOARD)) {
                return false;
            }
            // Only external devices
            if (!isExternal(device)) return false;
            Log.i(TAG, "Detected joystick device:");
        }
        else {
            // External mice only
            if (!device.supportsSource(InputDevice.SOURCE_MOUSE) || !isExternal(device)) {
                return false;
            }
            // Ignore these devices by name
            final String name = device.getName();
            // Names are compared exactly and case-sensitively; a device with no name is not
            // excluded by this test.
            if (name != null &&
                (name.equals("hbtp_vm") ||
                 name.equals("input_mt_wrapper"))) {
                return false;
            }
            Log.i(TAG, "Detected mouse device:");
        }
        Log.i(TAG, device.toString());

        return true;
    }

    // Calls the hidden InputDevice.isExternal() through reflection
    public static boolean isExternal(InputDevice device) {
        // Starts as false, so any reflection failure or non-Boolean result counts as an internal
        // device, and isMatchingDevice then rejects it.
        boolean ret = false;
        try {
            Class<? extends InputDevice> klass = device.getClass();
            Method method = klass.getMethod("isExternal");
            Object object = method.invoke(device);
            if (object instanceof Boolean) ret = (Boolean)object;
        }
        catch (SecurityException | NoSuchMethodException e) {
            Log.i(TAG, "isExternal: " + e);
        }
        catch (NullPointerException | ExceptionInInitializerError |
               IllegalArgumentException | IllegalAccessException |
               InvocationTargetException e) {
            Log.i(TAG, "isExternal: " + e);
        }
        return ret;
    }

    public boolean hasDevices() {
        // A device whose removal is still pending still counts here, because its entry is only
        // dropped when the delayed task runs.
        return inputManagerMissing || devices.size() > 0;
    }

    public boolean isEnabled() {
        return 1 != mode;
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {
        Log.d(TAG, "onInputDeviceAdded" + deviceId);

        InputDevice device = InputDevice.getDevice(deviceId);
        if (device == null) return;

        if (!isMatchingDevice(mode, device)) return;

        // A reconnected device is recognised by its descriptor
        String descriptor = device.getDescriptor();

        DeviceEntry deviceEntry = null;
        for (DeviceEntry d : devices) {
            // Matching uses the descriptor rather than the id, because a reconnected device can
            // come back with a new id.
            if (descriptor.equals(d.device.getDescriptor())) {
                deviceEntry = d;
                break;
            }
        }
        if (null == deviceEntry) {
            devices.add(new DeviceEntry(device, deviceId));
            for(DeviceListener l : listeners) {
                // Listeners are called in registration order, on the same thread as the system
                // callback.
                l.onDeviceAdded(device);
            }
        }
        else {
            // Storing the new id lets a later onInputDeviceRemoved for this id find the entry
            // again.
            deviceEntry.id = deviceId;
            deviceEntry.device = device;
            // Cancel a pending removal of this device
            handler.removeCallbacksAndMessages(deviceEntry);
        }
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {
        Log.w(TAG, "onInputDeviceChanged " + deviceId);

        // Handle as a removal followed by an addition
        onInputDeviceRemoved(deviceId);
        // Trace: the removal schedules a task for the entry, and the immediate addition finds the
        // same descriptor and cancels it, so a device that still matches only has its entry
        // refreshed. A device that no longer matches is not re-added, and it is dropped after the
        // delay.
        onInputDeviceAdded(deviceId);
    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        Log.d(TAG, "onInputDeviceRemoved " + deviceId);

        DeviceEntry deviceEntry = null;
        for (DeviceEntry d : devices) {
            // Ids that were never matched have no entry, so removing them does nothing.
            if (d.id == deviceId) {
                deviceEntry = d;
                break;
            }
        }
        if (deviceEntry != null) {
            // 5 × 1000 = 5000 ms before the entry is actually dropped.
            long DEVICE_DETACHED_TIMEOUT_MS = 5 * 1000; // in ms
            // The entry is the message token, so removeCallbacksAndMessages(entry) in
            // onInputDeviceAdded cancels only this device's pending removal.
            handler.postAtTime(
                new RemoveDeviceTask(this, deviceEntry),
                deviceEntry, SystemClock.uptimeMillis() + DEVICE_DETACHED_TIMEOUT_MS);
        }
    }

    /**
     * Fields are mutable because a reconnection overwrites the device and id of an existing entry.
     */
    public class DeviceEntry {
        public InputDevice device;
        public int id;

        public DeviceEntry(InputDevice device, int id) {
            this.device = device;
            this.id = id;
        }
    }

    public interface DeviceListener {
        void onDeviceAdded(InputDevice device);
        void onDeviceRemoved(InputDevice device);
    }
}
