package views;

import com.music.youngradiopro.localplayer.LocalMusic;

import java.util.List;

/**
 * Shows the local music a LocalMusicPresenter scanned or loaded, with a progress state.
 */
public interface LocalMusicView {

    void showProgress();

    void hideProgress();

    void onMusicLoaded(List<LocalMusic> songs);
}
