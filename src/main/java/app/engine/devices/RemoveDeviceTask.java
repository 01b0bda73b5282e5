/*
 * Runs as DeviceMonitor's delayed removal: it drops one entry from the monitor's list, then
 * reports that entry's device to each listener, so listeners already see the shortened list.
 */
package app.engine.devices;

public final class RemoveDeviceTask implements Runnable {
    public final DeviceMonitor monitor;
    public final DeviceMonitor.DeviceEntry entry;

    @Override
    public final void run() {
        monitor.devices.remove(entry);
        for (DeviceMonitor.DeviceListener listener : monitor.listeners) {
            listener.onDeviceRemoved(entry.device);
        }
    }

    public RemoveDeviceTask(DeviceMonitor deviceMonitor, DeviceMonitor.DeviceEntry deviceEntry) {
        this.monitor = deviceMonitor;
        this.entry = deviceEntry;
    }
}
