/*
 * Runnable posted by DeviceDiscoveryListener that removes a lost device from castDevices2 only;
 * castDevices keeps it, and the next addition recopies castDevices2 from castDevices.
 */
package com.music.youngradiopro.ui.activity;

import com.connectsdk.device.ConnectableDevice;

class DeviceRemovalTask implements Runnable {
    final ConnectableDevice device;
    final DeviceDiscoveryListener listener;

    DeviceRemovalTask(DeviceDiscoveryListener listener, ConnectableDevice device) {
        this.listener = listener;
        this.device = device;
    }

    @Override
    public void run() {
        listener.activity.castDevices2.remove(device);
    }
}
