/*
 * Plain data holder that pairs a string id with an int count and a long time value.
 */
package com.music.youngradiopro.newplayer.bean;

public class IdCountBean {
    public String id;
    public int num;
    public long time;
}
