/*
 * Sets up process-wide state when the app starts and tracks, through activity lifecycle callbacks,
 * which activity was last created, started and resumed. It exposes these, along with a set of
 * shared flags and stores, as static fields. onCreate builds one SPZYUtils and opens one
 * SharedPreferences file, putting each under two field names that start out as the same object.
 * instance is set in attachBaseContext, before onCreate. Every Context getter goes through
 * getAppContext, which throws NullPointerException if called before that.
 */
package com.music.youngradiopro.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.music.youngradiopro.mvc.utils.SPZYUtils;
import com.music.youngradiopro.newplayer.player.BasePlayerController;

import org.xutils.x;

/**
 * The Application: the app-wide context, the foreground activity and the shared flags and stores.
 */
public class App extends Application {

    private static App instance;
    private static Activity startedActivity;
    /**
     * Null between the resumed activity's pause and the next resume.
     */
    public static Activity resumedActivity;
    public static Activity currentActivity;
    public static SPZYUtils cacheStore;
    public static SPZYUtils mACache;
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;

    /**
     * These flags start false and are not written anywhere in this class.
     */
    public static boolean adReady;
    public static boolean adBlocked;
    public static boolean adShown;
    public static boolean useSubscription;
    public static boolean isInitFinishGP;
    public static boolean lockScreenShowing;
    public static boolean lockScreenActive;
    public static boolean inBackground;
    public static boolean dialogShowing;
    public static boolean resumeFlag;
    public static boolean pendingInterstitial;
    public static boolean isGuideI;
    public static boolean adsEnabled;

    /**
     * Null until setPlayer is called.
     */
    private BasePlayerController player;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        cacheStore = new SPZYUtils();
        mACache = cacheStore;
        prefs = getSharedPreferences(SPZYUtils.FILE_NAME, Context.MODE_PRIVATE);
        preferences = prefs;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Moving from activity A to B, B starts before A stops, so onActivityStopped(A)
                // finds startedActivity is B and leaves inBackground false.
                startedActivity = activity;
                inBackground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared only if the paused activity is still the recorded one, so a late pause
                // of an older activity cannot wipe a newer one.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only the stop of the last started activity marks the app as in the background,
                // as when Home stops it.
                if (startedActivity == activity) {
                    startedActivity = null;
                    inBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static App getEventSdk() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * k, l and m each return the same application context as getAppContext.
     */
    public static Context k() {
        return getAppContext();
    }

    public static Context l() {
        return getAppContext();
    }

    public static Context m() {
        return getAppContext();
    }

    public static Activity getStartedActivity() {
        return startedActivity;
    }

    public BasePlayerController getPlayer() {
        return player;
    }

    public void setPlayer(BasePlayerController player) {
        this.player = player;
    }
}
