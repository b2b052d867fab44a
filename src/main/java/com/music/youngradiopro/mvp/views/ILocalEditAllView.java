/*
 * View contract with one callback taking the loaded LocalMusic list, on top of BaseView loading
 * hooks.
 */
package com.music.youngradiopro.mvp.views;

import com.music.youngradiopro.localplayer.LocalMusic;

import java.util.List;

public interface ILocalEditAllView extends BaseView{
    void loadDataFinish(List<LocalMusic> localMusicList);
}
