/*
 * Serializable holder for one combined-search entry: an int type, a boolean isShowLine, related
 * words, and three list-of-lists fields typed with SearchAllBean nested classes.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class SearchAllItem implements Serializable {
    public int type;
    /**
     * Each outer element is itself a list, so these results arrive grouped rather than flat.
     */
    public List<List<SearchAllBean.SearceAllSearchMovieDetail>> mtt_list;
    public boolean isShowLine;
    public List<String> rltd_word;
    public List<List<SearchAllBean.SearceAllSearchYoutubeBean>> sng_list;
    public List<List<SearchAllBean.SearceAllPlayListBean>> play_list;
}
