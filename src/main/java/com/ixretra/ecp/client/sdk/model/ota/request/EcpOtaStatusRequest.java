/*
 * Request body naming one appliance by four identifiers, which Gson writes under the keys "pnc",
 * "elc", "sn" and "mac". Values are gathered on the nested Builder, whose setters return the
 * builder for chaining, and the private constructor copies them into the request when build() is
 * called.
 */
package com.ixretra.ecp.client.sdk.model.ota.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the download status of an appliance's firmware update.
 */
public class EcpOtaStatusRequest {
    @Expose @SerializedName("pnc") private String pnc;
    @Expose @SerializedName("elc") private String elc;
    @Expose @SerializedName("sn") private String sn;
    @Expose @SerializedName("mac") private String mac;

    private EcpOtaStatusRequest(Builder b) {
        this.pnc = b.pnc;
        this.elc = b.elc;
        this.sn = b.sn;
        this.mac = b.mac;
    }

    public String getPnc() { return pnc; }
    public String getElc() { return elc; }
    public String getSn() { return sn; }
    public String getMac() { return mac; }

    public static final class Builder {
        private String pnc;
        private String elc;
        private String sn;
        private String mac;

        public Builder pnc(String val) { pnc = val; return this; }
        public Builder elc(String val) { elc = val; return this; }
        public Builder sn(String val) { sn = val; return this; }
        public Builder mac(String val) { mac = val; return this; }

        /**
         * No field is required or validated, so any identifier not set stays null in the built
         * request.
         */
        public EcpOtaStatusRequest build() { return new EcpOtaStatusRequest(this); }
    }
}
