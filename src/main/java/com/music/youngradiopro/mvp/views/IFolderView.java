/*
 * View contract that is handed a Folder list on success, plus BaseView loading hooks.
 */
package com.music.youngradiopro.mvp.views;

import com.music.youngradiopro.localplayer.Folder;

import java.util.List;

public interface IFolderView extends BaseView{
    void onloadFoldersSuccess(List<Folder> folderList);
}
