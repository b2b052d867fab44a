/*
 * Local playlist saved by LiteOrm in the "localplaylist" table, with its LocalSong list mapped
 * one-to-many. It keeps the cursor playingIndex, which last() and next() move according to
 * playMode, and which removeSong shifts so it keeps pointing at the same song.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

@Table("localplaylist")
public class LocalPlaylist implements Serializable {
    public long lastModify;
    public String cover;
    public String name;
    public int songNumber;
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    public List<LocalSong> songs = new ArrayList<LocalSong>();
    public PlayMode playMode = PlayMode.LIST;
    /**
     * -1 means no song is selected yet. From -1, next() in LIST mode goes to index 0 and last()
     * wraps to the final song.
     */
    public int playingIndex = -1;

    public int getId() {
        return id;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public List<LocalSong> getSongs() {
        return songs;
    }

    /**
     * Needs a non-empty list. In SINGLE mode the index is left unchanged, so it must already be
     * valid. Example: with 4 songs at index 0, LIST mode gives -1, which wraps to 3.
     */
    public LocalSong last() {
        switch (playMode) {
            case LIST:
                playingIndex--;
                if (playingIndex < 0) playingIndex = songs.size() - 1;
                break;

            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;

            default:
                break;
        }
        return getSongs().get(playingIndex);
    }

    /**
     * Same preconditions as last(). Example: with 4 songs at index 3, LIST mode gives 4, which
     * wraps to 0.
     */
    public LocalSong next() {
        switch (playMode) {
            case LIST:
                playingIndex++;
                if (playingIndex >= songs.size()) playingIndex = 0;
                break;

            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;

            default:
                break;
        }
        return getSongs().get(playingIndex);
    }

    /**
     * Draws again whenever the draw equals the current index, provided there are at least two
     * songs. With one song it returns 0. Random.nextInt throws IllegalArgumentException on an
     * empty list.
     */
    private int randomPlayIndex() {
        int random = new Random().nextInt(songs.size());
        if (songs.size() > 1 && random == playingIndex) {
            //discard same as current song
            random = randomPlayIndex();
        }
        return random;
    }

    /**
     * First looks the song up with List.indexOf. LocalSong does not override equals, so only the
     * same instance matches there, and the fallback then matches on absPath, which must be
     * non-null on the argument. Only removals before the cursor shift it. Example: songs [A,B,C]
     * playing index 2 (C); removing A leaves index 1, still C. Removing the playing song leaves
     * the index unchanged, so it now points at the following song.
     */
    public boolean removeSong(LocalSong localSong) {
        if (localSong == null) return false;
        int index = songs.indexOf(localSong);
        if (index != -1) {
            if (songs.remove(index) != null) {
                if (playingIndex > index) {
                    playingIndex -= 1;
                }
                return true;
            }
        } else {
            index = -1;
            for (Iterator<LocalSong> itr = songs.iterator(); itr.hasNext(); ) {
                index++;
                LocalSong $localSong = itr.next();
                if (localSong.getAbsPath().equals($localSong.getAbsPath())) {
                    if (playingIndex > index) {
                        playingIndex -= 1;
                    }
                    itr.remove();
                    return true;
                }
            }
        }
        return false;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public void setSongs(List<LocalSong> songs) {
        this.songs = songs;
    }

    public int getSongNumber() {
        return songNumber;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSongNumber(int songNumber) {
        this.songNumber = songNumber;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }
}
