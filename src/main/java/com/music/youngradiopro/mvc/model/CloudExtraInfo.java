/*
 * Wraps a single SongSheetBean under the data field.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CloudExtraInfo implements Serializable {
    public SongSheetBean data;
}
