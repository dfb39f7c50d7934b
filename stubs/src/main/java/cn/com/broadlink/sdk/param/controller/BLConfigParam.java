package cn.com.broadlink.sdk.param.controller;

import java.util.HashMap;

/**
 * Stand-in for the air-conditioner SDK, which is not served: named settings for the SDK and the
 * controller (e.g. CONTROLLER_LOCAL_TIMEOUT, CONTROLLER_REMOTE_TIMEOUT in ms).
 */
public class BLConfigParam extends HashMap<String, String> {
}
