package com.music.youngradiopro.view.myexp;

/**
 * Whether a long comment is shown whole or cut to a few lines.
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
