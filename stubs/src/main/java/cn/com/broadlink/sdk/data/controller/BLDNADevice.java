/*
 * Writes a device's identity and connection fields to an Android Parcel and reads them back in the
 * same order, with booleans stored as 0 or 1 ints. Equality and hash code use only did, so devices
 * that share a did are equal even when other fields differ.
 */
package cn.com.broadlink.sdk.data.controller;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the air-conditioner SDK, which is not served: one AC (Wi-Fi module) as the
 * controller knows it. Two devices are equal when their dids are.
 */
public class BLDNADevice implements Parcelable {

    private String did;
    private String mac;
    private String pid;
    private String name;
    private int type;
    private boolean lock;
    private int password;
    private int id;
    private String key;
    private String extend;
    private int state;
    private String lanaddr;
    private boolean newconfig;

    public BLDNADevice() {
    }

    protected BLDNADevice(Parcel in) {
        did = in.readString();
        mac = in.readString();
        pid = in.readString();
        name = in.readString();
        type = in.readInt();
        lock = in.readInt() != 0;
        password = in.readInt();
        id = in.readInt();
        key = in.readString();
        extend = in.readString();
        state = in.readInt();
        lanaddr = in.readString();
        newconfig = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(did);
        out.writeString(mac);
        out.writeString(pid);
        out.writeString(name);
        out.writeInt(type);
        out.writeInt(lock ? 1 : 0);
        out.writeInt(password);
        out.writeInt(id);
        out.writeString(key);
        out.writeString(extend);
        out.writeInt(state);
        out.writeString(lanaddr);
        out.writeInt(newconfig ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BLDNADevice> CREATOR = new Creator<BLDNADevice>() {
        @Override
        public BLDNADevice createFromParcel(Parcel in) {
            return new BLDNADevice(in);
        }

        @Override
        public BLDNADevice[] newArray(int size) {
            return new BLDNADevice[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BLDNADevice)) {
            return false;
        }
        String other = ((BLDNADevice) o).did;
        return did == null ? other == null : did.equals(other);
    }

    @Override
    public int hashCode() {
        return did == null ? 0 : did.hashCode();
    }

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isLock() { return lock; }
    public void setLock(boolean lock) { this.lock = lock; }
    public int getPassword() { return password; }
    public void setPassword(int password) { this.password = password; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getExtend() { return extend; }
    public void setExtend(String extend) { this.extend = extend; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getLanaddr() { return lanaddr; }
    public void setLanaddr(String lanaddr) { this.lanaddr = lanaddr; }
    public boolean isNewconfig() { return newconfig; }
    public void setNewconfig(boolean newconfig) { this.newconfig = newconfig; }
}
