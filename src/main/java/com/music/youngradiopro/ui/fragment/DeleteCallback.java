/*
 * Handles the server's reply to a batch delete sent by MusicListEditFragment. On a failed call, or
 * a reply without a body status of 200, it dismisses the loading dialog and shows a toast. On
 * success it passes itself to SaveToDbRunnable on a background thread. That runnable and then
 * UiUpdateRunnable read this object's fragment, items and dialog fields, so the dialog stays open
 * until both steps finish.
 */
package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.util.LogUtil;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.data.bean.DeleteResponseBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.LanguageManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class DeleteCallback extends ListenerCallback<DeleteResponseBean> {

    final MusicListEditFragment fragment;
    final List items;
    final LoadingDialog dialog;

    DeleteCallback(MusicListEditFragment fragment, List items, LoadingDialog dialog) {
        this.fragment = fragment;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<DeleteResponseBean> call, Throwable t) {
        super.onFailure(call, t);
        LogUtil.log("cloud 批量删除..error:"+t.toString());
        dialog.dismiss();
        ToastUtil.show(LanguageManager.getInstance().getText(334));
    }

    @Override
    public void onResponse(Call<DeleteResponseBean> call, Response<DeleteResponseBean> response) {
        super.onResponse(call, response);
        // A null body takes the else branch as well, so the loading dialog is dismissed on every
        // reply that is not a success.
        if (response.body() != null && response.body().status == 200) {
            ThreadUtils.runOnBackground(new SaveToDbRunnable(this));
        } else {
            dialog.dismiss();
            ToastUtil.show("fail");
        }
    }

}
