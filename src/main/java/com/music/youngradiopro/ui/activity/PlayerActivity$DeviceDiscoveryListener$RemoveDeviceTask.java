/*
 * Runnable posted to the UI thread when discovery loses a device. It removes the device from the
 * activity's connectableDevices list only, so castDevices keeps its entry.
 */
package com.music.youngradiopro.ui.activity;

import com.connectsdk.device.ConnectableDevice;

class PlayerActivity$DeviceDiscoveryListener$RemoveDeviceTask implements Runnable {
    final ConnectableDevice device;
    final PlayerActivity$DeviceDiscoveryListener listener;

    PlayerActivity$DeviceDiscoveryListener$RemoveDeviceTask(PlayerActivity$DeviceDiscoveryListener deviceDiscoveryListener, ConnectableDevice connectableDevice) {
        this.listener = deviceDiscoveryListener;
        this.device = connectableDevice;
    }

    @Override
    public void run() {
        this.listener.activity.connectableDevices.remove(this.device);
    }
}
