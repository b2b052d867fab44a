/*
 * Wraps a single ConfigData object, which getData returns as stored, possibly null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class InviteInfoBean implements Serializable {
    public ConfigData data;

    public ConfigData getData() {
        return data;
    }
}
