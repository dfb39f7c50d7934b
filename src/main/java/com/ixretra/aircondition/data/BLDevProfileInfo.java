package com.ixretra.aircondition.data;

import java.util.ArrayList;
import java.util.List;

/** A product profile (JSON {"suids":[{"intfs":{...}}]}): what the product can do. */
public class BLDevProfileInfo {

    private String ver;
    private List<BLDevSuidInfo> suids = new ArrayList<BLDevSuidInfo>();

    public String getVer() { return ver; }
    public void setVer(String ver) { this.ver = ver; }
    public List<BLDevSuidInfo> getSuids() { return suids; }
    public void setSuids(List<BLDevSuidInfo> suids) { this.suids = suids; }
}
