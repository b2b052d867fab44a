/*
 * Collects in one mutable object the many optional values that a playback request can carry: ids
 * of several kinds, titles and covers, flags, a position index, an episode list, a Playlist, a
 * RadioBean, a PlayQueue and an android Context. Callers set only the fields they need. Every
 * field left unset keeps its Java default (null, 0 or false), so each getter's result may be
 * unset. The class is Serializable, but serialization succeeds only if every non-null field value
 * is itself serializable.
 */
package com.music.youngradiopro.data.event;

import android.content.Context;

import com.music.youngradiopro.data.bean.MovieEpisodeBean;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;

import java.io.Serializable;
import java.util.List;

/**
 * 播放事件所需要的参数
 */

public class PlaylistParams  implements Serializable {

    /**
     * Numeric playlist id, separate from the String fields playlist_id and mlistId; setting any
     * one of them leaves the others unchanged.
     */
    private    long playlistId;
    /**
     * No range check is made, so an index outside beanlist or the playlist is stored as given.
     */
    private    int index;
    private    List<MovieEpisodeBean.MovieTVSeriesMyflixerDetailEPSBean2> beanlist;
    private Playlist playList;
    private  int type;
    private RadioBean radio;
    private int showType;
    private String season_id;
    private String movieId;
    private  String id;
    private  String title;
    private boolean isfolder;
    private  String imgs;
    /**
     * source and source1 are two independent ints; neither setter changes the other.
     */
    private  int source;
    private  String watch_id;
    private boolean isShuffed;
    private PlayQueue playQueue;
    private String path;
    private String ttsource;
    private String playlist_id;
    /**
     * Android Context does not implement Serializable, so this field must be null when the object
     * is serialized, or writeObject throws NotSerializableException.
     */
    private Context context;
    private String name;
    private String cover;
    private String TVtitle;
    private int page_type;
    private  String mlistId;
    private int source1;
    private boolean isshowDelete;
    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getimgs() {
        return imgs;
    }
    public void setimgs(String imgs) {
        this.imgs = imgs;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public boolean isIsfolder() {
        return isfolder;
    }

    /**
     * The argument, though named playlist_id, is stored in isfolder; the playlist_id field is set
     * only by setPlaylist_id.
     */
    public void setIsfolder(boolean playlist_id) {
        this.isfolder = playlist_id;
    }


    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getWatch_id() {
        return watch_id;
    }

    public void setWatch_id(String watch_id) {
        this.watch_id = watch_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public RadioBean getRadio() {
        return radio;
    }

    public void setRadio(RadioBean radio) {
        this.radio = radio;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public Playlist getPlayList() {
        return playList;
    }

    public void setPlayList(Playlist playList) {
        this.playList = playList;
    }

    public long getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the stored list reference itself, and setBeanlist stores the caller's list without
     * copying, so a change made through either reference is seen by this object.
     */
    public List<MovieEpisodeBean.MovieTVSeriesMyflixerDetailEPSBean2> getBeanlist() {
        return beanlist;
    }

    public void setBeanlist(List<MovieEpisodeBean.MovieTVSeriesMyflixerDetailEPSBean2> beanlist) {
        this.beanlist = beanlist;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShuffed() {
        return isShuffed;
    }

    public void setShuffed(boolean shuffed) {
        isShuffed = shuffed;
    }

    public PlayQueue getPlayQueue() {
        return playQueue;
    }

    public void setPlayQueue(PlayQueue playQueue) {
        this.playQueue = playQueue;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTtsource() {
        return ttsource;
    }

    public void setTtsource(String ttsource) {
        this.ttsource = ttsource;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTVtitle() {
        return TVtitle;
    }

    public void setTVtitle(String TVtitle) {
        this.TVtitle = TVtitle;
    }

    public int getPage_type() {
        return page_type;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public String getMlistId() {
        return mlistId;
    }

    public void setMlistId(String mlistId) {
        this.mlistId = mlistId;
    }

    public int getSource1() {
        return source1;
    }

    public void setSource1(int source1) {
        this.source1 = source1;
    }

    public boolean isIsshowDelete() {
        return isshowDelete;
    }

    public void setIsshowDelete(boolean isshowDelete) {
        this.isshowDelete = isshowDelete;
    }
}
