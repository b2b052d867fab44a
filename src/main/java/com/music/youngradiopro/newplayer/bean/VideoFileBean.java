/*
 * Plain data holder for one video entry: its id, its URL and its file size.
 */
package com.music.youngradiopro.newplayer.bean;

public class VideoFileBean {
    public long fileSize;
    public String id;
    public String videoUrl;

}
