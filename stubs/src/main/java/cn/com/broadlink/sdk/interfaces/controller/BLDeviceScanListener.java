package cn.com.broadlink.sdk.interfaces.controller;

import cn.com.broadlink.sdk.data.controller.BLDNADevice;

/**
 * Stand-in for the air-conditioner SDK, which is not served: told of each AC the LAN probe finds.
 */
public interface BLDeviceScanListener {
    void onDeviceUpdate(BLDNADevice device, boolean isNew);
}
