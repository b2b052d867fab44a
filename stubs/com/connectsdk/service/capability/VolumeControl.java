// A plain stand-in for Connect SDK (DLNA / smart-TV casting, not served): no TV can be reached from here, so discovery finds no device and no device offers a capability.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    interface VolumeListener extends ResponseListener<Float> {
    }

    void getVolume(VolumeListener listener);

    void setVolume(float volume, ResponseListener<Object> listener);
}
