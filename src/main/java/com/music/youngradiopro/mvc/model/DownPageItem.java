/*
 * Row that can carry a download video, song info, a song sheet and a topTrackId together.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class DownPageItem implements Serializable {
    public com.music.youngradiopro.data.bean.DownloadVideoBean downVideoBean;
    public SongInfo songInfoBean;
    public String topTrackId;
    public SongSheet songSheetBean;
}
