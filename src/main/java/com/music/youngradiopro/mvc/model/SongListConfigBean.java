package com.music.youngradiopro.mvc.model;

public class SongListConfigBean {

    // sort by date
    public static final int SortType_Date = 101;
    // sort by name
    public static final int SortType_Name = 102;

    // 1. show type
    public int showType = 0;
    // 2. config type
    public int type = -1;
    public String youtubeId;
    // 3. sort status
    public int sortStatus;

    // 4.show mode
    public boolean isShowAllTask;

    public boolean isFromHome;
    public int source;
}
