package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SectionBean implements Serializable {
    public int type;
    public List<PlayHistoryBean> historyData;
    public List<DownloadEntityBean> dlData;
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> MData;
    public List<Object> collectData;
}
