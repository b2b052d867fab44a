package views;

import com.music.youngradiopro.localplayer.Folder;

import java.util.List;

/**
 * Shows the music folders a FolderPresenter loaded.
 */
public interface FolderView {

    void onFoldersLoaded(List<Folder> folders);

    default void onShowLoading() {
    }

    default void onHideLoading() {
    }
}
