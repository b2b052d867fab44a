package views;

import com.music.youngradiopro.localplayer.LocalMusic;

import java.util.List;

/**
 * Shows the local songs a SongListPresenter loaded.
 */
public interface MusicListView {

    void setMusicList(List<LocalMusic> songs);
}
