/*
 * View contract with two File-list callbacks, a string failure callback, and BaseView loading
 * hooks.
 */
package com.music.youngradiopro.mvp.views;

import java.io.File;
import java.util.List;

public interface IMyDownloadFraView extends BaseView{
    void onDownloadedFinish(List<File> fileList);

    void onDownloadedFailed(String download_failed);

    void onLocalVideoFinish(List<File> files);
}
