/*
 * Bundles many optional values in one mutable object: a play queue, radio or playlist, movie and
 * TV identifiers, a list of episode beans, a path and index, and a Context. It has no constructor,
 * so every field starts at its Java default (null, 0 or false) until its setter runs; a sender
 * fills only the fields its case needs, and a reader must expect the rest to be unset. Each getter
 * returns its field exactly as stored and each setter overwrites it without any check.
 */
package com.music.youngradiopro.data.event;

import android.content.Context;

import com.music.youngradiopro.data.bean.MovieSeriesResponse;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;

import java.io.Serializable;
import java.util.List;

public class ShowAdEvent implements Serializable {

    private PlayQueue playQueue;
    private String id;
    /**
     * showType and type are separate ints; nothing here links them, so each keeps only what its
     * own setter last stored.
     */
    private int showType;
    private int type ;
    private String movieId;
    private String title;
    /**
     * watch_id and season_id are free-form strings; empty or null values are accepted as they are.
     */
    private String watch_id;
    private String season_id;
    private boolean isfolder;
    private boolean isshowDelete;
    private String name;
    private String imgs;
    private String TVtitle;
    /**
     * setBeanlist stores the caller's reference without copying it, so later changes to that list
     * show through getBeanlist.
     */
    private List<MovieSeriesResponse.MovieTVSeriesMyflixerDetailEPSBean2> beanlist;
    private String path;
    /**
     * No range check is made, so index may be negative or beyond the end of whatever list a reader
     * applies it to.
     */
    private int index;
    private RadioBean radio;
    private Playlist playList;
    private String mlistId;
    /**
     * source and source1 are independent ints with their own accessors; setting one leaves the
     * other at its previous value.
     */
    private int source;
    private int source1;
    private String cover;



    /**
     * Numeric playlist key; playlist_id below is a separate String key, and neither setter updates
     * the other.
     */
    private long playlistId;
    private int page_type;
    /**
     * Read through isShuffed and written through setShuffed; false until set.
     */
    private boolean isShuffed;
    private String playlist_id;

    /**
     * Holds a strong reference to whatever Context is set, for as long as this object stays
     * reachable.
     */
    private Context context;
    private String ttsource;

    public List<MovieSeriesResponse.MovieTVSeriesMyflixerDetailEPSBean2> getBeanlist() {
        return beanlist;
    }

    public Context getContext() {
        return context;
    }

    public String getCover() {
        return cover;
    }

    public int getIndex() {
        return index;
    }

    public String getMlistId() {
        return mlistId;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public int getPage_type() {
        return page_type;
    }

    public String getPath() {
        return path;
    }

    public Playlist getPlayList() {
        return playList;
    }

    public PlayQueue getPlayQueue() {
        return playQueue;
    }

    public long getPlaylistId() {
        return playlistId;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public RadioBean getRadio() {
        return radio;
    }

    public String getSeason_id() {
        return season_id;
    }

    public int getShowType() {
        return showType;
    }

    public int getSource() {
        return source;
    }

    public int getSource1() {
        return source1;
    }

    public String getTVtitle() {
        return TVtitle;
    }

    public String getTtsource() {
        return ttsource;
    }

    public int getType() {
        return type;
    }

    public String getWatch_id() {
        return watch_id;
    }

    /**
     * The accessors for id, imgs and title use all-lowercase names (getid/setid, getimgs/setimgs,
     * gettitle/settitle), so callers must use these exact spellings.
     */
    public String getid() {
        return id;
    }

    public String getimgs() {
        return imgs;
    }

    public String gettitle() {
        return title;
    }

    public boolean isIsfolder() {
        return isfolder;
    }

    public boolean isIsshowDelete() {
        return isshowDelete;
    }

    public boolean isShuffed() {
        return isShuffed;
    }

    public void setBeanlist(List<MovieSeriesResponse.MovieTVSeriesMyflixerDetailEPSBean2> beanlist) {
        this.beanlist = beanlist;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsfolder(boolean isfolder) {
        this.isfolder = isfolder;
    }

    public void setIsshowDelete(boolean isshowDelete) {
        this.isshowDelete = isshowDelete;
    }

    public void setMlistId(String mlistId) {
        this.mlistId = mlistId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayList(Playlist playList) {
        this.playList = playList;
    }

    public void setPlayQueue(PlayQueue playQueue) {
        this.playQueue = playQueue;
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public void setRadio(RadioBean radio) {
        this.radio = radio;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setShuffed(boolean isShuffed) {
        this.isShuffed = isShuffed;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSource1(int source1) {
        this.source1 = source1;
    }

    public void setTVtitle(String TVtitle) {
        this.TVtitle = TVtitle;
    }

    public void setTtsource(String ttsource) {
        this.ttsource = ttsource;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWatch_id(String watch_id) {
        this.watch_id = watch_id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setimgs(String imgs) {
        this.imgs = imgs;
    }

    public void settitle(String title) {
        this.title = title;
    }
}
