package views;

import com.music.youngradiopro.data.bean.LocalFolderBean;

import java.util.List;

/**
 * Shows the finished downloads a DownloadPresenter loaded, grouped by kind.
 */
public interface DownloadView {

    void showSongs(List<LocalFolderBean> groups);

    void expandAllGroups();
}
