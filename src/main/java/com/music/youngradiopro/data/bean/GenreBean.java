/*
 * Carries two public string fields, id and genres_name, with no accessors.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GenreBean implements Serializable {
    public String id;
    public String genres_name;
}
