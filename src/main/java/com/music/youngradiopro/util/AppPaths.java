package com.music.youngradiopro.util;

/**
 * The storage paths and shared state of StoragePaths under the name most callers use.
 */
public class AppPaths extends StoragePaths {
    public static final String PACKAGE_NAME = packageName;
}
