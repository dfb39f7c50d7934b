/*
 * Identifies one appliance by its pnc, elc, serial number, MAC address and cpv strings, and
 * derives the "pnc_elc" type and "serialNo-mac" id strings from them. Instances come from the
 * Builder, from factory methods that copy another appliance model, or from parsing type and id
 * strings back into parts. Gson field names and Android Parcel support let the same value be
 * serialized to JSON or passed between components. Equality and hashing use only pnc, elc and
 * serial number, so two instances that differ only in MAC or cpv act as the same map key.
 */
package com.ixretra.ecp.client.sdk.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import com.ixretra.ecp.client.sdk.util.StringUtil;
import com.ixretra.ecp.client.sdk.util.TextUtils;
import com.google.gson.annotations.SerializedName;

public class EcpApplianceNumber implements Parcelable {
    @SerializedName("pnc")
    private String mPnc;
    @SerializedName("elc")
    private String mElc;
    @SerializedName("serialNo")
    private String mSerialNo;
    @SerializedName("macAddress")
    private String mMacAddress;
    @SerializedName("cpv")
    private String mCpv;


    private EcpApplianceNumber(String pncValue, String elcValue, String serialNoValue) {
        mPnc = pncValue;
        mElc = elcValue;
        mSerialNo = serialNoValue;
    }

    public String getPnc() {
        return mPnc;
    }

    public String getElc() {
        return mElc;
    }

    public String getSerialNo() {
        return mSerialNo;
    }

