/*
 * Wraps one SettingsDataBean; getData returns it unchanged, or null if never set.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SettingsResponseBean implements Serializable {
    public SettingsDataBean data;

    public SettingsDataBean getData() {
        return data;
    }
}
