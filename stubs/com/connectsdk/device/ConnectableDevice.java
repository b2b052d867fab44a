// A plain stand-in for Connect SDK (DLNA / smart-TV casting, not served): no TV can be reached from here, so discovery finds no device and no device offers a capability.
package com.connectsdk.device;

import com.connectsdk.service.capability.MediaControl;

import java.util.ArrayList;
import java.util.Collection;

public class ConnectableDevice {
    private String id;
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private String serviceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getConnectedServiceNames() {
        return "";
    }

    public Collection<Object> getServices() {
        return new ArrayList<>();
    }

    /** No service is connected, so no capability is offered. */
    public <T> T getCapability(Class<T> capability) {
        return null;
    }

    public MediaControl getMediaControl() {
        return null;
    }

    public void disconnect() {
    }
}
