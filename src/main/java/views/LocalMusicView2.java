package views;

import com.music.youngradiopro.localplayer.LocalMusic;

import java.util.List;

/**
 * Shows the songs of one local playlist and the PlayListPresenter's messages.
 */
public interface LocalMusicView2 {

    void showMessage(String message);

    void showSongs(List<LocalMusic> songs);
}
