/*
 * Holds one lazily built AppLocalDataSource over the App instance and LiteOrmHelper's helper,
 * created on the first getInstance call.
 */
package com.music.youngradiopro.data;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.db.LiteOrmHelper;

/**
 * The one entry to the app's local data (AppContract): AppLocalDataSource over imusic.db.
 */
public class AppRepository extends AppLocalDataSource {
    private static volatile AppRepository sInstance;

    private AppRepository() {
        super(App.getInstance(), LiteOrmHelper.getInstance());
    }

    /**
     * Double-checked locking: the volatile field lets readers skip the lock once it is set, and
     * the second null check stops two threads from both building an instance.
     */
    public static AppRepository getInstance() {
        if (sInstance == null) {
            synchronized (AppRepository.class) {
                if (sInstance == null) {
                    sInstance = new AppRepository();
                }
            }
        }
        return sInstance;
    }
}
