/*
 * Lazily creates one shared instance on the first getInstance call; getString and getText both
 * forward to getMyString.
 */
package com.music.youngradiopro.util;

/**
 * The language strings under the name most callers use; the lookup is LanguageStringUtils'.
 */
public class LanguageManager extends LanguageStringUtils {
    private static volatile LanguageManager instance;

    /**
     * Double-checked locking: init runs on a local object before it is assigned to the volatile
     * field, so no thread can see an instance whose init has not finished.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    LanguageManager manager = new LanguageManager();
                    manager.init();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public static boolean isRestrictedMode() {
        return isEnUs();
    }

    public String getString(int index) {
        return getMyString(index);
    }

    public String getText(int index) {
        return getMyString(index);
    }
}
