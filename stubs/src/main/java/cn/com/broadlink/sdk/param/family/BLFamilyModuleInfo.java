package cn.com.broadlink.sdk.param.family;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the air-conditioner SDK, which is not served: a module of a family, i.e. the
 * named entry the user sees for one device (its devices are listed in moduleDevs).
 */
public class BLFamilyModuleInfo {

    private String moduleId;
    private String familyId;
    private String name;
    private List<ModuleDeviceInfo> moduleDevs = new ArrayList<ModuleDeviceInfo>();

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ModuleDeviceInfo> getModuleDevs() {
        return moduleDevs;
    }

    public void setModuleDevs(List<ModuleDeviceInfo> moduleDevs) {
        this.moduleDevs = moduleDevs;
    }

    /** One device of a module. */
    public static class ModuleDeviceInfo {
        private String did;
        private String sdid;

        public ModuleDeviceInfo() {
        }

        public ModuleDeviceInfo(String did) {
            this.did = did;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getSdid() {
            return sdid;
        }

        public void setSdid(String sdid) {
            this.sdid = sdid;
        }
    }
}
