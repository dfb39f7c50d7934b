/*
 * Describes one appliance with twelve values and is built through its Builder, whose build()
 * copies every value into an instance that has getters only. The same type goes out inside
 * EcpRegisterApplianceRequest and comes back as the payload of several responses, so it must work
 * when JSON fills it as well as when the builder does. toString joins a chosen subset of the
 * values into one short line.
 */
package com.ixretra.ecp.client.sdk.model.usermanagement.request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * An appliance as registered to a user on the platform.
 */
public class EcpAppliance {
    @Expose @SerializedName("applianceType") private String applianceType;
    @Expose @SerializedName("pnc") private String pnc;
    @Expose @SerializedName("elc") private String elc;
    @Expose @SerializedName("sn") private String sn;
    @Expose @SerializedName("mac") private String mac;
    @Expose @SerializedName("cpv") private String cpv;
    @Expose @SerializedName("brand") private String brand;
    @Expose @SerializedName("currency") private String currency;
    @Expose @SerializedName("storeId") private String storeId;
    @Expose @SerializedName("purchaseDate") private String purchaseDate;
    @Expose @SerializedName("nickName") private String nickName;
    /**
     * Carries further string pairs alongside the named values. The builder's map is stored as it
     * is, not copied.
     */
    @Expose @SerializedName("extraValues") private Map<String, String> extraValues;

    private EcpAppliance(Builder b) {
        applianceType = b.applianceType;
        pnc = b.pnc;
        elc = b.elc;
        sn = b.sn;
        mac = b.mac;
        cpv = b.cpv;
        brand = b.brand;
        currency = b.currency;
        storeId = b.storeId;
        purchaseDate = b.purchaseDate;
        nickName = b.nickName;
        // The map is assigned by reference, so changes made to it after build() also show through
        // getExtraValues().
        extraValues = b.extraValues;
    }

    public String getApplianceType() { return applianceType; }
    public String getPnc() { return pnc; }
    public String getElc() { return elc; }
    public String getSn() { return sn; }
    public String getMac() { return mac; }
    public String getCpv() { return cpv; }
    public String getBrand() { return brand; }
    public String getCurrency() { return currency; }
    public String getStoreId() { return storeId; }
    public String getPurchaseDate() { return purchaseDate; }
    public String getNickName() { return nickName; }
    public Map<String, String> getExtraValues() { return extraValues; }

    @Override
    public String toString() {
        // Leaves out cpv, currency, storeId, purchaseDate, nickName and extraValues, and a null
        // value prints as "null". For example, type OVEN, pnc 944, elc 00, sn 12345678, mac AABBCC
        // and brand X give EcpAppliance{OVEN, 944_00:12345678-AABBCC, X}.
        return "EcpAppliance{" + applianceType + ", " + pnc + "_" + elc + ":" + sn + "-" + mac + ", " + brand + "}";
    }

    public static final class Builder {
        private String applianceType;
        private String pnc;
        private String elc;
        private String sn;
        private String mac;
        private String cpv;
        private String brand;
        private String currency;
        private String storeId;
        private String purchaseDate;
        private String nickName;
        private Map<String, String> extraValues;

        public Builder applianceType(String val) { applianceType = val; return this; }
        public Builder pnc(String val) { pnc = val; return this; }
        public Builder elc(String val) { elc = val; return this; }
        public Builder sn(String val) { sn = val; return this; }
        public Builder mac(String val) { mac = val; return this; }
        public Builder cpv(String val) { cpv = val; return this; }
        public Builder brand(String val) { brand = val; return this; }
        public Builder currency(String val) { currency = val; return this; }
        public Builder storeId(String val) { storeId = val; return this; }
        public Builder purchaseDate(String val) { purchaseDate = val; return this; }
        public Builder nickName(String val) { nickName = val; return this; }
        public Builder extraValues(Map<String, String> val) { extraValues = val; return this; }

        public EcpAppliance build() { return new EcpAppliance(this); }
    }
}
