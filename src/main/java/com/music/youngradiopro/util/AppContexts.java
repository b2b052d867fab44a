package com.music.youngradiopro.util;

/**
 * The application context and resources of AppUiUtils under another name.
 */
public class AppContexts extends AppUiUtils {

}
