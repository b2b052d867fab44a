package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ProgramSectionBean implements Serializable {
    public int type;
    public String mReplayListData;
    public int open_mode;
    public String secdisplayname;
    public String moreTitle;
}
