/*
 * Sorts a list of cast devices into one of three modes and reports the mode through a callback.
 * computeDeviceMode tests each device twice. The first test is isKnownDevice, which passes on any
 * of the service-id tests or on the combined id and friendly-name test. The second is
 * isFallbackServiceDevice, which checks a further service id but only for devices that are not
 * known. combineModes then turns the two "any device matched" results into a mode. Every
 * service-id test compares case-insensitively against a string from ConstantStrings.decryptAes, so
 * which devices match depends on those values.
 */
package com.music.youngradiopro.util;

import com.connectsdk.device.ConnectableDevice;

import java.util.List;

public class DeviceSelector {
    /**
     * Holds only the mode constants; the private constructor keeps it from being instantiated.
     */
    public static class DeviceMode {

        public static final int MODE_NONE = 0;
        public static final int MODE_ONE = 1;
        public static final int MODE_BOTH = 2;

        private DeviceMode() {
        }
    }

    public interface DeviceListCallback {
        void onDevicesResult(int mode, List<ConnectableDevice> deviceList);
    }

    public static void computeDeviceMode(List<ConnectableDevice> deviceList, DeviceListCallback callback) {
        // A null or empty list reports MODE_NONE at once, and the callback receives the same null
        // or empty list it was given.
        if (null == deviceList || deviceList.isEmpty()) {
            if (null != callback) {
                callback.onDevicesResult(DeviceMode.MODE_NONE, deviceList);
            }
            return;
        }

        final int size = deviceList.size();
        boolean[] routeFlags = new boolean[size];
        boolean[] enabledFlags = new boolean[size];
        for (int i = 0; i < deviceList.size(); i++) {
            ConnectableDevice device = deviceList.get(i);
            // Flags are stored per index first and scanned afterwards; only whether any flag is
            // set matters, not which device set it.
            routeFlags[i] = isKnownDevice(device);
            enabledFlags[i] = isFallbackServiceDevice(device);
        }

        boolean hasRoute = false;
        boolean hasEnabled = false;
        for (int i = 0; i < deviceList.size(); i++) {
            if (routeFlags[i]) {
                hasRoute = true;
            }
            if (enabledFlags[i]) {
                hasEnabled = true;
            }
        }

        int mode = combineModes(hasRoute, hasEnabled);
        if (null != callback) {
            callback.onDevicesResult(mode, deviceList);
        }
    }

    /**
     * Any fallback-service device gives MODE_BOTH, whether or not a known device is present; known
     * devices alone give MODE_ONE, and neither gives MODE_NONE. Example: flags (true, false) give
     * 1, while (false, true) and (true, true) both give 2.
     */
    private static int combineModes(boolean hasRoute, boolean hasEnabled) {
        if (hasRoute && !hasEnabled) {
            return DeviceMode.MODE_ONE;
        }
        if (hasRoute && hasEnabled) {
            return DeviceMode.MODE_BOTH;
        }
        if (!hasRoute && hasEnabled) {
            return DeviceMode.MODE_BOTH;
        }
        return DeviceMode.MODE_NONE;
    }


    public static boolean isFirstServiceId(String serviceId) {
        return ConstantStrings.decryptAes("", "").equalsIgnoreCase(serviceId);
    }


    public static boolean isFallbackServiceDevice(ConnectableDevice device) {
        if (device == null) {
            return false;
        }

        String serviceId = device.getServiceId();
        // The "&& !isKnownDevice" keeps the two groups apart: a device that passes a known-device
        // test never counts as a fallback device, even when its service id also matches here.
        return ConstantStrings.decryptAes("", "").equalsIgnoreCase(serviceId)
                && !isKnownDevice(device);
    }

    public static boolean isSecondServiceId(String serviceId) {
        return ConstantStrings.decryptAes("", "").equalsIgnoreCase(serviceId);
    }

    public static boolean isThirdServiceId(String serviceId) {
        return ConstantStrings.decryptAes("", "").equalsIgnoreCase(serviceId);
    }

    public static boolean isNamedServiceId(String serviceId, String friendlyName) {
        // Both the service id and the friendly name must match; equalsIgnoreCase returns false for
        // a null argument, so a device lacking either value fails this test.
        return ConstantStrings.decryptAes("", "").equalsIgnoreCase(serviceId)
                && ConstantStrings.decryptAes("", "").equalsIgnoreCase(friendlyName);
    }

    public static boolean isKnownDevice(ConnectableDevice device) {
        if (device == null) {
            return false;
        }

        String serviceId = device.getServiceId();
        // The checks run left to right and stop at the first match; a null device is rejected
        // before any service id is read.
        return isThirdServiceId(serviceId)
                || isSecondServiceId(serviceId)
                || isFirstServiceId(serviceId)
                || isNamedServiceId(serviceId, device.getFriendlyName());
    }
}
