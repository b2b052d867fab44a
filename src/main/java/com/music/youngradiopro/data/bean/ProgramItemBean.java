/*
 * Holds an item's int type and open_mode, replay list data typed from ReplayInfoBean, title
 * strings and mType3ReplayVideoType, all as public fields with no accessors.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ProgramItemBean implements Serializable {
    public int type;
    public List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> mReplayListData;
    public String secdisplayname;
    public int open_mode;
    public String moreTitle;
    public String mVipChannelData;
    public String mReplayRecData;
    public int mType3ReplayVideoType;
}
