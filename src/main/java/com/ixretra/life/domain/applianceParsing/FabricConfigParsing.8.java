package com.ixretra.life.domain.applianceParsing;

import com.ixretra.ecp.client.sdk.exception.EcpComponentException;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.model.profile.EcpComponentStep;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.ecp.client.sdk.util.TextUtils;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.utils.ApplianceSettingsStateChangeEvent;
import com.ixretra.life.domain.utils.Events.Fabric.AutoDoseStateChangeUpdatedEvent;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads fabric appliance components from a JSON profile and stores them in the
 * shared fabric map, posting change events when values differ.
 */
public class FabricConfigParsing {

	// Keyed by serial number + module path
	public static Map<String, FabricApplianceConfig> fabricList = new HashMap<>();

	/**
	 * Builds the fine-tune detergent entry and stores it in the appliance's fabric config. An
	 * AutoDoseStateChangeUpdatedEvent is posted when the config is new or the stored value
	 * differs. Nothing happens when the component or its value is null.
	 */
	private static void updateFineTuneDetergentLevel(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					// A null hacl is stored as an empty string, so readers of the entry never see
					// null.
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					// The localization key comes from the raw JSON "value" object, not from the
					// component, and stays null when either key is absent. If "value" is not an
					// object, JSONException is thrown here, before the map is touched, so the
					// previous entry is kept.
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					// Takes the description key of the first step whose value equals the current
					// value. When no step matches, the description key is left unset.
					if(component.getBaseSteps() != null){
						for(EcpComponentStep step :component.getBaseSteps()){
							if(step.getValue().equals(component.getValue().getValue())){
								components.setDescriptionKey(step.getDescriptionKey());
								break;
							}
						}
					}
					// Serial number and module path are joined with no separator, so "A1" + "/fab"
					// gives "A1/fab". Every setter in this class writes into the one config held
					// under that key.
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						// The stored value must be compared before it is overwritten on the next
						// line. Otherwise the check would always see equal values and no event
						// would be posted.
						boolean isValueChange = isValueChange(applianceconfig.getFineTuneDetergentLevel(),components);
						applianceconfig.setFineTuneDetergentLevel(components);
						fabricList.replace(key,applianceconfig);
						// Only a changed value posts the event, so repeated identical reports stay
						// silent.
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setFineTuneDetergentLevel(components);
						fabricList.put(key,applianceconfig);
						// A newly created config always posts, since there is no earlier value to
						// compare with.
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as the detergent level, writing the fine-tune softener level field instead.
	 */
	private static void updateFineTuneSoftenerLevel(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					if(component.getBaseSteps() != null){
						for(EcpComponentStep step :component.getBaseSteps()){
							if(step.getValue().equals(component.getValue().getValue())){
								components.setDescriptionKey(step.getDescriptionKey());
								break;
							}
						}
					}
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getFineTuneSoftenerLevel(),components);
						applianceconfig.setFineTuneSoftenerLevel(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setFineTuneSoftenerLevel(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as the fine-tune levels, but no description key is taken from base steps.
	 */
	private static void updateTankAReserve(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getTankAReserve(),components);
						applianceconfig.setTankAReserve(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setTankAReserve(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as tank A reserve, writing the tank B reserve field.
	 */
	private static void updateTankBReserve(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getTankBReserve(),components);
						applianceconfig.setTankBReserve(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setTankBReserve(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as the tank reserves, writing the tank A cycles-left field.
	 */
	private static void updateADTankAReserveCyclesLeft(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getADTankAReserveCyclesLeft(),components);
						applianceconfig.setADTankAReserveCyclesLeft(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setADTankAReserveCyclesLeft(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as the tank reserves, writing the tank B detergent cycles-left field.
	 */
	private static void updateADTankBDetReserveCyclesLeft(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getADTankBDetReserveCyclesLeft(),components);
						applianceconfig.setADTankBDetReserveCyclesLeft(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setADTankBDetReserveCyclesLeft(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as the tank reserves, writing the tank B softener cycles-left field.
	 */
	private static void updateADTankBSoftReserveCyclesLeft(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null){
				String localizationKey = null;
				try {
					EcpApplianceComponent components = new EcpApplianceComponent();
					components.setName(component.getName());
					components.setNameSpace(component.getNamespace());
					components.setModulePath(component.getModulePath());
					components.setHacl(component.getHacl()!=null?component.getHacl():"");
					if(ecpSubcomponent.has("value")){
						JSONObject jsonObject = ecpSubcomponent.getJSONObject("value");
						if(jsonObject.has("localizationKey")){
							localizationKey = jsonObject.getString("localizationKey");
						}
					}
					components.setLocalizationKey(localizationKey);
					components.setValue(component.getValue().getValue());
					String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
					if(fabricList.size()>0 && fabricList.containsKey(key)){
						FabricApplianceConfig applianceconfig = fabricList.get(key);
						boolean isValueChange = isValueChange(applianceconfig.getADTankBSoftReserveCyclesLeft(),components);
						applianceconfig.setADTankBSoftReserveCyclesLeft(components);
						fabricList.replace(key,applianceconfig);
						if(isValueChange){
							EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
						}
					}else{
						FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
						applianceconfig.setADTankBSoftReserveCyclesLeft(components);
						fabricList.put(key,applianceconfig);
						EventBus.getDefault().post(new AutoDoseStateChangeUpdatedEvent(component.getApplianceNumber().getSerialNo()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A missing old or new entry counts as a change, so the first value seen for a field always
	 * triggers an event. Otherwise the two values are compared with equals on the old entry's
	 * value.
	 */
	private static boolean isValueChange(EcpApplianceComponent components,EcpApplianceComponent settingsComp){
		if(components == null || settingsComp == null){
			return true;
		}else if(!components.getValue().equals(settingsComp.getValue())){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Walks the subcomponents and passes only the one named "DefaultSoftPlus" to
	 * updateDefaultSoftPlus. A null component is ignored.
	 */
	private static void fetchDefaultSoftPlus(EcpBaseComponent component){
		if(component != null) {
			try {
				// An EcpComponentException from getSubcomponents ends the whole walk. A
				// JSONException inside the loop only skips that one subcomponent.
				for (EcpBaseComponent comp : component.getSubcomponents()) {
					try {
						JSONObject jsonObject = null;
						// Serialization and parsing run for every subcomponent before the name
						// check. If parsing throws for DefaultSoftPlus, its update is skipped for
						// this pass.
						String componentJson = JSONUtil.toJson(comp);
						componentJson = componentJson+"}";
						jsonObject =new JSONObject(componentJson);
						if(comp.getName().equals("DefaultSoftPlus")){
							updateDefaultSoftPlus(comp,jsonObject);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (EcpComponentException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike the auto-dose fields, the localization and description keys come from the component
	 * itself. The stored value is not compared before it is replaced.
	 */
	private static void updateDefaultSoftPlus(EcpBaseComponent component,JSONObject ecpSubcomponent){
		if(component!=null && component.getValue() != null){
			if(component.getValue().getValue() != null) {
				EcpApplianceComponent components = new EcpApplianceComponent();
				components.setName(component.getName());
				components.setNameSpace(component.getNamespace());
				components.setModulePath(component.getModulePath());
				components.setHacl(component.getHacl()!=null?component.getHacl():"");
				components.setLocalizationKey(component.getLocalizationKey());
				components.setDescriptionKey(component.getDescriptionKey());
				components.setValue(component.getValue().getValue());
				components.setAccess(checkAccessPermission(component));
				String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
				if(fabricList.size()>0 && fabricList.containsKey(key)){
					FabricApplianceConfig applianceconfig = fabricList.get(key);
					applianceconfig.setDefaultSoftPlus(components);
					fabricList.replace(key,applianceconfig);
				}else{
					FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
					applianceconfig.setDefaultSoftPlus(components);
					fabricList.put(key,applianceconfig);
				}
				// Posted on every call with a non-null value, whether or not anything changed and
				// whether the config is new or existing.
				EventBus.getDefault().post(new ApplianceSettingsStateChangeEvent(true));
			}
		}
	}

	/**
	 * Stores the total working time without posting any event. The component itself is not
	 * null-checked; only its value is.
	 */
	private static void fetchApplianceTotalWorkingTime(EcpBaseComponent component){
		// An empty value string is skipped, so a previously stored time is kept rather than
		// blanked.
		if (component.getValue() != null && !TextUtils.isEmpty(component.getValue().getValue()) && component.getValue().getValue() != null) {
			try {
				EcpApplianceComponent components = new EcpApplianceComponent();
				components.setName(component.getName());
				components.setModulePath(component.getModulePath());
				components.setHacl(component.getHacl()!=null?component.getHacl():"");
				components.setNameSpace(component.getNamespace());
				components.setValue(component.getValue().getValue());
				String key = component.getApplianceNumber().getSerialNo()+component.getModulePath();
				if(fabricList.size()>0 && fabricList.containsKey(key)){
					FabricApplianceConfig applianceconfig = fabricList.get(key);
					applianceconfig.setApplianceTotalWorkingTime(components);
					fabricList.replace(key,applianceconfig);
				}else{
					FabricApplianceConfig applianceconfig = new FabricApplianceConfig();
					applianceconfig.setApplianceTotalWorkingTime(components);
					fabricList.put(key,applianceconfig);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