    public String getCpv() {
        return mCpv;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    /**
     * A null part is formatted as the text "null", so an instance with pnc "A" and no elc yields
     * "A_null" rather than failing.
     */
    public String getApplianceType() {
        return String.format("%s_%s", mPnc, mElc);
    }

    public String getApplianceId() {
        return String.format("%s-%s", mSerialNo, mMacAddress);
    }

    /**
     * Joins the two derived strings, e.g. pnc "A", elc "B", serial "S1", MAC "M1" gives
     * "A_B:S1-M1".
     */
    public String getApplianceTypeId() {
        return String.format("%s:%s", getApplianceType(), getApplianceId());
    }

    private EcpApplianceNumber(Builder builder) {
        mPnc = builder.mPnc;
        mElc = builder.mElc;
        mSerialNo = builder.mSerialNo;
        mMacAddress = builder.macAddress;
        mCpv = builder.mCpv;
    }

    /**
     * Uses the same pattern as getApplianceType, so a type built from raw parts matches the one an
     * instance reports.
     */
    public static String applianceType(String pnc, String elc) {
        return String.format("%s_%s", pnc, elc);
    }

    public static String applianceId(String serialNo, String macAddress) {
        return String.format("%s-%s", serialNo, macAddress);
    }

    /**
     * A null source gives null instead of throwing; the source's sn and mac values fill serialNo
     * and macAddress.
     */
    public static EcpApplianceNumber from(EcpAppliance ecpAppliance) {
        if (ecpAppliance == null) {
            return null;
        }

        return new EcpApplianceNumber.Builder()
                .pnc(ecpAppliance.getPnc())
                .elc(ecpAppliance.getElc())
                .serialNo(ecpAppliance.getSn())
                .macAddress(ecpAppliance.getMac())
                .cpv(ecpAppliance.getCpv())
                .build();
    }

    /**
     * The cpv is left null; use the five-argument overload when it is known.
     */
    public static EcpApplianceNumber from(String pnc, String elc, String serialNo, String mac){
        return new EcpApplianceNumber.Builder()
                .pnc(pnc)
                .elc(elc)
                .serialNo(serialNo)
                .macAddress(mac)
                .build();
    }

    public static EcpApplianceNumber from(String pnc, String elc, String serialNo, String mac, String cpv){
        return new EcpApplianceNumber.Builder()
                .pnc(pnc)
                .elc(elc)
                .serialNo(serialNo)
                .macAddress(mac)
                .cpv(cpv)
                .build();
    }

    /**
     * Reverses getApplianceType and getApplianceId, and returns null for empty input rather than
     * building a partial instance.
     */
    public static EcpApplianceNumber from(String applianceType, String applianceId) {
        if (TextUtils.isEmpty(applianceType) || TextUtils.isEmpty(applianceId)) {
            return null;
        }

        // applianceType is "pnc_elc", applianceId is "serialNo-mac"
        String[] validatedApplianceType = applianceType.split("_");
        // Only the first two pieces of each split are kept, so "A_B_C" gives pnc "A" and elc "B",
        // with "C" dropped. The cpv is never set here.
        String[] validatedApplianceId = applianceId.split("-");
        // String.split drops trailing empty pieces, so "A_" splits to one piece and the method
        // returns null instead of indexing past the array.
        if (validatedApplianceType.length < 2 || validatedApplianceId.length < 2) {
            return null;
        } else {
            return new EcpApplianceNumber.Builder()
                    .pnc(validatedApplianceType[0])
                    .elc(validatedApplianceType[1])
                    .serialNo(validatedApplianceId[0])
                    .macAddress(validatedApplianceId[1])
                    .build();
        }
    }

    /**
     * Converts the PNC, ELC, SerialNo and MAC address from the specified {@link Appliance} to an instance of {@link EcpApplianceNumber}.
     *
     * @param appliance An instance of {@link Appliance} to convert
     * @return An instance of {@link EcpApplianceNumber} or null if the input appliance is null.
     */
    public static EcpApplianceNumber from(Appliance appliance) {

        if (appliance == null) {
            return null;
        }

        return new Builder().pnc(StringUtil.getPnc(appliance))
                .elc(StringUtil.getElc(appliance))
                .serialNo(StringUtil.getSerialNumber(appliance))
                .macAddress(StringUtil.getMacAddress(appliance))
                .build();

    }

    @Override
    public String toString() {
        // The cpv is not part of the text; only the four identifying parts are passed.
        return StringUtil.applianceAsNumber(mPnc, mElc, mSerialNo, mMacAddress);
    }

    /**
     * The cpv is not required; all four other parts must be non-null and non-empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mPnc) && !TextUtils.isEmpty(mElc) && !TextUtils.isEmpty(mSerialNo) && !TextUtils.isEmpty(mMacAddress);
    }

    /**
     * Uses the same three parts that equals and hashCode compare, so key strings and object
     * equality agree.
     */
    public String asKey() {
        return StringUtil.applianceAsNumber(getPnc(), getElc(), getSerialNo());
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an instance of a subclass never equals an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) return false;

        EcpApplianceNumber that = (EcpApplianceNumber) o;

        // Each comparison is null-safe: two null values count as equal, and null against a value
        // counts as different.
        if (mPnc != null ? !mPnc.equals(that.mPnc) : that.mPnc != null) return false;
        if (mElc != null ? !mElc.equals(that.mElc) : that.mElc != null) return false;
        return !(mSerialNo != null ? !mSerialNo.equals(that.mSerialNo) : that.mSerialNo != null);

    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, keeping the two consistent for hash-based
        // collections.
        int result = mPnc != null ? mPnc.hashCode() : 0;
        result = 31 * result + (mElc != null ? mElc.hashCode() : 0);
        result = 31 * result + (mSerialNo != null ? mSerialNo.hashCode() : 0);
        return result;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below, or fields
        // will be swapped on restore.
        dest.writeString(this.mPnc);
        dest.writeString(this.mElc);
        dest.writeString(this.mSerialNo);
        dest.writeString(this.mMacAddress);
        dest.writeString(this.mCpv);
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them.
     */
    protected EcpApplianceNumber(Parcel in) {
        this.mPnc = in.readString();
        this.mElc = in.readString();
        this.mSerialNo = in.readString();
        this.mMacAddress = in.readString();
        this.mCpv = in.readString();
    }

    /**
     * Android requires this static field to recreate instances and arrays from a Parcel.
     */
    public static final Creator<EcpApplianceNumber> CREATOR = new Creator<EcpApplianceNumber>() {
        @Override
        public EcpApplianceNumber createFromParcel(Parcel source) {
            return new EcpApplianceNumber(source);
        }

        @Override
        public EcpApplianceNumber[] newArray(int size) {
            return new EcpApplianceNumber[size];
        }
    };

    /**
     * Any field left unset stays null; build does no validation, so call isValid when all four
     * identifying parts are needed.
     */
    public static final class Builder {
        private String mPnc;
        private String mElc;
        private String mSerialNo;
        private String macAddress;
        private String mCpv;

        public Builder pnc(String val) {
            mPnc = val;
            return this;
        }

        public Builder elc(String val) {
            mElc = val;
            return this;
        }

        public Builder serialNo(String val) {
            mSerialNo = val;
            return this;
        }

        public Builder macAddress(String val) {
            macAddress = val;
            return this;
        }

        public Builder cpv(String val) {
            mCpv = val;
            return this;
        }
        public EcpApplianceNumber build() {
            return new EcpApplianceNumber(this);
        }
    }
}
