/*
 * Groups a titled section with an int type, a GenreBean list and an ArrayList of RadioBean.
 */
package com.music.youngradiopro.data.bean;

import java.util.ArrayList;
import java.io.Serializable;
import java.util.List;

public class RadioSectionBean implements Serializable {
    public List<GenreBean> genres_data;
    public String title;
    public int type;
    /**
     * Declared as ArrayList, so assigning another List implementation will not compile.
     */
    public ArrayList<RadioBean> info;
}
