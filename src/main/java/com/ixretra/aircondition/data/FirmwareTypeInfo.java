package com.ixretra.aircondition.data;

import java.util.List;

/**
 * The firmware versions of one major version line.
 */
public class FirmwareTypeInfo {

    private List<VersionInfo> versions;

    public List<VersionInfo> getVersions() {
        return versions;
    }

    public void setVersions(List<VersionInfo> versions) {
        this.versions = versions;
    }
}
