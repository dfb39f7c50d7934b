package com.ixretra.aircondition.data;

/** A model a user can pick: name, model (QR code) number and icon path. */
public class DeviceModelInfo {

    private String name;
    private String modelNumber;
    private String icon;

    public DeviceModelInfo(String name, String modelNumber, String icon) {
        this.name = name;
        this.modelNumber = modelNumber;
        this.icon = icon;
    }

    public String getName() { return name; }
    public String getModelNumber() { return modelNumber; }
    public String getIcon() { return icon; }
}
