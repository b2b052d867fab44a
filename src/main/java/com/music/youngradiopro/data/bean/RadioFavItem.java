/*
 * Holds a station entry with an id, a play date, and stream data in two forms: one string in
 * streams and a list in stream.
 */
package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;
import java.util.List;

public class RadioFavItem implements Serializable {
    public Date playDate;
    public String streams;
    public List<String> stream;
    public String id;
}
