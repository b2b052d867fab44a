package com.music.youngradiopro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.music.youngradiopro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GP";
  public static final int VERSION_CODE = 175;
  public static final String VERSION_NAME = "1.7.5";
  public static final boolean LOG_DEBUG = false;
}
