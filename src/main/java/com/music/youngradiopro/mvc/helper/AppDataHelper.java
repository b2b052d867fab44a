/*
 * Reads the app's stored playlists through LiteOrm and turns them into lists and counts for
 * display. Every Playlist lookup goes through getPlayList, which queries all Playlist rows. If the
 * favorite or recently played list is missing by name, getPlayList creates it, saves it and
 * appends it, so even a read can write to the database. Each count method calls the matching data
 * method and returns its size, or 0 when the playlist or its songs are null. Downloaded audio and
 * video counts come from AudioListUtil instead of the database.
 */
package com.music.youngradiopro.mvc.helper;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SelfPlaylist;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.util.DBUtils;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;

public class AppDataHelper {

    /**
     * Builds the whole filtered list only to count it, so it also does getPlayList's database read
     * and any default-playlist saves.
     */
    public static int getOnlineFavlistcntNum() {
        List<Playlist> data = getOnlineFavlistData();
        return data.size();
    }

    public static List<Playlist> getOnlineFavlistData() {
        List<Playlist> result = new ArrayList<>();
        List<Playlist> playLists = getPlayList();
        for (Playlist list : playLists) {
            // Keeps only playlists whose albumId is set; any row with a null albumId is left out,
            // whatever its name.
            if (list.albumId != null) {
                result.add(list);
            }
        }
        return result;
    }


    /**
     * Copies the query result into a new list, because LiteOrm may return null, and then tops it
     * up with the two default playlists.
     */
    private static List<Playlist> getPlayList() {
        List<Playlist> result = new ArrayList<>();
        DataBase helper = LiteOrmHelper.getInstance();
        List<Playlist> list = helper.query(Playlist.class);
        if (list != null && list.size() > 0) {
            result.addAll(list);
        }

        boolean hasFav = false;
        for (Playlist playList : result) {
            if (playList.name.equals(DBUtils._KEY_FAVORITE)) {
                hasFav = true;
                break;
            }
        }
        // The default is saved before it is added, so the next call finds it in the query and does
        // not create it a second time.
        if (!hasFav) {
            Playlist favorite = DBUtils.generateFavoritePlayList(App.getContext());
            helper.save(favorite);
            result.add(favorite);
        }

        boolean hasRecent = false;
        for (Playlist playList : result) {
            if (playList.name.equals(DBUtils._KEY_RECENTLY)) {
                hasRecent = true;
                break;
            }
        }
        // Same check as for favorites, keyed on the recently played name; both defaults can be
        // created in one call.
        if (!hasRecent) {
            Playlist playRecent = DBUtils.generatePlayRecently(App.getContext());
            helper.save(playRecent);
            result.add(playRecent);
        }
        return result;
    }

    public static int getRecentcntNum() {
        Playlist data = getRecentcntData();
        // A missing playlist and a null song list both count as 0, so a recent list found with
        // songs == null gives 0 rather than throwing.
        if (data != null&&data.songs!=null) {
            return data.songs.size();
        }
        return 0;
    }

    /**
     * Returns the first playlist whose name exactly equals the recently played key, or null when
     * none matches.
     */
    public static Playlist getRecentcntData() {
        List<Playlist> playLists = getPlayList();
        Playlist favList = null;
        for (Playlist playList : playLists) {
            if (playList.name.equals(DBUtils._KEY_RECENTLY)) {
                favList = playList;
                break;
            }
        }
        return favList;
    }

    /**
     * Does the recent lookup itself and copies the songs into a new list, so callers can change
     * the result without touching the playlist; empty when the list or its songs are missing.
     */
    public static List<Song> getRecentSongs() {
        List<Playlist> playLists = getPlayList();
        Playlist recentlyPlayList = null;
        for (Playlist playList : playLists) {
            if (playList.name.equals(DBUtils._KEY_RECENTLY)) {
                recentlyPlayList = playList;
                break;
            }
        }
        List<Song> songs = new ArrayList<>();
        if (recentlyPlayList != null && recentlyPlayList.songs != null) {
            songs.addAll(recentlyPlayList.songs);
        }
        return songs;
    }

    public static int getFavsongcntNum() {
        Playlist playList = getFavsongcntData();
        if (playList != null&&playList.songs!=null) {
            return playList.songs.size();
        }
        return 0;
    }


    /**
     * Same lookup as getRecentcntData, keyed on the favorite name instead.
     */
    public static Playlist getFavsongcntData() {
        List<Playlist> playLists = getPlayList();
        Playlist favList = null;
        for (Playlist playList : playLists) {
            if (playList.name.equals(DBUtils._KEY_FAVORITE)) {
                favList = playList;
                break;
            }
        }
        return favList;
    }


    /**
     * SelfPlaylist rows are read directly, without the default creation done for Playlist; a null
     * or empty result gives an empty list.
     */
    public static List<SelfPlaylist> getSelflistcntData() {
        List<SelfPlaylist> result = new ArrayList<>();
        DataBase helper = LiteOrmHelper.getInstance();
        List<SelfPlaylist> query = helper.query(SelfPlaylist.class);
        if (query != null && query.size() > 0) {
            result.addAll(query);
        }
        return result;
    }

    public static int getSelflistcntNum() {
        List<SelfPlaylist> data = getSelflistcntData();
        return data.size();
    }

    /**
     * Download counts come from AudioListUtil's lists, not from LiteOrm.
     */
    public static int getOffvideocntNum() {
        return AudioListUtil.getDownloadedVideos().size();
    }

    public static int getOffmusiccntNum() {
        return AudioListUtil.getDownloadedAudios().size();
    }

    /**
     * whereIn with the single value id selects LocalSongList rows whose column, named by the
     * decoded key, equals id; a null result becomes an empty list.
     */
    public static List<LocalSongList> getSelflistcntSongData(int id) {
        DataBase helper = LiteOrmHelper.getInstance();
        List<LocalSongList> query = helper.query(QueryBuilder.create(LocalSongList.class)
                .whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id));
        List<LocalSongList> result = new ArrayList<>();
        if (query != null && query.size() > 0) {
            result.addAll(query);
        }
        return result;
    }
}
