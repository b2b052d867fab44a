/*
 * Holds a single name string.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class NwpyBean implements Serializable {
    public String name;
}
