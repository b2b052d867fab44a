/*
 * Extends CollectionBean with the strings desc and browser, and orders instances by their savedate
 * against what BeanComparator.saveDate returns for the other object.
 */
package com.music.youngradiopro.data.bean;

public class TopicBean extends CollectionBean {
    public String desc;
    public String browser;

    public int compareTo(Object other) {
        return savedate.compareTo(BeanComparator.saveDate(other));
    }

    public String getMovieId() {
        return movieId;
    }
}
