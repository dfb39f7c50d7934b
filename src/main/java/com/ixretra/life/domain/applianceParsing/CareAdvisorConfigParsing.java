package com.ixretra.life.domain.applianceParsing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Request.CareAdvisorStateChangeUpdatedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// Parses the components a care advisor recommendation resolves to and keeps them in careAdvisorList.
public class CareAdvisorConfigParsing {

    /**
     * The settings of the last recommendation parsed, one config per recognised component, in the
     * order the components came. Each config holds exactly one setting, so readers take the first
     * non-null field of each entry. The list is replaced on every update.
     */
    public static List<FabricApplianceConfig> careAdvisorList = new ArrayList<>();

    /**
     * Turns the components of one recommendation into careAdvisorList and posts a
     * CareAdvisorStateChangeUpdatedEvent carrying serialNo (from the main thread). NIU components
     * and names without a matching setting are skipped.
     */
    public static void updateCareAdvisorStateChanges(List<EcpBaseComponent> components, String serialNo, Context context) {
        List<FabricApplianceConfig> configs = new ArrayList<>();
        if (components != null) {
            for (EcpBaseComponent component : components) {
                if (component == null || component.getValue() == null || component.getValue().getValue() == null
                        || "/HaclV4/NIU".equals(component.getModulePath())) {
                    continue;
                }
                FabricApplianceConfig config = new FabricApplianceConfig();
                EcpApplianceComponent applianceComponent = toApplianceComponent(component);
                switch (component.getName()) {
                    case "ProgramUID":
                        // The program row shows the program's name key, which is the value's key.
                        if (applianceComponent.getValueLocalizationKey() != null) {
                            applianceComponent.setLocalizationKey(applianceComponent.getValueLocalizationKey());
                        }
                        config.setPrograms(applianceComponent);
                        break;
                    case "AnalogTemperature":
                        config.setAnalogTemperature(applianceComponent);
                        break;
                    case "AnalogSpinSpeed":
                        config.setAnalogSpinSpeed(applianceComponent);
                        break;
                    case "HumidityTarget":
                        config.setDrynessLevel(applianceComponent);
                        break;
                    case "Stain":
                    case "EWX1493A_Intensive":
                        config.setStain(applianceComponent);
                        break;
                    case "UltraMix":
                    case "EWX1493A_UltraMix":
                        config.setUltraMix(applianceComponent);
                        break;
                    case "PreWashPhase":
                    case "EWX1493A_PreWashPhase":
                        config.setPreWash(applianceComponent);
                        break;
                    case "RinseHold":
                    case "EWX1493A_RinseHold":
                        config.setRinseHold(applianceComponent);
                        break;
                    case "AntiCreaseValue":
                        config.setAntiCrease(applianceComponent);
                        break;
                    default:
                        continue;
                }
                configs.add(config);
                Log.d("careAdvisorState--- ", component.getName() + " - " + applianceComponent.getValue());
            }
        }
        careAdvisorList = configs;
        // The components may resolve on a background thread while the screen that asked is still
        // being created; posting from the main thread lets it register first.
        new Handler(Looper.getMainLooper()).post(() ->
                EventBus.getDefault().post(new CareAdvisorStateChangeUpdatedEvent(serialNo)));
    }

    /**
     * Copies a component as the fabric parsing does: the value's own localization key goes to
     * valueLocalizationKey, the component's key to localizationKey.
     */
    private static EcpApplianceComponent toApplianceComponent(EcpBaseComponent component) {
        EcpApplianceComponent applianceComponent = new EcpApplianceComponent();
        applianceComponent.setName(component.getName());
        applianceComponent.setNameSpace(component.getNamespace());
        applianceComponent.setModulePath(component.getModulePath());
        applianceComponent.setHacl(component.getHacl() != null ? component.getHacl() : "");
        applianceComponent.setId(component.getId());
        applianceComponent.setLocalizationKey(component.getLocalizationKey());
        applianceComponent.setValue(component.getValue().getValue());
        applianceComponent.setValueLocalizationKey(component.getValue().getLocalizationKey());
        return applianceComponent;
    }
}
