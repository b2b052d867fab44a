package com.music.youngradiopro.util;

/**
 * The device, link and share helpers of AppInfoHelper under the name some callers use.
 */
public class DeviceUtils extends AppInfoHelper {
}
