/*
 * Receives the first-stage XCD reply for one row. Any failure fails the row through sendError. A
 * parsed reply whose data has type 4 is handed to ContinueRunnable on a background thread, and any
 * other reply also fails the row.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.ParseResultBean;
import com.music.youngradiopro.mvc.common.ApiExpListener;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

class ServiceOneListener implements ApiExpListener {

    final AddDataUtils utils;

    final DownloadVideoBean item;

    ServiceOneListener(AddDataUtils addDataUtils, DownloadVideoBean downloadItem) {

        this.utils = addDataUtils;

        this.item = downloadItem;

    }


    @Override
    public void onExpFailed(int errorCode, String errorMsg, String error_info) {

        this.utils.sendError(item, "service1失败==" + errorMsg);

    }


    @Override
    public void onFailed(int errorCode, String errorMsg) {

        this.utils.sendError(item, "service1失败==" + errorMsg);

    }


    @Override
    public void onSuccess(int errorCode, String jsonInfo) {

        // The gate is reopened on every successful reply, before the reply is checked.
        this.utils.isopen = true;

        ParseResultBean xcdResponse = (ParseResultBean) GsonUtils.jsonToBean(jsonInfo, ParseResultBean.class);

        if (xcdResponse != null && xcdResponse.data != null && (xcdResponse.data).type == 4)

            ThreadUtil.runSubThread(new ContinueRunnable(this, xcdResponse));

        else

            this.utils.sendError(item, "service1失败==");

    }

}
