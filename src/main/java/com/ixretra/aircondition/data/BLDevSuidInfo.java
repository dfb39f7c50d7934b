package com.ixretra.aircondition.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One sub-unit of a product profile: its interfaces (functions) by name. */
public class BLDevSuidInfo {

    private String suid;
    private Map<String, List<BLDevProfileInftsValueInfo>> intfs = new LinkedHashMap<String, List<BLDevProfileInftsValueInfo>>();

    public String getSuid() { return suid; }
    public void setSuid(String suid) { this.suid = suid; }
    public Map<String, List<BLDevProfileInftsValueInfo>> getIntfs() { return intfs; }
    public void setIntfs(Map<String, List<BLDevProfileInftsValueInfo>> intfs) { this.intfs = intfs; }

    /** The names of the interfaces the product has. */
    public List<String> getIntfsList() {
        return new ArrayList<String>(intfs.keySet());
    }

    /** The value descriptions of the named interface, or null if the product has none. */
    public List<BLDevProfileInftsValueInfo> getIntfValue(String name) {
        return intfs.get(name);
    }
}
