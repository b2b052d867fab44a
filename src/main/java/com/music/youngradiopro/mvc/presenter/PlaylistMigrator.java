/*
 * Runs a one-time, synchronous copy of playlists from two older stores into LocalSongList rows,
 * with one LocalSong2 row per song. The first store is LiteOrm Playlist rows (songs saved as type
 * 1); the second is greenDAO LocalPlayList rows (file-based songs saved as type 2). A preference
 * flag guards the run. The flag is set, and the callback fired, only when the total number of
 * LocalSongList rows equals the number of playlists handled in this run; otherwise the next
 * migrate() call runs the whole pass again.
 */
package com.music.youngradiopro.mvc.presenter;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.db.LocalDatabase;
import org.greenrobot.greendao.AbstractDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ItemFactory;
import com.music.youngradiopro.util.PrefsStore;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistMigrator {

    /**
     * Called without a null check whenever the completion condition holds, so it must be non-null
     * by then.
     */
    private PlaylistMigrator.RefreshCallback callback;

    public  interface RefreshCallback {
        void onComplete();
    }

    public PlaylistMigrator(PlaylistMigrator.RefreshCallback callback) {
        this.callback = callback;
    }

    public void migrate() {
        boolean migratedFlag = (Boolean) PrefsStore.getPref(App.getInstance(), AppConstants.KEY_PLAYLISTS_MIGRATED, false);
        if (!migratedFlag) {

            // Keys are 1, 2, 3… in migration order; only the map's size is used, as the count of
            // playlists handled in this run.
            Map<Integer, String> playlistMap = new HashMap<>();

            List<Playlist> playlists = LiteOrmHolder.getInstance().query(Playlist.class);
            if (playlists != null && playlists.size() > 0) {

                for (int i = 0; i < playlists.size(); i++) {
                    Playlist playlist = playlists.get(i);

                    // Skips the favorite and unfavorite playlists and any playlist that has an
                    // albumId.
                    if (!playlist.name.equals(ItemFactory.unfavoriteName) &&
                            !playlist.name.equals(ItemFactory.favoriteName) &&
                            playlist.albumId == null) {

                        playlistMap.put(playlistMap.size()+1, playlist.name);

                        String coverPath = "";
                        // The cover is built from the last song in the list: a decrypted string,
                        // that song's id and another decrypted string, concatenated; it stays
                        // empty when there are no songs.
                        if (playlist.songs != null && playlist.songs.size() > 0) {
                            Song song = playlist.songs.get(playlist.songs.size() - 1);
                            if (song != null) {
                                coverPath = ConfigHelper.decryptAes("","") + song.getYoutube_id() + ConfigHelper.decryptAes("","");
                            }
                        }

                        LocalSongList songList = new LocalSongList();
                        songList.setName(playlist.name);
                        songList.setCover(coverPath);
                        songList.setSongNumber(playlist.numOfSongs);
                        songList.setLastModify(System.currentTimeMillis());
                        LiteOrmHolder.getInstance().save(songList);


                        // Queried again by name to obtain the database id of the row just saved;
                        // the first row returned is used, so duplicate names resolve to that row.
                        List<LocalSongList> localSongs = LiteOrmHolder.getInstance()
                                .query(QueryBuilder.create(LocalSongList.class)
                                        .whereIn(ConfigHelper.decryptAes("",""), playlist.name));

                        if (localSongs != null && localSongs.size() > 0) {
                            LocalSongList localSongList = localSongs.get(0);
                            if (localSongList != null && playlist.songs != null) {

                                for (Song song : playlist.songs) {
                                    LocalSong2 localSong2 = new LocalSong2();
                                    localSong2.setSongId(localSongList.getId());
                                    localSong2.setYoutubeId(song.getYoutube_id());
                                    localSong2.setArtistName(song.getArtist_name());
                                    localSong2.setLastModify(System.currentTimeMillis());
                                    localSong2.setTitle(song.getSong_name());
                                    localSong2.setType(1);
                                    // With Abort, a conflicting song row is not stored and the
                                    // loop moves on to the next song.
                                    LiteOrmHolder.getInstance().insert(localSong2, ConflictAlgorithm.Abort);
                                }
                            }
                        }
                    }
                }
            }

            AbstractDao playListDao = LocalDatabase.getInstance().getLocalPlayListDao();
            if (playListDao != null) {
                // Clears greenDAO's cached entities so the query below reads rows fresh from the
                // database.
                playListDao.detachAll();

                // Takes every playlist whose type is not 1.
                List<LocalPlayList> localPlayLists = playListDao.queryBuilder().where(LocalPlayListDao.Properties.Type.notEq(
                        1)).build().list();
                if (localPlayLists != null) {
                    for (LocalPlayList localPlayList : localPlayLists) {

                        // Playlists with no music are neither migrated nor counted, so they cannot
                        // affect the completion check.
                        if (localPlayList.getLocalMusics() != null && localPlayList.getLocalMusics().size() > 0) {
                            LocalMusic localMusic = localPlayList.getLocalMusics().get(localPlayList.getLocalMusics().size() - 1);

                            String albumImg = "";
                            // The cover is the last track's folder plus a decrypted suffix, and
                            // only if that file exists; otherwise it stays empty.
                            if (localMusic != null && new File(localMusic.getLocalPath()).exists()) {
                                albumImg = (new File(localMusic.getLocalPath())).getParent() + ConfigHelper.decryptAes("","");
                            }

                            // Counted before the insert, so the playlist counts even if both
                            // insert attempts below fail.
                            playlistMap.put(playlistMap.size()+1, localPlayList.getName());
                            LocalSongList localSongList = new LocalSongList();
                            localSongList.setName(localPlayList.getName());
                            localSongList.setCover(albumImg);
                            localSongList.setSongNumber(localPlayList.getLocalMusics().size());
                            localSongList.setLastModify(System.currentTimeMillis());

                            long result = LiteOrmHolder.getInstance().insert(localSongList, ConflictAlgorithm.Abort);
                            String playlistName = localPlayList.getName();

                            // A result of zero or less is treated as a failed insert, and the
                            // insert is retried once with "(1)" appended: "Mix" becomes "Mix(1)".
                            if (result <= 0) {
                                playlistName = playlistName + "(1)";
                                localSongList.setName(playlistName);
                                LiteOrmHolder.getInstance().insert(localSongList, ConflictAlgorithm.Abort);
                            }

                            // Looked up by the final name, which may carry the "(1)" suffix, so
                            // the songs attach to the row actually inserted.
                            List<LocalSongList> localSongs = LiteOrmHolder.getInstance()
                                    .query(QueryBuilder.create(LocalSongList.class)
                                            .whereIn(ConfigHelper.decryptAes("",""), playlistName));

                            if (localSongs != null && localSongs.size() > 0) {
                                LocalSongList localSongListItem = localSongs.get(0);

                                if (localSongListItem != null && localPlayList.getLocalMusics() != null) {
                                    for (LocalMusic musicItem : localPlayList.getLocalMusics()) {
                                        // File-based songs store title, duration, size and local
                                        // path instead of a remote id.
                                        LocalSong2 localSong = new LocalSong2();
                                        localSong.setSongId(localSongListItem.getId());
                                        localSong.setLastModify(System.currentTimeMillis());
                                        localSong.setTitle(musicItem.getName());
                                        localSong.setDuration(musicItem.getDuration());
                                        localSong.setFilesize(musicItem.getFileSize());
                                        localSong.setAddress(musicItem.getLocalPath());
                                        localSong.setType(2);
                                        LiteOrmHolder.getInstance().insert(localSong, ConflictAlgorithm.Abort);
                                    }
                                }
                            }
                        }
                    }

                    // Any LocalSongList rows that existed before the run, or that failed to
                    // insert, make the counts differ. The flag then stays unset, and the next call
                    // repeats the migration.
                    List<LocalSongList> currentSongLists = LiteOrmHolder.getInstance().query(LocalSongList.class);
                    if (currentSongLists != null && currentSongLists.size() == playlistMap.size()) {
                        callback.onComplete();
                        playlistMap.clear();
                        PrefsStore.putPref(App.getInstance(), AppConstants.KEY_PLAYLISTS_MIGRATED, true);
                    }
                } else {
                    // The second-store query returned null, so only playlists from the first store
                    // are counted.
                    List<LocalSongList> currentSongLists = LiteOrmHolder.getInstance().query(LocalSongList.class);
                    if (currentSongLists != null && currentSongLists.size() == playlistMap.size()) {
                        callback.onComplete();
                        playlistMap.clear();
                        PrefsStore.putPref(App.getInstance(), AppConstants.KEY_PLAYLISTS_MIGRATED, true);
                    }
                }
            } else {
                // There is no DAO, so the second store is skipped entirely and only first-store
                // playlists are counted; with none migrated, the migration completes only if the
                // table is empty.
                List<LocalSongList> songLists = LiteOrmHolder.getInstance().query(LocalSongList.class);
                if (songLists != null && songLists.size() == playlistMap.size()) {
                    callback.onComplete();
                    playlistMap.clear();
                    PrefsStore.putPref(App.getInstance(), AppConstants.KEY_PLAYLISTS_MIGRATED, true);
                }
            }
        }
    }
}
