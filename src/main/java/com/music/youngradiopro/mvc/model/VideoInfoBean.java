/*
 * One video file's details; size and date are kept as strings, and every field starts empty.
 */
package com.music.youngradiopro.mvc.model;

/***
 * youtube video info
 */
public class VideoInfoBean {

    public String title = "";
    public String ytbid = "";
    public String video_type = "";
    public String artist = "";
    public String path = "";
    public String definition = "";
    public String size = "";
    public String date = "";

}
