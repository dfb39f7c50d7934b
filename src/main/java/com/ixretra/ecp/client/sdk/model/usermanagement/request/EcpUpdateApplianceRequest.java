/*
 * Body for changing a registered appliance: alias, store id and purchase date, each under the JSON
 * key beside its field. The builder collects them, build() copies all three into a request with
 * getters only, and a value left unset stays null. purchaseDate is a plain String, and no format
 * is checked or converted here.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Changes to a registered appliance.
 */
public class EcpUpdateApplianceRequest {
    @Expose @SerializedName("alias") private String alias;
    @Expose @SerializedName("storeId") private String storeId;
    @Expose @SerializedName("purchaseDate") private String purchaseDate;

    private EcpUpdateApplianceRequest(Builder b) {
        this.alias = b.alias;
        this.storeId = b.storeId;
        this.purchaseDate = b.purchaseDate;
    }

    public String getAlias() { return alias; }
    public String getStoreId() { return storeId; }
    public String getPurchaseDate() { return purchaseDate; }

    public static final class Builder {
        private String alias;
        private String storeId;
        private String purchaseDate;

        public Builder alias(String val) { alias = val; return this; }
        public Builder storeId(String val) { storeId = val; return this; }
        public Builder purchaseDate(String val) { purchaseDate = val; return this; }

        public EcpUpdateApplianceRequest build() { return new EcpUpdateApplianceRequest(this); }
    }
}
