/*
 * Turns app data into PlayQueue objects for the player: remote song playlists become a
 * SongPlaylist, a radio station becomes a one-item RadioPlaylist, and downloaded or scanned local
 * audio becomes a LocalMusicPlaylist. The local builders map each entry to a PodcastInfoItem for
 * playback and a parallel Song of type 3, then publish the Song list as SongApi.playQueue so other
 * code can read the current queue. The two LocalSong-based builders also replace the static
 * savedPlaylist and schedule a background job that rewrites the persisted LocalPlaylist. The radio
 * and song builders return null when construction throws.
 */
package com.music.youngradiopro.newplayer;

import android.text.TextUtils;

import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.F07fBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.bean.LocalPlaylist;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.newplayer.player.podcast.PodcastInfoItem;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.RadioPlaylist;
import com.music.youngradiopro.newplayer.playlist.SongPlaylist;
import com.music.youngradiopro.newplayer.playlist.LocalMusicPlaylist;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.MusicDataConverter;

import analytics.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class PlaylistFactory {
    /**
     * Most recent queue built from LocalSong entries. It is overwritten on each call to
     * createCachedPlaylist or createPlaylistFromSongs and read by the background persistence job.
     */
    public static LocalPlaylist savedPlaylist;

    /**
     * Returns null when the playlist or its song list is null; otherwise it returns one
     * StreamInfoItem per song, in list order, each with serviceId 0.
     */
    private static List<StreamInfoItem> toStreamInfoItems(Playlist playlist) {
        if (playlist == null || playlist.songs == null) return null;

        if(playlist.songs.size()>1000){

            List<StreamInfoItem> songsLocal=new ArrayList<>();
            for (int index = 0; index < playlist.songs.size(); ++index) {
                StreamInfoItem item = new StreamInfoItem();
                Song song = playlist.songs.get(index);
                // Concatenating with "" turns a null song_name into the text "null" rather than
                // leaving the field null.
                item.name = song.song_name + "";
                item.serviceId = 0;
                item.uploaderName = song.artist_name;

                // A song without a YouTube id keeps its order value as the url; otherwise the url
                // is NewPlayerConstants.text followed by the id.
                if(song.getYoutube_id()==null){
                    item.url=song.order;
                }else{
                    item.url = NewPlayerConstants.text + song.getYoutube_id();;
                }

                // The thumbnail url places the YouTube id between two values from
                // ConfigHelper.decryptAes, and the item id is the YouTube id itself.
                item.thumbnailUrl =  ConfigHelper.decryptAes("", "")+ song.getYoutube_id() +ConfigHelper.decryptAes("", "");
                item.id = song.getYoutube_id();
                songsLocal.add(item);
            }
            return songsLocal;

        }else{
            List<StreamInfoItem> songsLocal=new ArrayList<>();
            for (int index = 0; index < playlist.songs.size(); ++index) {
                StreamInfoItem item = new StreamInfoItem();
                Song song = playlist.songs.get(index);
                item.name = song.song_name + "";
                item.serviceId = 0;
                item.uploaderName = song.artist_name;

                if(song.getYoutube_id()==null){
                    item.url=song.order;
                }else{
                    item.url = NewPlayerConstants.text + song.getYoutube_id();;
                }

                item.thumbnailUrl =  ConfigHelper.decryptAes("", "")+ song.getYoutube_id() +ConfigHelper.decryptAes("", "");
                item.id = song.getYoutube_id();
                songsLocal.add(item);
            }
            
            return songsLocal;

        }
        

    }
    
    /**
     * Yields a single-item list for any non-null station, never an empty one. Each field falls
     * back to "" when its source is null or when reading it throws.
     */
    private static List<PodcastInfoItem> toRadioItems(RadioBean playlist) {
        if (playlist == null) return null;

        List<PodcastInfoItem> songsLocal=new ArrayList<>();
        PodcastInfoItem item = new PodcastInfoItem();

        try {
            if(playlist.radio_name!=null){
                item.name =playlist.radio_name;
            }else{
                item.name ="";
            }
        } catch (Exception e) {
            e.printStackTrace();
            item.name ="";
        }

        item.serviceId = 0;

        try {
            // Only the first stream address is used; a null or empty stream list leaves the url as
            // "".
            if(playlist.stream!=null){
                if(playlist.stream.size()>0){
                    item.url = playlist.stream.get(0);
                }else{
                    item.url="";
                }
            }else{
                item.url="";

            }
        } catch (Exception e) {
            e.printStackTrace();
            item.url="";
        }

        try {
            if(playlist.logo300x300!=null){
                item.thumbnailUrl =playlist.logo300x300;
            }else{
                item.thumbnailUrl ="";
            }
        } catch (Exception e) {
            e.printStackTrace();
            item.thumbnailUrl ="";
        }

        try {
            if(playlist.description!=null){
                item.description =playlist.description;
            }else{
                item.description ="";
            }
        } catch (Exception e) {
            e.printStackTrace();
            item.description ="";
        }


        // The id copies the url, so a station without streams gets "" for both.
        item.id = item.url;
        songsLocal.add(item);


        return songsLocal;


    }
    
    /**
     * Loads every DownloadTaskBean from the database, converts them to LocalSong entries, and
     * builds the play queue from them. playingLocalId picks the starting entry by matching getnId,
     * and -1 forces index 0.
     */
    public static PlayQueue createCachedPlaylist(String podcastUrl, int playingIndex, long playingLocalId){
        Playlist myPlaylist = new Playlist();
        savedPlaylist = new LocalPlaylist();

        List<DownloadTaskBean> downloadedTasks = LiteOrmHolder.getInstance().query(DownloadTaskBean.class);
        List<LocalSong> tempPlaylist = MusicDataConverter.downloadTasksToEntries(downloadedTasks, playingIndex);
        savedPlaylist.setSongs(tempPlaylist);
        //to persist playback queue in databse
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                LiteOrmHolder.getInstance().delete(LocalPlaylist.class);
                LiteOrmHolder.getInstance().insert(savedPlaylist);
            }
        });

        List<PodcastInfoItem> infoItem = new ArrayList<>();
        List<Song> songs = new ArrayList<>();

        // An empty podcastUrl or an empty download list skips the loop. The result is an empty
        // queue with numOfSongs 0 and the Playlist's default playingIndex.
        if(savedPlaylist != null && savedPlaylist.getSongs() != null && savedPlaylist.getSongs().size() > 0 &&!TextUtils.isEmpty(podcastUrl)) {
            for (int i = 0; i < tempPlaylist.size(); ++i) {
                LocalSong mysong = tempPlaylist.get(i);
                if(mysong != null) {
                    // If several entries share the id, the last match wins. If none match and the
                    // id is not -1, playingIndex stays at the Playlist default.
                    if (mysong.getnId() == playingLocalId) {
                        myPlaylist.playingIndex = i;
                    }
                    // This is checked on every entry, so with -1 the index ends at 0 even if some
                    // entry's getnId is also -1.
                    if (playingLocalId == -1) {
                        myPlaylist.playingIndex = 0;
                    }


                    PodcastInfoItem item = new PodcastInfoItem();
                    String fileName = mysong.getFileName();
                    if (!TextUtils.isEmpty(fileName)) {
                        // Removes every occurrence of a ConfigHelper.decryptAes value from the
                        // file name; replaceAll treats that value as a regular expression.
                        if (fileName.contains(ConfigHelper.decryptAes("", ""))) {
                            String replace = ConfigHelper.decryptAes("", "");
                            fileName = fileName.replaceAll(replace, "");
                        }
                        // Cuts the name at its last dot, so "track.mp3" becomes "track", while a
                        // name with no dot is kept whole.
                        int index = fileName.lastIndexOf(".");
                        if (index != -1) {
                            fileName = fileName.substring(0, index);
                        }
                        item.name = fileName;
                    } else {
                        item.name = "";
                    }

                    item.serviceId = 0;
                    item.uploader_name = "";
                    item.url = mysong.getAbsPath();
                    // Drops the last three characters of the music id, so "abc123xyz" gives
                    // "abc123". An id shorter than three characters throws
                    // StringIndexOutOfBoundsException.
                    item.id = mysong.getMusicId().substring(0, mysong.musicId.length() - 3);
                    File tempFilePath = new File(mysong.getAbsPath());
                    // A thumbnail path is built only when the audio file exists on disk. It is the
                    // file's parent directory followed by a ConfigHelper.decryptAes value.
                    if (tempFilePath.exists()) {
                        item.thumbnailUrl = tempFilePath.getParent() + ConfigHelper.decryptAes("", "");
                    } else {
                        item.thumbnailUrl = "";
                    }

                    infoItem.add(item);

                    // The parallel Song keeps the raw file name, extension included, and shares
                    // the item's thumbnail and id. Index i in songs matches index i in infoItem.
                    Song song = new Song(mysong.getFileName(), item.thumbnailUrl, "", "", item.id);
                    song.setType(3);
                    songs.add(song);
                }
                
            }
        }
        myPlaylist.songs = songs;
        myPlaylist.numOfSongs = songs.size();
        // Publishes the queue to the static SongApi.playQueue, replacing any queue that was there.
        SongApi.playQueue=myPlaylist;
        
        PlaylistInfo playlist1 = new PlaylistInfo();
        
        // Only the service id, url and next url come from a fresh PlaylistInfo; the items and the
        // starting index come from the loop above.
        return new LocalMusicPlaylist(playlist1.getServiceId(), playlist1.url, playlist1.getNextUrl(), infoItem, myPlaylist.playingIndex);
    }

    /**
     * Applies the same conversion as createCachedPlaylist to a caller-supplied LocalSong list.
     * There is no -1 case here: when no entry matches playingLocalId, playingIndex keeps the
     * Playlist default.
     */
    public static PlayQueue createPlaylistFromSongs(String podcastUrl, int playingIndex, long playingLocalId, List<LocalSong> tempPlaylist){
        Playlist myPlaylist = new Playlist();
        savedPlaylist = new LocalPlaylist();
        savedPlaylist.setSongs(tempPlaylist);
        //to persist playback queue in databse
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                LiteOrmHolder.getInstance().delete(LocalPlaylist.class);
                LiteOrmHolder.getInstance().insert(savedPlaylist);
            }
        });

        List<PodcastInfoItem> infoItem = new ArrayList<>();
        List<Song> songs = new ArrayList<>();

        if(savedPlaylist != null && savedPlaylist.getSongs() != null && savedPlaylist.getSongs().size() > 0 &&!TextUtils.isEmpty(podcastUrl)) {
            for (int i = 0; i < tempPlaylist.size(); ++i) {
                LocalSong mysong = tempPlaylist.get(i);
                if(mysong != null) {
                    if (mysong.getnId() == playingLocalId) {
                        myPlaylist.playingIndex = i;
                    }


                    PodcastInfoItem item = new PodcastInfoItem();
                    String fileName = mysong.getFileName();
                    if (!TextUtils.isEmpty(fileName)) {
                        if (fileName.contains(ConfigHelper.decryptAes("", ""))) {
                            String replace = ConfigHelper.decryptAes("", "");
                            fileName = fileName.replaceAll(replace, "");
                        }
                        int index = fileName.lastIndexOf(".");
                        if (index != -1) {
                            fileName = fileName.substring(0, index);
                        }
                        item.name = fileName;
                    } else {
                        item.name = "";
                    }

                    item.serviceId = 0;
                    item.uploader_name = "";
                    item.url = mysong.getAbsPath();
                    item.id = mysong.getMusicId().substring(0, mysong.musicId.length() - 3);
                    File tempFilePath = new File(mysong.getAbsPath());
                    if (tempFilePath.exists()) {
                        item.thumbnailUrl = tempFilePath.getParent() + ConfigHelper.decryptAes("", "");
                    } else {
                        item.thumbnailUrl = "";
                    }

                    infoItem.add(item);

                    Song song = new Song(mysong.getFileName(), item.thumbnailUrl, "", "", item.id);
                    song.setType(3);
                    songs.add(song);
                }

            }
        }
        myPlaylist.songs = songs;
        myPlaylist.numOfSongs = songs.size();
        SongApi.playQueue=myPlaylist;

        PlaylistInfo playlist1 = new PlaylistInfo();

        return new LocalMusicPlaylist(playlist1.getServiceId(), playlist1.url, playlist1.getNextUrl(), infoItem, myPlaylist.playingIndex);
    }

    /**
     * Builds a queue from scanned LocalMusic entries without touching savedPlaylist or the
     * database. playingIndex is used as given, with no range check against the list size.
     */
    public static PlayQueue createLocalMusicPlaylist(List<LocalMusic> podcast, int playingIndex){
        Playlist myPlaylist = new Playlist();

        List<PodcastInfoItem> infoItem = new ArrayList<>();
        List<Song> songs = new ArrayList<>();

        if(podcast != null && podcast.size() > 0) {
            for (int i = 0; i < podcast.size(); ++i) {
                LocalMusic localMusic = podcast.get(i);
                if(localMusic != null) {

                    PodcastInfoItem item = new PodcastInfoItem();
                    item.name = localMusic.getName();

                    item.serviceId = 0;
                    item.uploader_name = "";
                    item.url = localMusic.getLocalPath();
                    File tempFilePath = new File(localMusic.getLocalPath());
                    if (tempFilePath.exists()) {
                        item.thumbnailUrl = tempFilePath.getParent() + ConfigHelper.decryptAes("", "");
                    } else {
                        item.thumbnailUrl = "";
                    }
                    // The item id comes from getDefExtra, while the parallel Song gets only the
                    // name and empty strings for its other fields.
                    item.id = localMusic.getDefExtra();

                    infoItem.add(item);

                    Song song = new Song(localMusic.getName(), "", "", "", "");
                    song.setType(3);
                    songs.add(song);
                }
            }
        }
        myPlaylist.playingIndex = playingIndex;
        myPlaylist.songs = songs;
        myPlaylist.numOfSongs = songs.size();
        SongApi.playQueue=myPlaylist;

        PlaylistInfo playlist1 = new PlaylistInfo();

        return new LocalMusicPlaylist(playlist1.getServiceId(), playlist1.url, playlist1.getNextUrl(), infoItem, myPlaylist.playingIndex);
    }

    /**
     * Wraps one station through toRadioItems, and index is the starting position in that one-item
     * list. Any exception while building is printed and null is returned, so callers must handle
     * null.
     */
    public static PlayQueue createRadioPlaylist(RadioBean playlist, int index) {
        try {
            PlaylistInfo playlist1 = new PlaylistInfo();
            return new RadioPlaylist(playlist1.serviceId, playlist1.url, playlist1.getNextUrl(), toRadioItems(playlist), index);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    public static PlayQueue createSongPlaylist(Playlist playlist) {
        // Marks every song type 1 in place before conversion, so the caller's Song objects are
        // changed as well.
        for (int i = 0; i < playlist.songs.size(); i++) {
            Song song = playlist.songs.get(i);
            song.setType(1);
        }
        try {
            PlaylistInfo playlist1 = new PlaylistInfo();
            return new SongPlaylist(playlist1.getServiceId(), playlist1.url, playlist1.getNextUrl(), toStreamInfoItems(playlist), playlist.playingIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a Song from a new-release entry using its name, cover and YouTube id. A null entry
     * returns null, and a null name or id becomes the text "null".
     */
    public static Song toSongFromNewRelease(F07fBean.DataBean.NewreleaseSongsBean songs1) {
        if (songs1==null)
            return null;
        Song song = new Song(songs1.getName() + "", songs1.getCover(), "", "", songs1.getYoutube_id() + "");
        return song;
    }

    /**
     * Applies the same mapping to a top-track entry, with the same null handling.
     */
    public static Song toSongFromTopTrack(F07fBean.DataBean.ToptrackSongsBean songs1) {
        if (songs1==null)
            return null;
        Song song = new Song(songs1.getName() + "", songs1.getCover(), "", "", songs1.getYoutube_id() + "");
        return song;
    }
}
