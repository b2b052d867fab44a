/*
 * Pairs stream data, as both a list and a single string, with a RadioFavItem kept in the field
 * named date.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class RadioHistoryRecord implements Serializable {
    public List<String> stream;
    public String streams;
    /**
     * Despite its name this holds a RadioFavItem, which carries its own playDate.
     */
    public RadioFavItem date;

    public RadioFavItem getDate() {
        return date;
    }

    public void setDate(RadioFavItem date) {
        this.date = date;
    }
}
