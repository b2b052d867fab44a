/*
 * Keeps NwpzActivity's castDevices list and its castDevices2 mirror in step with Connect SDK
 * discovery events. Additions and removals are posted through Util.runOnUI so both lists change on
 * the UI thread. An addition edits castDevices and then rebuilds castDevices2 as a full copy of
 * it, while a removal is handed to DeviceRemovalTask and touches only castDevices2. Discovery
 * failures and device updates are ignored.
 */
package com.music.youngradiopro.ui.activity;

import android.text.TextUtils;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;

class DeviceDiscoveryListener implements DiscoveryManagerListener {
    final NwpzActivity activity;

    DeviceDiscoveryListener(NwpzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        // Every path below adds the device once, either by replacing an entry or by appending it;
        // an empty list fails the bounds test at once and goes straight to the append.
        Util.runOnUI(() -> {
            int i = 0;
            while (true) {
                if (i >= activity.castDevices.size()) {
                    // no position found, append at the end below
                    i = -1;
                    break;
                }
                ConnectableDevice existing = activity.castDevices.get(i);
                // Display names fall back to the model name when the friendly name is null.
                String deviceName = device.getFriendlyName() != null ? device.getFriendlyName() : device.getModelName();
                String existingName = existing.getFriendlyName() != null ? existing.getFriendlyName() : existing.getModelName();
                // An existing entry with no services is dropped and the new device appended; the
                // loop breaks at once, so removing during the index walk never skips an element.
                if (existing.getServices().size() < 1) {
                    activity.castDevices.remove(existing);
                    activity.castDevices.add(device);
                    break;
                } else {
                    // Same IP, friendly name and service id, with service integration off, counts
                    // as the same device: the old object is swapped out and the method returns
                    // early, so castDevices2 is not recopied on this path.
                    if (TextUtils.equals(existing.getIpAddress(), device.getIpAddress()) &&
                            TextUtils.equals(existing.getFriendlyName(), device.getFriendlyName()) &&
                            !manager.isServiceIntegrationEnabled() &&
                            TextUtils.equals(existing.getServiceId(), device.getServiceId())) {
                        activity.castDevices.remove(existing);
                        activity.castDevices.add(device);
                        return;
                    }
                    // add(device) appends at the end of the list, not at index i; the name test
                    // only decides whether the walk stops here. Example: a new "Bedroom" with two
                    // services meets an existing "Kitchen", so it is appended and the loop ends.
                    if (deviceName.compareToIgnoreCase(existingName) < 0 && device.getServices().size() > 1) {
                        activity.castDevices.add(device);
                        break;
                    }
                }
                i++;
            }
            if (i == -1) {
                activity.castDevices.add(device);
            }
            activity.castDevices2.clear();
            activity.castDevices2.addAll(activity.castDevices);
        });
    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
        Util.runOnUI(new DeviceRemovalTask(this, device));
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
    }
}
