/*
 * Holds only a lazily created singleton, with no other state or behaviour.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

public class AdNativeSingleTool {
    private static String TAG=AdNativeSingleTool.class.getSimpleName();
    private static AdNativeSingleTool instance;

    private AdNativeSingleTool() {
    }

    /**
     * Creates the instance on first call, under a class lock with a second null check.
     */
    public static AdNativeSingleTool getInstance() {
        if (instance == null) {
            synchronized (AdNativeSingleTool.class) {
                if (instance == null)
                    instance = new AdNativeSingleTool();
            }
        }
        return instance;
    }


}
