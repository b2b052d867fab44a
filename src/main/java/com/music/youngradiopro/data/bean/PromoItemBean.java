/*
 * Holds an id and a title string, both public and with no accessors.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PromoItemBean implements Serializable {
    public String id;
    public String title;
}
