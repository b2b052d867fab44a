/*
 * Counts user actions for one search word: like, download, share, manual switch and playlist play
 * counts. It also holds int flags for whether each kind of action happened, plus the set of
 * distinct played track names. Counters go up by one through the *Add methods and down by one
 * through the remove and set methods, each of which stops at zero, so these paths never make a
 * count negative. The flags are plain ints set directly. DataHolder creates one of these per word
 * and stores it keyed by getWord().
 */
package com.music.youngradiopro.data;

import java.util.HashMap;
import java.util.Map;

public class SearchPoint {
    private String word;
    private int type;

    //喜欢的数量
    private int like_music_num;

    //下载的数量
    private int down_music_num;

    //分享的数量
    private int share_music_num;

    private int next_music_num;

    //播放列表播放音乐
    private int playlist_music_num;

    //是否产生喜欢行为
    private int if_like_music;
    //是否产生下载行为
    private int if_down_music;
    //是否产生分享行为
    private int if_share_music;
    //是否进行手动切换歌曲
    private int if_next_music;
    //是否进行播放列表歌曲
    private int if_playlist_music;


    /**
     * Used as a set: the track name is both key and value, so repeated names collapse into one
     * entry.
     */
    private Map<String, String> playlistMusicMap = new HashMap<>();


    /**
     * Returns the number of distinct names recorded through setPlaylistMusicMap, which is separate
     * from playlist_music_num.
     */
    public int getPlay_music() {
        return playlistMusicMap.size();
    }

    public void clearPlaylistMusicMap() {
        playlistMusicMap.clear();
    }

    public int getDown_music_num() {
        return down_music_num;
    }

    public int getIf_down_music() {
        return if_down_music;
    }

    public int getIf_like_music() {
        return if_like_music;
    }

    public int getIf_next_music() {
        return if_next_music;
    }

    public int getIf_playlist_music() {
        return if_playlist_music;
    }

    public int getIf_share_music() {
        return if_share_music;
    }

    public int getLike_music_num() {
        return like_music_num;
    }

    public int getNext_music_num() {
        return next_music_num;
    }

    public int getPlaylist_music_num() {
        return playlist_music_num;
    }

    public int getShare_music_num() {
        return share_music_num;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }

    public void setDown_music_numAdd() {
        this.down_music_num += 1;
    }

    /**
     * Decrements only when the count is above zero. For example, 3 becomes 2, while 0 stays 0.
     */
    public void setDown_music_numRemove() {
        if (this.down_music_num == 0) {
            return;
        } else {
            this.down_music_num -= 1;
        }
    }

    public void setIf_down_music(int if_down_music) {
        this.if_down_music = if_down_music;
    }

    public void setIf_like_music(int if_like_music) {
        this.if_like_music = if_like_music;
    }

    public void setIf_next_music(int if_next_music) {
        this.if_next_music = if_next_music;
    }

    public void setIf_playlist_music(int if_playlist_music) {
        this.if_playlist_music = if_playlist_music;
    }

    public void setIf_share_music(int if_share_music) {
        this.if_share_music = if_share_music;
    }

    public void setLike_music_numAdd() {
        this.like_music_num += 1;
    }

    public void setLike_music_numRemove() {
        if (this.like_music_num == 0) {
            return;
        } else {
            this.like_music_num -= 1;
        }
    }

    public void setNext_music_numAdd() {
        this.next_music_num += 1;
    }

    /**
     * Decrements next_music_num by one with the same zero floor as the other decrements.
     */
    public void setNext_music_numRemove(int next_music_num) {
        if (this.next_music_num == 0) {
            return;
        } else {
            this.next_music_num -= 1;
        }
    }

    /**
     * Adding a name that is already present keeps the map size the same, so getPlay_music counts
     * each track once.
     */
    public void setPlaylistMusicMap(String musicName) {
        this.playlistMusicMap.put(musicName, musicName);
    }

    /**
     * Decrements playlist_music_num by one and leaves it at zero when it is already zero.
     */
    public void setPlaylist_music_num(int playlist_music_num) {
        if (this.playlist_music_num == 0) {
            return;
        } else {
            this.playlist_music_num -= 1;
        }
    }

    public void setPlaylist_music_numAdd() {
        this.playlist_music_num += 1;
    }

    /**
     * Decrements share_music_num by one with a zero floor; for example, 1 becomes 0, and a later
     * call leaves it at 0.
     */
    public void setShare_music_num(int share_music_num) {
        if (this.share_music_num == 0) {
            return;
        } else {
            this.share_music_num -= 1;
        }
    }

    public void setShare_music_numAdd() {
        this.share_music_num += 1;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }


}
