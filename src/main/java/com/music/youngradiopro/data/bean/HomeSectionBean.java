package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeSectionBean implements Serializable {
    public int type;
    public String featureData;
    public String display_type;
    public String secdisplayname;
    public String mlist_id;
    public String videoType;
    public String data_type;
    public String secname;
    public String moreTitle;
    public List<DownloadEntryBean> dlData;
    public String historyData;
    public String MData;
    public String collectData;
    public String title;
    public String genres_data;
    public String id;
    public String info;
}
