package cn.com.broadlink.sdk.result.controller;

import cn.com.broadlink.sdk.data.controller.BLStdData;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the reply of an AC to a standard get/set.
 */
public class BLStdControlResult extends cn.com.broadlink.base.BLBaseResult {

    private BLStdData data;

    public BLStdData getData() {
        return data;
    }

    public void setData(BLStdData data) {
        this.data = data;
    }
}
