/*
 * Serializable pair of a name and an open_mode_value string.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class WebPageBean implements Serializable {
    public String name;
    public String open_mode_value;
}
