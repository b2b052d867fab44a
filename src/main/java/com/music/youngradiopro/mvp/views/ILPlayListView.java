/*
 * View contract that receives a finished LocalMusic list and short text messages, in addition to
 * BaseView loading hooks.
 */
package com.music.youngradiopro.mvp.views;

import com.music.youngradiopro.localplayer.LocalMusic;

import java.util.List;

public interface ILPlayListView extends BaseView{
    void loadMusicFinish(List<LocalMusic> localMusicList);

    void showToast(String str);
}
