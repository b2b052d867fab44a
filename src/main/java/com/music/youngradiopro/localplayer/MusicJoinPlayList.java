/*
 * One row of the many-to-many link between songs and play lists.
 * LocalPlayListDao.getPlaylistsByMusicId joins on playylistId and filters on musicId to list every
 * play list that holds a song. The empty constructor allows creating a bare instance, and the
 * three-argument one sets every field at once.
 */
package com.music.youngradiopro.localplayer;

/**
 * greenDAO entity joining a LocalMusic (musicId) to a LocalPlayList (playylistId).
 */
public class MusicJoinPlayList {
    private Long id;
    private Long playylistId;
    private Long musicId;

    public MusicJoinPlayList(Long id, Long playylistId, Long musicId) {
        this.id = id;
        this.playylistId = playylistId;
        this.musicId = musicId;
    }

    public MusicJoinPlayList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPlayylistId() {
        return this.playylistId;
    }

    public void setPlayylistId(Long playylistId) {
        this.playylistId = playylistId;
    }

    public Long getMusicId() {
        return this.musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }
}
