/*
 * Scheduled through ThreadUtils.scheduleNow by ResponseCallback.onSuccess; it hands the parsed
 * reply and the original callback to handleResponseBean, which makes the follow-up request.
 */
package com.music.youngradiopro.newplayer.player.playback;

import com.music.youngradiopro.data.bean.ParseResultBean;

class ResponseRunnable implements Runnable {
    final ResponseCallback owner;
    final ParseResultBean bean;

    ResponseRunnable(final ResponseCallback owner, final ParseResultBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        ResponseCallback c = owner;
        c.outer.handleResponseBean(c.callback, bean);
    }
}
