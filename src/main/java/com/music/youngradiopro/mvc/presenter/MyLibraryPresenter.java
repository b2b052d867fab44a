/*
 * Migrates the user's playlists, once, into LiteOrm SongList rows with their songs as
 * LocalSongList rows. Online Playlist records are copied first, as type 1 songs. Then greenDAO
 * local play lists are copied, as type 2 songs carrying file path, size and duration. nameList
 * counts every list migrated. The sync is marked done, and the upData listener is told, only when
 * the SongList table holds exactly that many rows. Otherwise the SYNC_SONGLIST_STATUS flag stays
 * false and the whole migration runs again on the next call.
 */
package com.music.youngradiopro.mvc.presenter;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongList;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DBUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SPUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

public class MyLibraryPresenter {

    /**
     * Listener told once, when a migration run finishes with matching counts.
     */
    private upData ff;
    public MyLibraryPresenter(upData ff){
        this.ff=ff;
    }
    public  interface upData{
        public void upDataPlaylist();
    }

    public void syncSongList(){
        // The flag defaults to false, so a first run proceeds; once it is saved as true, every
        // later call returns here.
        if((boolean) SPUtil.getData(App.getInstance(), Constants.SYNC_SONGLIST_STATUS, false)){
            return;
        }

        // Keys run 1, 2, 3… in insertion order. Only the size is read later, as the number of
        // lists migrated in this run.
        Map<Integer,String> nameList=new HashMap<>();
       List<Playlist> playListlist= LiteOrmHelper.getInstance().query(Playlist.class);
       if (playListlist!=null&&playListlist.size()>0)
        for(int i=0;i<playListlist.size();i++){
            Playlist currentList=playListlist.get(i);
            // Recently-played, favourite and album-backed lists are skipped and not counted in
            // nameList.
            if(currentList.name.equals(DBUtils._KEY_RECENTLY)||currentList.name.equals(DBUtils._KEY_FAVORITE) || currentList.albumId!=null) {
                continue;//不包含这2个播放列表
            }
            nameList.put(nameList.size() + 1, currentList.name);
            String cover="";
            if(currentList.songs!=null&&currentList.songs.size()>0){
                // The cover comes from the last song in the list; an empty list keeps an empty
                // cover.
                Song coverSong=currentList.songs.get(currentList.songs.size()-1);
                if(coverSong!=null){
                    // The cover string places the song's YouTube id between two strings returned
                    // by myDecryptNB.
                    cover=LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})+coverSong.getYoutube_id()+LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                }
            }
            SongList songListNew=new SongList();
            songListNew.setName(currentList.name);
            songListNew.setCover(cover);
            songListNew.setSongNumber(currentList.numOfSongs);
            songListNew.setLastModify(System.currentTimeMillis());
            LiteOrmHelper.getInstance().save(songListNew);
            //插入完成，查询
            ArrayList<SongList> songLists= LiteOrmHelper.getInstance().query(QueryBuilder.create(SongList.class).
                    whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),currentList.name));
            // The first matching row's id becomes the parent id of every song row below; if the
            // query finds nothing, the list is saved without songs.
            if(songLists!=null&&songLists.size()>0){
                SongList currentSongList=songLists.get(0);
                if (currentSongList!=null&&currentList.songs!=null){
                    for (Song song:currentList.songs){
                        LocalSongList songList=new LocalSongList();
                        songList.setSongId(currentSongList.getId());
                        songList.setYoutubeId(song.getYoutube_id());
                        songList.setArtistName(song.getArtist_name());
                        songList.setLastModify(System.currentTimeMillis());
                        songList.setTitle(song.getSong_name());
                        // Type 1 marks songs copied from online playlists; type 2 below marks
                        // local files.
                        songList.setType(1);
                        LiteOrmHelper.getInstance().insert(songList, ConflictAlgorithm.Abort);
                    }
                }
            }

        }


       AbstractDao db=DBManager.get().getLocalPlayListDao();
       if (db!=null){
           // Clearing greenDAO's identity scope makes the query below build entities from the
           // database, not from cached objects.
           db.detachAll();
           List<LocalPlayList> localPlayLists=  db.queryBuilder().
                   where(LocalPlayListDao.Properties.Type.notEq(1)).build().list();

           // With no local list result, only the online lists counted so far are checked against
           // the table.
           if (localPlayLists==null){
               List<SongList> saveSongListStatus=LiteOrmHelper.getInstance().query(SongList.class);
               if (saveSongListStatus!=null&& saveSongListStatus.size()== nameList.size()){
                   ff.upDataPlaylist();
                   nameList.clear();
                   SPUtil.saveData(App.getInstance(), Constants.SYNC_SONGLIST_STATUS, true);
               }
               return;
           }
           for (LocalPlayList currentListLocaldb:localPlayLists){
                // Lists with no local music are skipped entirely and not counted.
                if (currentListLocaldb.getLocalMusics()!=null&&currentListLocaldb.getLocalMusics().size()>0){
                    String cover="";
                    LocalMusic songcover=currentListLocaldb.getLocalMusics().get(currentListLocaldb.getLocalMusics().size()-1);
                    if (songcover!=null){
                        File file=new File(songcover.getLocalPath());
                        // The cover is set only if the last track's file still exists; it is the
                        // file's folder path plus a fixed suffix.
                        if (file.exists())
                        cover=file.getParent()+LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                    }
                   String listNew=currentListLocaldb.getName();
                   nameList.put(nameList.size() + 1, currentListLocaldb.getName());
                   SongList songList=new SongList();
                   songList.setName(currentListLocaldb.getName());
                   songList.setCover(cover);
                   songList.setSongNumber(currentListLocaldb.getLocalMusics().size());
                   songList.setLastModify(System.currentTimeMillis());
                 // Abort makes a conflicting insert fail rather than replace an existing row.
                 long lonfs=  LiteOrmHelper.getInstance().insert(songList,ConflictAlgorithm.Abort);
                   // A non-positive result means the insert did not happen. The list is then
                   // retried with a suffix, for example "Chill" becomes "Chill(1)". listNew is
                   // updated so the lookup below finds the renamed row. The retry's result is not
                   // checked.
                   if (lonfs<=0){
                       listNew+="(1)";
                       songList.setName(listNew);
                        LiteOrmHelper.getInstance().insert(songList,ConflictAlgorithm.Abort);
                   }
                   ArrayList<SongList> songLists= LiteOrmHelper.getInstance().query(QueryBuilder.create(SongList.class).
                           whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),listNew));
                   if(songLists!=null&&songLists.size()>0){
                       SongList currentSongList=songLists.get(0);
                       if (currentSongList!=null&&currentListLocaldb.getLocalMusics()!=null){
                           for (LocalMusic song:currentListLocaldb.getLocalMusics()){
                               LocalSongList songListdb=new LocalSongList();
                               songListdb.setSongId(currentSongList.getId());
                               songListdb.setLastModify(System.currentTimeMillis());
                               songListdb.setTitle(song.getName());
                               songListdb.setDuration(song.getDuration());
                               songListdb.setFilesize(song.getFileSize());
                               songListdb.setAddress(song.getLocalPath());
                               songListdb.setType(2);
                               LiteOrmHelper.getInstance().insert(songListdb, ConflictAlgorithm.Abort);
                           }
                       }
                   }
                }

            }



           // Example: 3 online and 2 local lists migrated give nameList size 5. If the table holds
           // exactly 5 rows, the listener fires and the flag is saved. If it holds 6 because of
           // leftover rows from an earlier run, nothing is marked and the migration repeats next
           // time.
           List<SongList> saveSongListStatus=LiteOrmHelper.getInstance().query(SongList.class);
           if (saveSongListStatus!=null&& saveSongListStatus.size()== nameList.size()){
               ff.upDataPlaylist();
               nameList.clear();
               SPUtil.saveData(App.getInstance(), Constants.SYNC_SONGLIST_STATUS, true);
           }
       }
       else {
           // Without the local DAO, completion depends on the online lists alone.
           List<SongList> saveSongListStatus=LiteOrmHelper.getInstance().query(SongList.class);
           if (saveSongListStatus!=null&& saveSongListStatus.size()== nameList.size()){
               ff.upDataPlaylist();
               nameList.clear();
               SPUtil.saveData(App.getInstance(), Constants.SYNC_SONGLIST_STATUS, true);
           }
       }


    }
}
