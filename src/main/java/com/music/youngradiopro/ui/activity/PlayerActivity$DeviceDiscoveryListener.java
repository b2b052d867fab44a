/*
 * Keeps the player activity's two device lists in step with discovery events. An added device is
 * merged into castDevices on the UI thread, and then connectableDevices is rebuilt as a copy of
 * it. Removals are posted as a RemoveDeviceTask. Failure and update events are ignored.
 */
package com.music.youngradiopro.ui.activity;

import android.text.TextUtils;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;

class PlayerActivity$DeviceDiscoveryListener implements DiscoveryManagerListener {
    final PlayerActivity activity;

    @Override // com.connectsdk.discovery.DiscoveryManagerListener
    public void onDiscoveryFailed(DiscoveryManager discoveryManager, ServiceCommandError serviceCommandError) {
    }

    @Override // com.connectsdk.discovery.DiscoveryManagerListener
    public void onDeviceUpdated(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
    }

    PlayerActivity$DeviceDiscoveryListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // com.connectsdk.discovery.DiscoveryManagerListener
    public void onDeviceAdded(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        Util.runOnUI(() -> {
            // Holds the index where the new device was placed. If it is still -1 after the loop,
            // no rule matched and the device is appended at the end.
            int i = -1;
            for (int i2 = 0; i2 < this.activity.castDevices.size(); i2++) {
                ConnectableDevice connectableDevice2 = this.activity.castDevices.get(i2);
                String friendlyName = connectableDevice.getFriendlyName();
                String friendlyName2 = connectableDevice2.getFriendlyName();
                // A null friendly name falls back to the model name. These fallback names are used
                // only in the ordering test below.
                if (friendlyName == null) {
                    friendlyName = connectableDevice.getModelName();
                }
                if (friendlyName2 == null) {
                    friendlyName2 = connectableDevice2.getModelName();
                }
                // An existing entry with no services is swapped for the new device, so [A with 0
                // services] plus B becomes [B]. The loop breaks right after, so the changed list
                // is not walked further.
                if (connectableDevice2.getServices().size() < 1) {
                    this.activity.castDevices.remove(connectableDevice2);
                    this.activity.castDevices.add(connectableDevice);
                    i = i2;
                    break;
                } else if (TextUtils.equals(connectableDevice2.getIpAddress(), connectableDevice.getIpAddress()) && TextUtils.equals(connectableDevice2.getFriendlyName(), connectableDevice.getFriendlyName()) && !discoveryManager.isServiceIntegrationEnabled() && TextUtils.equals(connectableDevice2.getServiceId(), connectableDevice.getServiceId())) {
                    this.activity.castDevices.remove(connectableDevice2);
                    this.activity.castDevices.add(connectableDevice);
                    return;
                } else if (friendlyName.compareToIgnoreCase(friendlyName2) < 0 && connectableDevice.getServices().size() > 1) {
                    this.activity.castDevices.add(connectableDevice);
                    i = i2;
                    break;
                }
            }
            if (i == -1) {
                this.activity.castDevices.add(connectableDevice);
            }
            // connectableDevices is cleared and refilled, so it mirrors castDevices after every
            // merge that reaches this point.
            this.activity.connectableDevices.clear();
            this.activity.connectableDevices.addAll(this.activity.castDevices);
        });
    }

    @Override // com.connectsdk.discovery.DiscoveryManagerListener
    public void onDeviceRemoved(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        Util.runOnUI(new PlayerActivity$DeviceDiscoveryListener$RemoveDeviceTask(this, connectableDevice));
    }
}
