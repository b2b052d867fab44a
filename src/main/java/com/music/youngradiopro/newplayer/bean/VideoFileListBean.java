/*
 * Wraps a list of VideoFileBean entries in a single public data field.
 */
package com.music.youngradiopro.newplayer.bean;

import java.util.List;

public class VideoFileListBean {
    public List<VideoFileBean> data;

}
