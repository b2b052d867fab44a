/*
 * Playlist of Song items saved by LiteOrm in the "playlist" table. name and albumId are unique,
 * and songs is mapped one-to-many. The three addSong overloads skip duplicate youtube_ids and keep
 * numOfSongs equal to songs.size(). Navigation uses the cursor playingIndex, moved by next/last
 * according to playMode. playingIndex is @Ignore, so a loaded playlist starts at NO_POSITION, and
 * prepare() is what moves it to 0. getCurrentSong reads the song under the cursor.
 */
package com.music.youngradiopro.data.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

@Table("playlist")
public class Playlist implements Serializable {
    public static final String COLUMN_FAVORITE = "favorite";
    public static final int NO_POSITION = -1;

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    @Unique
    public String name;
    @Unique
    public String albumId;
    public String cover;//播放列表封面
    public int numOfSongs;//歌曲数目
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    public List<Song> songs = new ArrayList<Song>();
    @Ignore
    public int playingIndex = NO_POSITION;
    public PlayMode playMode = PlayMode.LIST;

    @Column(COLUMN_FAVORITE)
    public boolean favorite;//是否我喜爱的播放列表
    public Date createdAt;//创建时间
    public Date updatedAt;

    @Ignore
    public boolean isChecked;//是否被选中

    /**
     * Draws again until the result differs from the current index when there are at least two
     * songs. Example: with 3 songs at index 1, a draw of 1 is discarded. Throws
     * IllegalArgumentException when the list is empty.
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
     * 增加一首播放的歌曲
     */
    public void addSong( @Nullable Song song) {
        // contains uses Song.equals, which compares several fields, so a copy of an existing track
        // with the same youtube_id can pass that check. The loop below then rejects it by id. That
        // loop calls equals on each stored song's youtube_id, so stored songs need a non-null id.
        if(song!=null && !songs.contains(song)){

            for (Song data:songs) {
                if (data.youtube_id.equals(song.youtube_id)){
                    return;
                }
            }
            songs.add(song);
            numOfSongs = songs.size();
        }

    }
    /**
     * Returns null rather than throwing when there is no position or the cursor is past the end.
     */
    public Song getCurrentSong() {
        if (playingIndex != NO_POSITION && songs != null && songs.size() > playingIndex) {
            return songs.get(playingIndex);
        }
        return null;
    }

    /**
     * Searches by id without reading or moving playingIndex, and returns the first match.
     */
    public Song getCurrentSongNew(String youtube_id) {
        if (youtube_id == null){
            return null;
        }
        for (Song song : songs ) {
            if (song != null){
                if (song.getYoutube_id() != null && song.getYoutube_id().equals(youtube_id)){
                    return song;
                }
            }
        }
        return null;
    }

    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    /**
     * Only checks for a non-empty list, because last() wraps from index 0 to the end.
     */
    public boolean hasLast() {
        return songs != null && songs.size()!=0;
    }

    /**
     * Returns false only for an empty list, or when shouldLoop is true in LIST mode at the final
     * index. Example: with 3 songs at index 2, 2+1>=3 gives false. SINGLE and SHUFFLE always
     * return true on a non-empty list.
     */
    public boolean hasNext(boolean shouldLoop) {
        if (songs.isEmpty()) {
            return false;
        }
        if (shouldLoop && playMode == PlayMode.LIST && playingIndex + 1 >= songs.size()) {
            return false;
        }

        return true;
    }

    /**
     * SINGLE mode falls to default and keeps the current index, which must therefore be valid.
     */
    public Song last() {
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
        return songs.get(playingIndex);
    }

    /**
     * Failures are turned into a null return, but playingIndex keeps its new value. Example: an
     * empty list in LIST mode sets the index to 0, then get(0) throws and null is returned. An
     * index past the end falls back to the first song.
     */
    public Song next() {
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
        try {
            if (songs.size()>playingIndex){
                return songs.get(playingIndex);
            }else {
                return songs.get(0);
            }

        }catch (Exception e){
            return null;
        }
    }

    /**
     * Must succeed before next/last are used on a freshly loaded playlist, because playingIndex is
     * not restored from the database.
     */
    public boolean prepare() {
        if (songs.isEmpty()) {
            return false;
        }
        if (playingIndex == NO_POSITION) {
            playingIndex = 0;
        }
        return true;
    }

