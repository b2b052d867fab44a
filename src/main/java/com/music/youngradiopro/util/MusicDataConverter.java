/*
 * Converts between the app's data types. It turns folder and song playlist rows, local files,
 * download tasks, API playlist items, favourite videos and in-app playlists into link beans, local
 * music records, LocalSong entries, Music items, Song objects and submission beans. Every method
 * is static and shares no state; each call builds fresh objects and never mutates its inputs,
 * except the two download-task methods, which reverse the list they are given. Methods that need a
 * duration open one MediaMetadataRetriever per file and release it in a finally block. JSON output
 * is built by serializing each bean with Gson and putting the result into a JSONArray as a string,
 * so every array element is a quoted JSON string rather than a nested object.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.music.youngradiopro.data.bean.PlaylistLinkBean;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.data.bean.VideoPageBean;
import com.music.youngradiopro.data.bean.VideoListBean;
import com.music.youngradiopro.data.bean.PlaylistSubmitBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.bean.SongItemBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.FolderBean;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.Music;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class MusicDataConverter {

    /**
     * Returns null for a null or empty list; otherwise maps each FolderBean through
     * playlistRowToBean and serializes the results one by one. For example, two rows give an array
     * holding two escaped JSON strings.
     */
    public static String playlistRowsToJson(List<FolderBean> psbs) {

        if (psbs == null || psbs.size() <= 0) return null;

        List<PlaylistLinkBean> pbsbs = playlistRowsToBeans(psbs);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < pbsbs.size(); i++) {

            // JSONArray.put with a String stores it as a string value, so the object text is
            // quoted and escaped inside the outer array.
            jsonArray.put(new Gson().toJson(pbsbs.get(i)));

        }
        return jsonArray.toString();
    }

    /**
     * Returns null only for null input; an empty list gives an empty list. A null element maps to
     * a null entry in the same position.
     */
    private static List<PlaylistLinkBean> playlistRowsToBeans(List<FolderBean> psbs) {
        if (psbs == null) return null;

        List<PlaylistLinkBean> pbsbs = new ArrayList<>();
        for (int i = 0; i < psbs.size(); i++) {
            pbsbs.add(playlistRowToBean(psbs.get(i)));
        }
        return pbsbs;
    }

    /**
     * Concatenating with "" turns each value into a String, so a null id, url or title becomes the
     * text "null" instead of staying null.
     */
    public static PlaylistLinkBean playlistRowToBean(FolderBean psb) {
        if (psb == null) return null;
        PlaylistLinkBean playlistSourcesBean = new PlaylistLinkBean();
        playlistSourcesBean.setYoutube_link(psb.getPlaylistId() + "");
        playlistSourcesBean.setCover(psb.getUrl() + "");
        playlistSourcesBean.setTitle(psb.getTitle() + "");
        return playlistSourcesBean;
    }

    /**
     * Same flow as playlistRowsToJson, but for SongBean rows: null or empty input returns null,
     * and each element is serialized separately into a string element.
     */
    public static String playlistSourcesToJson(List<SongBean> psbs) {

        if (psbs == null || psbs.size() <= 0) return null;

        List<PlaylistLinkBean> pbsbs = playlistSourcesToBeans(psbs);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < pbsbs.size(); i++) {

            jsonArray.put(new Gson().toJson(pbsbs.get(i)));

        }
        return jsonArray.toString();
    }

    /**
     * Keeps list order and size; a null SongBean becomes a null entry because playlistSourceToBean
     * returns null for it.
     */
    private static List<PlaylistLinkBean> playlistSourcesToBeans(List<SongBean> psbs) {
        if (psbs == null) return null;

        List<PlaylistLinkBean> pbsbs = new ArrayList<>();
        for (int i = 0; i < psbs.size(); i++) {
            pbsbs.add(playlistSourceToBean(psbs.get(i)));
        }
        return pbsbs;
    }

    /**
     * Field mapping matches playlistRowToBean: playlist id to the link, url to the cover, and
     * title to the title, each forced to a String.
     */
    public static PlaylistLinkBean playlistSourceToBean(SongBean psb) {
        if (psb == null) return null;
        PlaylistLinkBean playlistSourcesBean = new PlaylistLinkBean();
        playlistSourcesBean.setYoutube_link(psb.getPlaylistId() + "");
        playlistSourcesBean.setCover(psb.getUrl() + "");
        playlistSourcesBean.setTitle(psb.getTitle() + "");
        return playlistSourcesBean;
    }

    /**
     * Returns null if the file is null or absent. Name, size and modification time are always
     * filled. Duration and local path are filled only when the metadata read succeeds, so a caller
     * can tell a readable file by a non-null local path.
     */
    public static LocalMusic readLocalMusicWithMeta(Context context, File file) {

        if (file == null || !file.exists()) return null;
        LocalMusic localMusic = new LocalMusic();
        localMusic.setLastModify(file.lastModified());
        localMusic.setFileSize(file.length());
        localMusic.setName(file.getName());

        // read the duration from the file's metadata
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            // A missing duration makes Long.valueOf throw NumberFormatException, which is caught
            // below. The local path is set only after a successful read.
            long time = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            localMusic.setDuration(time);
            localMusic.setLocalPath(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return localMusic;
    }

    /**
     * No null check: a null task throws NullPointerException. Duration is fixed at 0 because no
     * file is opened, lastModify is left unset, and the task's YouTube id goes into defExtra.
     */
    public static LocalMusic downloadTaskToLocalMusic(DownloadTaskBean downloadTaskBean) {

        LocalMusic localMusic = new LocalMusic();
        localMusic.setFileSize(downloadTaskBean.getBytes_total());
        localMusic.setName(downloadTaskBean.getFileName());
        localMusic.setDuration(0l);
        localMusic.setLocalPath(downloadTaskBean.getAddress());
        localMusic.setDefExtra(downloadTaskBean.getYoutubeId());

        return localMusic;
    }

    /**
     * Rejects null, missing and zero-length files. The retriever never gets a data source, so no
     * duration is read. The result carries only name, size, modification time and absolute path.
     */
    public static LocalMusic fileToLocalMusicWithMeta(File file) {

        if (file == null || !file.exists() || file.length() == 0l) return null;
        LocalMusic localMusic = new LocalMusic();
        localMusic.setLastModify(file.lastModified());
        localMusic.setFileSize(file.length());
        localMusic.setName(file.getName());

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            localMusic.setLocalPath(file.getAbsolutePath());
        } catch (Exception e) {
            System.out.println();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return localMusic;
    }

    /**
     * Reads only file-system attributes, no metadata, and accepts zero-length files as long as
     * they exist.
     */
    public static LocalMusic fileToLocalMusic(File file) {

        if (file == null || !file.exists()) return null;
        LocalMusic localMusic = new LocalMusic();
        localMusic.setLastModify(file.lastModified());
        localMusic.setFileSize(file.length());
        localMusic.setName(file.getName());
        localMusic.setLocalPath(file.getAbsolutePath());

        return localMusic;
    }

    /**
     * Same as fileToLocalMusic except that a zero-length file returns null.
     */
    public static LocalMusic nonEmptyFileToLocalMusic(File file) {

        if (file == null || !file.exists() || file.length() == 0l) return null;
        LocalMusic localMusic = new LocalMusic();
        localMusic.setLastModify(file.lastModified());
        localMusic.setFileSize(file.length());
        localMusic.setName(file.getName());
        localMusic.setLocalPath(file.getAbsolutePath());

        return localMusic;
    }

    /**
     * Returns null for a null or empty list. Each File gives one LocalSong with name and absolute
     * path; existence is not checked.
     */
    public static List<LocalSong> filesToMusicEntries(List<File> files) {
        if (files == null || files.size() <= 0) return null;
        List<LocalSong> entries = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            LocalSong localSong = new LocalSong();
            localSong.setFileName(files.get(i).getName());
            localSong.setAbsPath(files.get(i).getAbsolutePath());
            entries.add(localSong);
        }

        return entries;
    }

    /**
     * Builds one Music per file, with the list index as song id and type 0. Title and album are
     * the file name, and artist is the parent directory path, which is null for a bare file name.
     * Duration comes from the file's metadata.
     */
    public static List<Music> filesToMusics(List<File> files) {
        if (files == null || files.size() <= 0) return null;
        List<Music> musics = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            Music music = new Music();
            music.setSongId(i);
            music.setType(0);
            music.setTitle(files.get(i).getName());
            music.setArtist(files.get(i).getParent());
            music.setAlbum(files.get(i).getName());
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            // A failed open or a missing duration leaves the duration unset for that file.
            try {
                mmr.setDataSource(files.get(i).getAbsolutePath());
                // Long.valueOf throws NumberFormatException when the key is absent and
                // extractMetadata returns null; the catch below absorbs it.
                long duration = Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                music.setDuration(duration);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            music.setPath(files.get(i).getAbsolutePath());
            music.setFileName(files.get(i).getName());
            music.setFileSize(files.get(i).length());
            musics.add(music);
        }
        return musics;
    }

    /**
     * Keeps only tasks whose status is 8, then matches on type. Audio tasks match type 3 when
     * videofrom is not 2, or type 4 when it is 2; non-audio tasks match type 5 or 6. For example,
     * an audio task with videofrom 2 is kept for type 4 and skipped for type 3. A null or empty
     * list returns null, while no matches give an empty list.
     */
    public static List<LocalSong> downloadTasksToEntries(List<DownloadTaskBean> downloadTasks, int type) {

        if (downloadTasks == null || downloadTasks.size() == 0) return null;

        List<LocalSong> localSongs = new ArrayList<>();

        // reverses the caller's list in place
        Collections.reverse(downloadTasks);

        // Because the list was reversed first, the output runs from the last input task to the
        // first.
        for (int i = 0; i < downloadTasks.size(); i++) {
            DownloadTaskBean downloadTaskBean = downloadTasks.get(i);
            if (downloadTaskBean.getDownStatus() == 8) {
                boolean matches;
                if (downloadTaskBean.isAudio()) {
                    matches = (downloadTaskBean.getVideofrom() != 2 && type == 3)
                            || (downloadTaskBean.getVideofrom() == 2 && type == 4);
                } else {
                    matches = type == 5 || type == 6;
                }
                if (matches) {
                    LocalSong localSong = new LocalSong();
                    localSong.setFileName(downloadTaskBean.getFileName());
                    localSong.setAbsPath(downloadTaskBean.getAddress());
                    localSong.setMusicId(downloadTaskBean.getYoutubeId());
                    // Both ids are kept: the YouTube id as music id and the task's own id as nId.
                    localSong.setnId(downloadTaskBean.getId());
                    localSongs.add(localSong);
                }
            }
        }

        return localSongs;
    }

    /**
     * Same status and audio rules as downloadTasksToEntries, except that non-audio tasks match
     * only type 5, not 6. Each Song carries just the file name, with the other four arguments as
     * empty strings.
     */
    public static List<Song> downloadTasksToSongInfos(List<DownloadTaskBean> downloadTasks, int type) {

        if (downloadTasks == null || downloadTasks.size() <= 0) return null;

        List<Song> songInfos = new ArrayList<>();

        // This reverses the caller's list in place as well, so calling both download-task methods
        // on one list in turn feeds the second one the original order.
        Collections.reverse(downloadTasks);

        for (int i = 0; i < downloadTasks.size(); i++) {
            DownloadTaskBean downloadTaskBean = downloadTasks.get(i);

            if (downloadTaskBean.getDownStatus() == 8) {
                if (downloadTaskBean.isAudio()) {

                    if (downloadTaskBean.getVideofrom() == 2 && type == 4) {
                        songInfos.add(new Song(downloadTaskBean.getFileName(), "", "", "", ""));
                    } else if (downloadTaskBean.getVideofrom() != 2 && type == 3) {
                        songInfos.add(new Song(downloadTaskBean.getFileName(), "", "", "", ""));
                    }

                } else if (type == 5) {
                    songInfos.add(new Song(downloadTaskBean.getFileName(), "", "", "", ""));
                }
            }
        }
        return songInfos;
    }

    /**
     * The list index becomes each entry's id, so ids are 0..n-1 in input order. A null name or
     * path becomes the text "null".
     */
    public static List<LocalSong> localMusicsToEntries(List<LocalMusic> localMusics) {

        if (localMusics == null || localMusics.size() <= 0) return null;
        List<LocalSong> entries = new ArrayList<>();

        for (int i = 0; i < localMusics.size(); i++) {
            LocalSong localSong = new LocalSong();
            localSong.setFileName("" + localMusics.get(i).getName());
            localSong.setAbsPath("" + localMusics.get(i).getLocalPath());
            localSong.setId(i);
            entries.add(localSong);
        }

        return entries;
    }

    /**
     * Title, artist and album all take the entry's file name. Duration is read per entry and stays
     * unset when the read fails. File size is File.length(), which is 0 for a path that does not
     * exist.
     */
    public static List<Music> entriesToMusicsWithDuration(List<LocalSong> entries) {
        if (entries == null || entries.size() <= 0) return null;
        List<Music> musics = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            Music music = new Music();
            music.setSongId(i);
            music.setType(0);
            music.setTitle(entries.get(i).getFileName());
            music.setArtist(entries.get(i).getFileName());
            music.setAlbum(entries.get(i).getFileName());

            // read the duration from the file's metadata
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(entries.get(i).getAbsPath());
                long time = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever
                        .METADATA_KEY_DURATION));
                music.setDuration(time);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            music.setPath(entries.get(i).getAbsPath());
            music.setFileName(entries.get(i).getFileName());
            music.setFileSize(new File(entries.get(i).getAbsPath()).length());
            musics.add(music);
        }
        return musics;
    }

    /**
     * ePath must not be null, since equals is called on it for every entry. Only the entry whose
     * absolute path equals ePath opens the file for its real duration; every other entry gets 0.
     * This means at most the matching entries pay the cost of a metadata read.
     */
    public static List<Music> entriesToMusicsFiltered(List<LocalSong> entries, String ePath) {

        if (entries == null || entries.size() <= 0) return null;

        List<Music> musics = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            Music music = new Music();
            music.setSongId(i);
            music.setType(0);
            music.setTitle(entries.get(i).getFileName());
            music.setArtist(entries.get(i).getFileName());
            music.setAlbum(entries.get(i).getFileName());

            // only the entry at ePath gets its real duration
            if (ePath.equals(entries.get(i).getAbsPath())) {

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(entries.get(i).getAbsPath());
                    long time = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever
                            .METADATA_KEY_DURATION));
                    music.setDuration(time);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                music.setDuration(0);
            }

            music.setPath(entries.get(i).getAbsPath());
            music.setFileName(entries.get(i).getFileName());
            music.setFileSize(new File(entries.get(i).getAbsPath()).length());
            musics.add(music);
        }
        return musics;
    }

    /**
     * Reverse of the entry-to-Music conversions: path and file name are copied as strings, and the
     * index becomes the id, so ids are renumbered from 0.
     */
    public static List<LocalSong> musicsToEntries(List<Music> musics) {
        if (musics == null || musics.size() <= 0) return null;

        List<LocalSong> entries = new ArrayList<>();

        for (int i = 0; i < musics.size(); i++) {
            LocalSong localSong = new LocalSong();
            localSong.setId(i);
            localSong.setAbsPath("" + musics.get(i).getPath());
            localSong.setFileName("" + musics.get(i).getFileName());
            entries.add(localSong);
        }

        return entries;
    }

    /**
     * Returns null unless the snippet, its title, its resource id and the video id are all
     * present. The title is passed as the first, second and fourth constructor arguments, an empty
     * string as the third, and the video id as the fifth.
     */
    public static Song searchItemToSongInfo(PlaylistResponse.ItemsBean ib) {

        if (ib == null || ib.getSnippet() == null || ib.getSnippet().getTitle() == null ||
                ib.getSnippet().getResourceId() == null || ib.getSnippet().getResourceId().getVideoId() == null)
            return null;

        return new Song(ib.getSnippet().getTitle(), ib.getSnippet().getTitle(), "", ib.getSnippet().getTitle(), ib.getSnippet().getResourceId().getVideoId());
    }

    /**
     * Unlike the single-item version, invalid items are skipped rather than added as null. A null
     * list returns null, and an empty list returns an empty list.
     */
    public static List<Song> searchItemsToSongInfos(List<PlaylistResponse.ItemsBean> to) {

        if (to == null) return null;

        List<Song> rts = new ArrayList<>();
        for (int i = 0; i < to.size(); i++) {

            PlaylistResponse.ItemsBean ib = to.get(i);
            if (ib == null || ib.getSnippet() == null || ib.getSnippet().getTitle() == null ||
                    ib.getSnippet().getResourceId() == null || ib.getSnippet().getResourceId().getVideoId() == null)
                continue;

            rts.add(new Song(to.get(i).getSnippet().getTitle(), to.get(i).getSnippet().getTitle(), "",
                    to.get(i).getSnippet().getTitle(), to.get(i).getSnippet().getResourceId().getVideoId()));
        }
        return rts;
    }

    /**
     * Copies name, browse count, category, cover, video id and YouTube id one to one.
     */
    public static VideoListBean.DataBean favVideoToDataBean(YtbFavVideo currentVideo) {

        if (currentVideo == null) return null;
        VideoListBean.DataBean bean = new VideoListBean.DataBean();

        bean.setName(currentVideo.getName());
        bean.setBrowser_count(currentVideo.getBrowsercount());
        bean.setCategory(currentVideo.getCategory());
        bean.setCover(currentVideo.getCover());
        bean.setVideo_id(currentVideo.getVideoId());
        bean.setYoutube_id(currentVideo.getYoutubeid());

        return bean;
    }

    /**
     * The count field maps to browser_count and id maps to video_id. Category is not set, unlike
     * in favVideoToDataBean.
     */
    public static VideoListBean.DataBean videoPageToDataBean(VideoPageBean.DataBean currentVideo) {

        if (currentVideo == null) return null;
        VideoListBean.DataBean bean = new VideoListBean.DataBean();

        bean.setName(currentVideo.getName());
        bean.setBrowser_count(currentVideo.getCnt());
        bean.setCover(currentVideo.getCover());
        bean.setVideo_id(currentVideo.getId());
        bean.setYoutube_id(currentVideo.getYoutube_id());

        return bean;
    }

    /**
     * Gson turns a null bean into the text "null" rather than returning null.
     */
    public static String submitBeanToJson(PlaylistSubmitBean bean) {

        Gson gson = new Gson();

        return gson.toJson(bean);
    }

    /**
     * Null input returns null, but an empty list gives an empty list; null songs map to null
     * entries.
     */
    public static List<SongItemBean> songInfosToSongBeans(List<Song> songInfos) {
        if (songInfos == null) return null;

        List<SongItemBean> sbsbs = new ArrayList<>();
        for (int i = 0; i < songInfos.size(); i++) {
            sbsbs.add(songInfoToSongBean(songInfos.get(i)));
        }
        return sbsbs;
    }

    public static List<PlaylistSubmitBean.FavSongPlBean> songInfosToFavSongBeans(List<Song> songInfos) {
        if (songInfos == null) return null;

        List<PlaylistSubmitBean.FavSongPlBean> sbsbs = new ArrayList<>();
        for (int i = 0; i < songInfos.size(); i++) {
            sbsbs.add(songInfoToFavSongBean(songInfos.get(i)));
        }
        return sbsbs;
    }

    /**
     * A null name becomes an empty string; a null song list passes through as a null song list.
     */
    public static PlaylistBean playlistToBean(Playlist playlist) {
        if (playlist == null) return null;
        PlaylistBean playlistBean = new PlaylistBean();

        playlistBean.setName(playlist.name == null ? "" : playlist.name);
        playlistBean.setSongs(songInfosToSongBeans(playlist.songs));

        return playlistBean;
    }

    /**
     * Requires a non-null song list. An empty one yields "[]", and each song becomes a string
     * element as in the other JSON builders.
     */
    public static String playlistToJson(Playlist playlist) {
        if (playlist == null || playlist.songs == null) return null;
        List<SongItemBean> sbsbs = songInfosToSongBeans(playlist.songs);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < sbsbs.size(); i++) {

            jsonArray.put(new Gson().toJson(sbsbs.get(i)));

        }
        return jsonArray.toString();
    }

    /**
     * Each playlist goes through playlistToBean, so its songs appear as a nested list inside each
     * serialized string.
     */
    public static String playlistInfosToJson(List<Playlist> psbs) {
        if (psbs == null || psbs.size() <= 0) return null;

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < psbs.size(); i++) {

            jsonArray.put(new Gson().toJson(playlistToBean(psbs.get(i))));

        }
        return jsonArray.toString();
    }

    public static List<PlaylistSubmitBean.OwnCreatePlBean> ownPlaylistsToSubmitBeans(List<Playlist> psbs) {
        if (psbs == null || psbs.size() <= 0) return null;

        List<PlaylistSubmitBean.OwnCreatePlBean> ucplbs = new ArrayList<>();

        for (int i = 0; i < psbs.size(); i++) {

            // Only playlists whose albumId is null or empty are converted; all others are left out
            // of the result.
            if(TextUtils.isEmpty(psbs.get(i).albumId)){
                PlaylistSubmitBean.OwnCreatePlBean opb = new PlaylistSubmitBean.OwnCreatePlBean();

                if (!TextUtils.isEmpty(psbs.get(i).albumId)) {
                    opb.setPlaylist_id("" + psbs.get(i).albumId);
                } else {
                    opb.setPlaylist_id("0");
                }
                // A null name is sent as the text "null".
                opb.setPlaylist_name("" + psbs.get(i).name);

                ucplbs.add(opb);
            }
        }
        return ucplbs;
    }

    /**
     * Null YouTube id or name become empty strings, and the length is always sent as "0" whatever
     * the song's real length.
     */
    public static SongItemBean songInfoToSongBean(Song songInfo) {
        if (songInfo == null) return null;

        SongItemBean songBean = new SongItemBean();
        songBean.setYoutube_id(songInfo.getYoutube_id() == null ? "" : songInfo.getYoutube_id());
        songBean.setSong_name(songInfo.song_name == null ? "" : songInfo.song_name);
        songBean.setSong_length("0");

        return songBean;
    }

    public static PlaylistSubmitBean.FavSongPlBean songInfoToFavSongBean(Song songInfo) {
        if (songInfo == null) return null;

        PlaylistSubmitBean.FavSongPlBean fspb = new PlaylistSubmitBean.FavSongPlBean();
        fspb.setYoutube_id(songInfo.getYoutube_id() == null ? "" : songInfo.getYoutube_id());
        // The id is converted to a String by concatenation.
        fspb.setS_id("" + songInfo.getId());

        return fspb;
    }


    /**
     * Joins video ids with commas and no spaces. For example, ids 12 and 34 give "12,34". A null
     * or empty list gives an empty string, never null.
     */
    public static String joinVideoIds(List<YtbFavVideo> dbVideos) {

        StringBuffer ids = new StringBuffer();

        if (dbVideos != null && dbVideos.size() > 0) {

            for (int i = 0; i < dbVideos.size(); i++) {
                if (i == 0) {
                    ids.append(dbVideos.get(i).getVideoId());
                } else {
                    ids.append("," + dbVideos.get(i).getVideoId());
                }
            }
        }

        return ids.toString();
    }
}
