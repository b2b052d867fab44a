package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ProgramSectionBean implements Serializable {
    public int type;
    public List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> mReplayListData;
    public int open_mode;
    public String secdisplayname;
    public String moreTitle;
}
