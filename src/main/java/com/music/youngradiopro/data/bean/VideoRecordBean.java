/*
 * Serializable holder for a single videoId string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class VideoRecordBean implements Serializable {
    public String videoId;
}
