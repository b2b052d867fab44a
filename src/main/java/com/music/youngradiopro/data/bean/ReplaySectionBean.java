/*
 * Public-field holder for one replay section: a tab name, three lists typed from
 * ReplayResponseBean, titles, and int type codes that default to 0.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class ReplaySectionBean {
    public String curTabName;
    public List<ReplayResponseBean.ReplayDDTO.ReplayListDTO> mReplayListData;
    public List<ReplayResponseBean.ReplayDDTO.ReplyRecDTO.ReplyRecData> mReplayRecData;
    public List<ReplayResponseBean.ReplayDDTO.ChannelDTO> mVipChannelData;
    public String moreTitle;
    public String type1More;
    public String type1Title;
    public String secdisplayname;
    public int type;
    public int mType3ReplayVideoType = 0;
    public int m_type;
    public int open_mode;
}
