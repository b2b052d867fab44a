/*
 * Handles the server reply to a favorites delete request. A network failure, a missing body or a
 * status other than 200 closes the loading dialog and shows a toast. On status 200 it schedules
 * DeleteTask through ThreadUtils.scheduleNow, and DeleteTask goes on to DeleteUiUpdate. The
 * fragment, the selected items and the dialog are kept in fields so those later steps can reach
 * them.
 */
package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.data.bean.DeleteResponseBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.ConstantStrings;
import analytics.ThreadUtils;
import analytics.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class DeleteResponseCallback extends ListenerCallback<DeleteResponseBean> {
    final SelectionFragment fragment;
    final List selectedItems;
    final LoadingDialog loadingDialog;

    DeleteResponseCallback(final SelectionFragment fragment, final List selectedItems, final LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.selectedItems = selectedItems;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(Call<DeleteResponseBean> call, Throwable th) {
        super.onFailure(call, th);
        this.loadingDialog.dismiss();
        ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(334));
    }

    @Override
    public void onResponse(Call<DeleteResponseBean> call, Response<DeleteResponseBean> response) {
        super.onResponse(call, response);
        // A null body counts as a failure, the same as a non-200 status. This branch must dismiss
        // the dialog, because on success only DeleteUiUpdate dismisses it.
        if (response.body() == null || response.body().status != 200) {
            this.loadingDialog.dismiss();
            ToastUtils.showShortToast("fail");
        } else {
            ThreadUtils.scheduleNow(new DeleteTask(this));
        }
    }
}
