/*
 * Fetches Firebase Remote Config, activates the result, and passes the string stored under one
 * fixed key to the callback whether or not the fetch succeeded.
 */
package com.music.youngradiopro.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigLoader {

    private static FirebaseRemoteConfig remoteConfig;

    /**
     * The key is worked out once, when the class is loaded.
     */
    private static final String configKey = ConfigHelper.decryptAes("", "");

    public interface ConfigCallback {
        void onReady(String configJson);
    }

    public static void fetchConfig(ConfigCallback callback) {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        remoteConfig.setConfigSettingsAsync(settings);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    // This runs on success and on failure, so after a failed fetch it passes
                    // whatever value was last activated, or the default.
                    String config = remoteConfig.getString(configKey);
                    if (callback != null) {
                        callback.onReady(config);
                    }
                });
    }
}
