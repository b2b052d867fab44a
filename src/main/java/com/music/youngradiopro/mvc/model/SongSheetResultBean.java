/*
 * Serializable wrapper whose data field holds one SongSheetBean.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SongSheetResultBean implements Serializable {
    public SongSheetBean data;
}
