package cn.com.broadlink.sdk.data.controller;

import java.util.List;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the networks an AC in hotspot mode sees.
 */
public class BLGetAPListResult extends cn.com.broadlink.base.BLBaseResult {

    private List<BLAPInfo> list;

    public List<BLAPInfo> getList() {
        return list;
    }

    public void setList(List<BLAPInfo> list) {
        this.list = list;
    }
}
