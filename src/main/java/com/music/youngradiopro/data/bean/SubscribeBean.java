/*
 * Extends HistoryEntryBean with the strings s_quality, s_update and s_ss_eps, and orders instances
 * by comparing their own savedate with what BeanComparator.saveDate returns for the other object.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SubscribeBean extends HistoryEntryBean {
    public String s_quality;
    public String s_update;
    public String s_ss_eps;

    /**
     * If savedate is null on this object, the call throws NullPointerException.
     */
    public int compareTo(Object other) {
        return savedate.compareTo(BeanComparator.saveDate(other));
    }

    public String getMovieId() {
        return movieId;
    }

    public static class DataBean2 implements Serializable {
    }

    public static class DataBean3 implements Serializable {
    }
}