    /**
     * Tries Song.equals first, then falls back to matching youtube_id. Removals before the cursor
     * decrement it. Example: songs [A,B,C] playing index 2; removing A leaves index 1, still C.
     * Removing the playing song leaves the cursor on the song that followed it.
     */
    public boolean removeSong(Song song) {
        if (song == null) return false;
        int index = songs.indexOf(song);
        if (index != NO_POSITION) {
            if (songs.remove(index) != null) {
                if (playingIndex > index) {
                    playingIndex -= 1;
                }
                numOfSongs = songs.size();
                return true;
            }
        } else {
            index = NO_POSITION;
            for (Iterator<Song> itr = songs.iterator(); itr.hasNext(); ) {
                index++;
                Song $song = itr.next();
                if (song.youtube_id.equals($song.youtube_id)) {
                    if (playingIndex > index) {
                        playingIndex -= 1;
                    }
                    itr.remove();
                    numOfSongs = songs.size();
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Starts the list with the given song and sets the count to 1.
     */
    public Playlist(Song song) {
        songs.add(song);
        numOfSongs = 1;
    }

    public Playlist() {
    }

    /**
     * TextUtils.equals is null-safe, so here a null youtube_id matches only another null. An index
     * at or beyond the size appends, and a negative index throws. playingIndex is not adjusted, so
     * inserting at or before the cursor changes which song getCurrentSong returns.
     */
    public void addSong(@Nullable Song song,int index) {
        if (song != null) {
            if (songs == null){
                songs = new ArrayList<Song>();
            }
            for (Song data:songs) {
                if (data != null && TextUtils.equals(data.youtube_id,song.youtube_id)){
                    return;
                }
            }
            if (index < songs.size()){
                songs.add(index,song);
            }else {
                songs.add(song);
            }

            numOfSongs = songs.size();
        }

    }

    /**
     * Here SINGLE steps backward like LIST, unlike last(), which holds the index in SINGLE. The
     * shouldLoop argument does not affect the result.
     */
    public Song last(boolean shouldLoop) {
        switch (playMode) {
            case SINGLE:
                playingIndex--;
                if (playingIndex < 0) playingIndex = songs.size() - 1;
                break;

            default:
            case LIST:
                playingIndex--;
                if (playingIndex < 0) playingIndex = songs.size() - 1;
                break;

            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;
        }
        return songs.get(playingIndex);
    }

    /**
     * SINGLE advances like LIST, and shouldLoop does not affect the result. There is no try/catch,
     * so an empty list throws here instead of returning null.
     */
    public Song next(boolean shouldLoop) {
        switch (playMode) {
            case SINGLE:
                playingIndex++;
                if (playingIndex >= songs.size()) playingIndex = 0;
                break;

            default:
            case LIST:
                playingIndex++;
                if (playingIndex >= songs.size()) playingIndex = 0;
                break;

            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;
        }
        return songs.get(playingIndex);
    }

    /**
     * Filters nulls, ids already in the playlist, and repeats within the incoming list, keeping
     * the first of each. Example: existing [x] with incoming [y,x,y,z] inserts [y,z]. An index at
     * or beyond the size appends, and playingIndex is not adjusted.
     */
    public void addSong(@Nullable List<Song> songList,int index) {
        if (songList!= null && !songList.isEmpty()) {
            if (songs == null){
                songs = new ArrayList<Song>();
            }
            //删除已加入过的歌曲
            List<Song> songList2 = new ArrayList<>();
            for (Song song:songList) {
                if (song == null){
                    continue;
                }
                boolean isAdd = false;
                for (Song data:songs) {
                    if (data != null && TextUtils.equals(data.youtube_id,song.youtube_id)){
                        isAdd = true;
                        break;
                    }
                }

                for (Song data:songList2) {
                    if (data != null && TextUtils.equals(data.youtube_id,song.youtube_id)){
                        isAdd = true;
                        break;
                    }
                }
                if (!isAdd){
                    songList2.add(song);
                }
            }
            if (songList2.isEmpty()){
                return;
            }
            if (index >= songs.size()){
                songs.addAll(songList2);
            }else {
                songs.addAll(index,songList2);
            }
            numOfSongs = songs.size();

        }
    }

}
