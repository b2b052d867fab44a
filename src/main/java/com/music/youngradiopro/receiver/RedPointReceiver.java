package com.music.youngradiopro.receiver;

/**
 * The red-point receiver under the name the data sources use.
 */
public class RedPointReceiver extends NetworkReceiver {
    public static final String RED_POINT = ACTION;
}
