package cn.com.broadlink.sdk.result.controller;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the result of sending the home Wi-Fi to an AC in hotspot mode.
 */
public class BLAPConfigResult extends cn.com.broadlink.base.BLBaseResult {

}
