/*
 * Holds the notification id and two strings produced by ConstantStrings.decryptAes at class load;
 * the prefix begins with the app's package name.
 */
package com.music.youngradiopro.ui.notifications;

import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.StoragePaths;

public class NotificationConstants {
    public static final int NOTIFICATION_ID = 1;

    public static final String NOTIFICATION_PREFIX = StoragePaths.packageName + ConstantStrings.decryptAes("", "");

    public static final String NOTIFICATION_SUFFIX = ConstantStrings.decryptAes("", "");
}
