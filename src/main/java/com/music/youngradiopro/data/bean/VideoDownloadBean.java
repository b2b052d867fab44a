/*
 * Serializable pair of int codes, type and downStatus.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class VideoDownloadBean implements Serializable {
    public int type;
    public int downStatus;
}
