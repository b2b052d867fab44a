/*
 * Serializable holder of three string fields: l3, bundleid and l2.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AppPackBean implements Serializable {
    public String l3;
    public String bundleid;
    public String l2;
}
