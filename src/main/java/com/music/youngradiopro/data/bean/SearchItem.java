/*
 * Serializable pair of a title string and an isselect boolean that defaults to false.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchItem implements Serializable {
    public String title;
    public boolean isselect;
}
