// A plain stand-in for Connect SDK (DLNA / smart-TV casting, not served): no TV can be reached from here, so discovery finds no device and no device offers a capability.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaPlayer {
    class MediaLaunchObject {
        public MediaControl mediaControl;
    }

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
        void onError2();

        void onError3();
    }

    interface MediaInfoListener extends ResponseListener<MediaInfo> {
    }

    MediaPlayer getMediaPlayer();

    void getMediaInfo(MediaInfoListener listener);

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);
}
