/*
 * Groups collected items, downloads, Movies20Bean entries and BkqaBean history in lists, alongside
 * an int type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class LibraryDataBean implements Serializable {
   public List<CollectItemBean> collectData;
   public List<DownloadVideoBean> dlData;
   public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> MData;

   public List<BkqaBean> historyData;
   public int type;
}
