/*
 * View contract that receives loaded DownloadGroup lists and a no-argument expandAll request,
 * besides BaseView loading hooks.
 */
package com.music.youngradiopro.mvp.views;

import com.music.youngradiopro.data.bean.DownloadGroup;

import java.util.List;

public interface ILocalYtbEditView extends BaseView{
    void onLoadDataSuccess(List<DownloadGroup> downloadGroupList);

    void expandAll();
}
