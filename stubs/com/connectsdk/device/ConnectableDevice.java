// Stand-in for Connect SDK's ConnectableDevice (Connect SDK is not served): a device found on the network.
package com.connectsdk.device;

public class ConnectableDevice {
    private String id;
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private String serviceId;

    public ConnectableDevice(String id, String ipAddress, String friendlyName, String modelName, String serviceId) {
        this.id = id;
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.serviceId = serviceId;
    }

    public String getId() { return id; }

    public String getIpAddress() { return ipAddress; }

    public String getFriendlyName() { return friendlyName; }

    public String getModelName() { return modelName; }

    public String getServiceId() { return serviceId; }
}
