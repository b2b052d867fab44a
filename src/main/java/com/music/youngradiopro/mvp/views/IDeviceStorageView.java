/*
 * View contract that receives a LocalMusic list through one callback, alongside BaseView loading
 * hooks.
 */
package com.music.youngradiopro.mvp.views;

import com.music.youngradiopro.localplayer.LocalMusic;

import java.util.List;

public interface IDeviceStorageView extends BaseView{
    void loadDataRefresh(List<LocalMusic> localMusicList);
}
