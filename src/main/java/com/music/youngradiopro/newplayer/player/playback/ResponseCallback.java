/*
 * Receives the reply to the strings that fetchAdSources extracted and uploaded. Only a parsed
 * reply with data type 4 continues, by scheduling ResponseRunnable for the follow-up request. An
 * unparseable reply, any other type, a failure or an error goes to handleFailure, and only
 * onFailure reports stats first.
 */
package com.music.youngradiopro.newplayer.player.playback;

import com.music.youngradiopro.data.bean.ParseResultBean;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.util.DownloadManager2;

import analytics.JsonUtils;
import analytics.ThreadUtils;

class ResponseCallback implements ApiCallback {
    final DeferredMediaSource outer;
    final PlaybackCallback callback;

    ResponseCallback(final DeferredMediaSource outer, final PlaybackCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message) {
        outer.reportStats(DownloadManager2.getInstance().stripExtension(outer.item.getId()), message, 3);
        outer.handleFailure(null, callback);
    }

    @Override
    public void onSuccess(int code, String message) {
        ParseResultBean result = JsonUtils.fromJson(message, ParseResultBean.class);
        if (result != null) {
            // Only type 4 continues; a reply of any other type counts as one more failure entry in
            // retryLog.
            if (result.data.type == 4) {
                ThreadUtils.scheduleNow(new ResponseRunnable(this, result));
            } else
                outer.handleFailure(null, callback);
        } else {
            outer.handleFailure(null, callback);
        }
    }

    @Override
    public void onError(int code, String message, String data) {
        outer.handleFailure(null, callback);
    }
}
