/*
 * Holds only a user_name string.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class ContentBean implements Serializable {
    public String user_name;
}
