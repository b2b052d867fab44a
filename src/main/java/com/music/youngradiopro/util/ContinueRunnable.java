/*
 * Carries a first-stage XCD reply to AddDataUtils.analysisXcdContinue for the listener's row.
 * ServiceOneListener runs it on a background thread because that stage makes a network call.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.ParseResultBean;

class ContinueRunnable implements Runnable {

    final ServiceOneListener listener;

    final ParseResultBean info;

    ContinueRunnable(ServiceOneListener serviceOneListener, ParseResultBean xcdResponse) {

        this.listener = serviceOneListener;

        info = xcdResponse;

    }


    @Override
    public void run() {

        this.listener.utils.analysisXcdContinue(this.listener.item, info);

    }

}
