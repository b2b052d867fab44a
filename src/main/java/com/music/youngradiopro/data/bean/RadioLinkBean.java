/*
 * Holds name and url as strings and cover as an int.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RadioLinkBean implements Serializable {
    public String name;
    public int cover;
    public String url;
}
