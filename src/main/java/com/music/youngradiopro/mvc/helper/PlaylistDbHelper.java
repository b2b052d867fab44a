/*
 * Reads playlists and saved song lists from the LiteOrm database obtained through LiteOrmHolder,
 * and offers lookups and counts over them. Every playlist lookup goes through getAllPlaylists,
 * which queries all Playlist rows and saves either built-in playlist (named by
 * ItemFactory.favoriteName or ItemFactory.unfavoriteName) that is absent, so a read can also
 * write. The secondary lookups match favoriteName, while the primary lookups and getPrimarySongs
 * match unfavoriteName. Song-list and video counts come from MediaListUtils, and LocalSongList and
 * LocalSong2 rows are queried directly.
 */
package com.music.youngradiopro.mvc.helper;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ItemFactory;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDbHelper {

    /**
     * Each call queries the database again, with no in-memory cache, and returns null when no name
     * matches.
     */
    public static Playlist findSecondaryPlaylist() {
        List<Playlist> favoritePlaylists = getAllPlaylists();
        for (Playlist playlist : favoritePlaylists) {
            // equals on playlist.name needs every stored playlist to have a non-null name.
            if (playlist.name.equals(ItemFactory.favoriteName)) {
                return playlist;
            }
        }
        return null;
    }

    /**
     * Returns 0 when the playlist or its song list is missing.
     */
    public static int countSecondaryPlaylistSongs() {
        Playlist playlist = findSecondaryPlaylist();
        return playlist != null && playlist.songs != null ? playlist.songs.size() : 0;
    }

    /**
     * These counts come from MediaListUtils rather than from the database queried in this class.
     */
    public static int countSongListItems() {
        return MediaListUtils.getPlayableAudios().size();
    }

    public static int countPresenterItems() {
        return MediaListUtils.getVideoItems().size();
    }

    /**
     * Keeps only playlists whose albumId is non-null; an empty albumId string still counts.
     */
    public static List<Playlist> getAlbumPlaylists() {
        List<Playlist> output = new ArrayList<>();
        List<Playlist> allPlaylists = getAllPlaylists();
        for (Playlist playlist : allPlaylists) {
            if (playlist.albumId != null)
                output.add(playlist);
        }
        return output;
    }

    public static int countAlbumPlaylists() {
        return getAlbumPlaylists().size();
    }

    // loads all stored playlists, creating the two built-in ones when they are missing
    private static List<Playlist> getAllPlaylists() {
        // The query results are copied here only for the name checks; the list actually returned
        // is fetchedPlaylists, extended with any newly saved built-ins.
        List<Playlist> cachedPlaylists = new ArrayList<>();

        DataBase db = LiteOrmHolder.getInstance();
        List<Playlist> fetchedPlaylists = db.query(Playlist.class);
        if (fetchedPlaylists != null && fetchedPlaylists.size() > 0) {
            cachedPlaylists.addAll(fetchedPlaylists);
        }

        boolean hasFavorite = false;
        for (Playlist pl : cachedPlaylists) {
            if (pl.name.equals(ItemFactory.favoriteName)) {
                hasFavorite = true;
                break;
            }
        }
        // The row is saved before the method returns, so the next call finds it in the query and
        // creates no second copy.
        if (!hasFavorite) {
            Playlist newFavorite = ItemFactory.createFavoriteItem(App.getAppContext());
            db.save(newFavorite);
            fetchedPlaylists.add(newFavorite);
        }

        // Searches the copied query results, so a favorite created just above has no effect on
        // this search.
        boolean hasUnfavorited = false;
        for (Playlist pl : cachedPlaylists) {
            if (pl.name.equals(ItemFactory.unfavoriteName)) {
                hasUnfavorited = true;
                break;
            }
        }
        if (!hasUnfavorited) {
            Playlist newUnfavorite = ItemFactory.createUnfavoriteItem(App.getAppContext());
            db.save(newUnfavorite);
            fetchedPlaylists.add(newUnfavorite);
        }
        return fetchedPlaylists;
    }

    /**
     * Collects the songs of the unfavoriteName playlist, the same one findPrimaryPlaylist returns.
     * The songs are copied into a new list, so changing the result leaves the playlist's own list
     * untouched.
     */
    public static List<Song> getPrimarySongs() {
        List<Playlist> allPlaylists = getAllPlaylists();
        Playlist myFavorite = null;
        for (Playlist playlist : allPlaylists) {
            if (playlist.name.equals(ItemFactory.unfavoriteName)) {
                myFavorite = playlist;
                break;
            }
        }
        List<Song> output = new ArrayList<>();
        if (myFavorite != null && myFavorite.songs != null) {
            List<Song> songs = myFavorite.songs;

            output.addAll(songs);
        }
        return output;
    }

    public static Playlist findPrimaryPlaylist() {
        List<Playlist> favoritePlaylists = getAllPlaylists();
        for (Playlist playlist : favoritePlaylists) {
            if (playlist.name.equals(ItemFactory.unfavoriteName)) {
                return playlist;
            }
        }
        return null;
    }

    /**
     * Returns 0 when the playlist or its song list is missing.
     */
    public static int countPrimaryPlaylistSongs() {
        Playlist playlist = findPrimaryPlaylist();
        return playlist != null && playlist.songs != null ? playlist.songs.size() : 0;
    }

    /**
     * Reads every LocalSongList row; a null or empty query result gives an empty list, never null.
     */
    public static List<LocalSongList> getAllFavorites() {
        List<LocalSongList> output = new ArrayList<>();

        DataBase db = LiteOrmHolder.getInstance();
        ArrayList<LocalSongList> tmpList = db.query(LocalSongList.class);

        if (tmpList != null && tmpList.size() > 0) {
            output.addAll(tmpList);
        }
        return output;
    }

    /**
     * Matches LocalSong2 rows whose configured column is in the one-element set {index}, which
     * acts as an equality filter; the result is an empty list rather than null when nothing
     * matches.
     */
    public static List<LocalSong2> querySongsByIndex(int index) {
        DataBase db = LiteOrmHolder.getInstance();
        List<LocalSong2> fetchedSongs = db.query(QueryBuilder.create(LocalSong2.class)
                .whereIn(ConfigHelper.decryptAes("", ""), Integer.valueOf(index)));
        List<LocalSong2> realSongs = new ArrayList<>();
        if (fetchedSongs != null && fetchedSongs.size() > 0) {
            realSongs.addAll(fetchedSongs);
        }
        return realSongs;
    }

    /**
     * Runs a full query just to count rows.
     */
    public static int countAllFavorites() {
        return getAllFavorites().size();
    }
}
