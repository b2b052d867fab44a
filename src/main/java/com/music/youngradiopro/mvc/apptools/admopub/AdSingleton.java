/*
 * Lazily creates one shared instance using double-checked locking on the class object; the
 * constructor is private and the object holds only a tag string.
 */
package com.music.youngradiopro.mvc.apptools.admopub;

public class AdSingleton {

    private static AdSingleton instance;

    private String tag = getClass().getSimpleName();

    private AdSingleton() {

    }

    public static AdSingleton getInstance() {
        if (instance == null) {
            synchronized (AdSingleton.class) {
                if (instance == null) {
                    instance = new AdSingleton();
                }
            }
        }
        return instance;
    }

}
