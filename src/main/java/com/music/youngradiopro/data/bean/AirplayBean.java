/*
 * Serializable pair of string fields named bundleid and dataBean3.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AirplayBean implements Serializable {
    public String bundleid;
    public String dataBean3;
}
