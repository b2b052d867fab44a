/*
 * Holds two int values, type and downStatus, which are both 0 until set.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MusicDownloadBean implements Serializable {
    public int type;
    public int downStatus;
}
