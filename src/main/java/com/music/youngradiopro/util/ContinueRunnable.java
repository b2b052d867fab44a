package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.XcdResponse;

class ContinueRunnable implements Runnable {

    final ServiceOneListener listener;

    final XcdResponse info;

    ContinueRunnable(ServiceOneListener serviceOneListener, XcdResponse xcdResponse) {

        this.listener = serviceOneListener;

        info = xcdResponse;

    }


    @Override
    public void run() {

        this.listener.utils.analysisXcdContinue(this.listener.item, info);

    }

}
