/*
 * Gson root whose "appliance_number" JSON array becomes a list of ApplianceNumber entries.
 */
package com.ixretra.life.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplianceRoot {

    @SerializedName("appliance_number")
    @Expose
    private List<ApplianceNumber> applianceList;

    public List<ApplianceNumber> getApplianceList() {
        return applianceList;
    }

    public void setApplianceList(List<ApplianceNumber> mapNumberList) {
        this.applianceList = mapNumberList;
    }


}
