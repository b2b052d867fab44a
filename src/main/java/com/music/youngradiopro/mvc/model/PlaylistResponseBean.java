/*
 * Serializable wrapper carrying one PlaylistDataBean in its data field.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PlaylistResponseBean implements Serializable {
    public PlaylistDataBean data;
}
