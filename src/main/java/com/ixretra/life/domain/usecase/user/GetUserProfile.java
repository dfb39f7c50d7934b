/*
 * Fetches the signed-in user's profile from the CloudantAdapter with the session token. It turns
 * the JSON into a UserModel with a list of appliances, passes the raw profile and the token to the
 * JavaScript layer through WL, and stores the model in the GetLocalProfile singleton. The token is
 * read from GetLocalToken, which GetUser fills; with no session a null token is sent. A
 * responseCode other than "0000" gives a failure Result carrying that code. A missing required
 * JSON field throws JSONException inside map and ends the Observable with an error.
 */
package com.ixretra.life.domain.usecase.user;

import android.text.TextUtils;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Autodose;
import com.ixretra.life.domain.model.ModeStruct;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.worklight.androidgap.api.WL;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserProfile extends AbstractResultUseCase<Empty, UserModel> {

    /**
     * This is set through setUserRepository by injection. It must be non-null before act runs,
     * because act calls it directly.
     */
    private AdapterRepository adapterRepository;
    @Inject
    GetFavourites getFavourites;

    @Inject
    public GetUserProfile() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository){
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<UserModel>> act(Empty input) throws JSONException {
        JSONObject userprofileobject = new JSONObject();
        // This is the only request field, and it is fixed. The user is identified by the token
        // passed alongside it, not by anything in this body.
        userprofileobject.put("applicationType", "elux");

        // authToken stays null when GetLocalToken holds no session, and the adapter call is still
        // made with null.
        String authToken =null;
        if(GetLocalToken.Instance().getUserSession()!=null)
             authToken=GetLocalToken.Instance().getUserSession().getAuthToken();

        // The map below runs once per adapter response. All parsing happens inside it, so any
        // exception it throws becomes an Observable error.
        return adapterRepository.invokeAdapterWithToken("/adapters/CloudantAdapter/getUserProfileWithToken", userprofileobject,authToken)
            .map(result ->{
                JSONObject jsonResult = new JSONObject(result.getResponseText());
                // getString throws if responseCode is absent. Only the exact string "0000" counts
                // as success; every other code is returned to the caller as a failure.
                String responseCode = jsonResult.getString("responseCode");

                if (responseCode.equals("0000")){
                    // This starts false and turns true once any regular appliance has
                    // onBoardStatus "onBoarded". It is used at the end to derive isEcpUser.
                    Boolean hasOnBoarded = false;
                    JSONObject userProfileJSON = jsonResult.getJSONObject("result");
                    JSONObject object = new JSONObject();
                    try {
                        // The whole profile object is sent to JavaScript as one string under the
                        // key "userprofile".
                        object.put("userprofile", String.valueOf(userProfileJSON));
                        WL.getInstance().sendActionToJS("userprofile", object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (GetLocalToken.Instance().getUserSession() != null) {
                            // The same object is reused, so the "authToken" action carries both
                            // the userprofile string and the token. It is sent only when a session
                            // exists.
                            object.put("authToken", GetLocalToken.Instance().getUserSession().getAuthToken());
                            WL.getInstance().sendActionToJS("authToken", object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // registeredAppliances is required, and getJSONArray throws if it is missing.
                    // The loop further down only runs when the array is non-empty.
                    JSONArray jsonArray = userProfileJSON.getJSONArray("registeredAppliances");
                    UserModel userModel = new UserModel();
                    // These six top-level fields are required, and any one missing throws.
                    // isEcpUser is kept as a string here and may be overwritten at the end from
                    // hasOnBoarded.
                    userModel.setEcpAuthToken(userProfileJSON.getString("ecpAuthToken"));
                    userModel.setCountryCode(userProfileJSON.getString("countryCode"));
                    userModel.setEcpUserRegion(userProfileJSON.getString("ecpUserRegion"));
                    userModel.setLanguage(userProfileJSON.getString("language"));
                    userModel.setRegion(userProfileJSON.getString("region"));
                    userModel.setIsEcpUser(String.valueOf(userProfileJSON.getString("isEcpUser")));
                    // notificationPermissionFlag and createdDate are optional. When they are
                    // absent, the model keeps whatever default UserModel has.
                    if (userProfileJSON.has("notificationPermissionFlag")) {
                        userModel.setNotificationPermissionFlag(userProfileJSON.getBoolean("notificationPermissionFlag"));
                    }

                    if (userProfileJSON.has("createdDate")) {
                        userModel.setCreatedDate(userProfileJSON.getString("createdDate"));
                    }
                    // The two delta flags are set explicitly to false when absent, so the model
                    // never relies on a default for them.
                    if (userProfileJSON.has("isDeltaUser")) {
                        userModel.setDeltaUser(userProfileJSON.getBoolean("isDeltaUser"));
                    } else {
                        userModel.setDeltaUser(false);
                    }
                    if (userProfileJSON.has("isExistingDeltaUser")) {
                        userModel.setExistingDeltaUser(userProfileJSON.getBoolean("isExistingDeltaUser"));
                    } else {
                        userModel.setExistingDeltaUser(false);
                    }
                    // userDetails and all seven of its keys are required. Each line looks up
                    // userDetails again, so any missing key throws.
                    userModel.getUserDetails().setCountry(userProfileJSON.getJSONObject("userDetails").getString("country"));
                    userModel.getUserDetails().setCity(userProfileJSON.getJSONObject("userDetails").getString("city"));
                    userModel.getUserDetails().setState(userProfileJSON.getJSONObject("userDetails").getString("state"));
                    userModel.getUserDetails().setEmailAddress(userProfileJSON.getJSONObject("userDetails").getString("emailAddress"));
                    userModel.getUserDetails().setFirstName(userProfileJSON.getJSONObject("userDetails").getString("firstName"));
                    userModel.getUserDetails().setLastName(userProfileJSON.getJSONObject("userDetails").getString("lastName"));
                    userModel.getUserDetails().setMobileNo(userProfileJSON.getJSONObject("userDetails").getString("mobileNo"));

                    // The list is handed to the model only in two places: after the regular loop
                    // when the array is non-empty, or after the ASIR loop when ASIR devices exist.
                    // With neither, setRegisteredAppliances is never called.
                    ArrayList<AllTypeAppliances> registeredAppliances = new ArrayList<AllTypeAppliances>();
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllTypeAppliances appliance = new AllTypeAppliances();
                            // This second entry is filled in only when the appliance is an
                            // onboarded oven (sdi "SO"). Otherwise it is discarded.
                            AllTypeAppliances duplicate_appliance = new AllTypeAppliances();

                            JSONObject details = jsonArray.getJSONObject(i);

                            // latitude, longitude and onBoardStatus are required on every
                            // appliance, and a missing one throws and aborts the whole profile.
                            String latitude = details.getString("latitude");
                            String longitude = details.getString("longitude");
                            String onBoardStatus = details.getString("onBoardStatus");
                            String wifiConnected;
                            String enrolled;
                            String lastSuccessStep;
                            String ecpRegistered;
                            String aPSsid;
                            // The five status fields share one rule. A value is kept only if the
                            // key exists, is non-empty and is not the text "null" in any case.
                            // Otherwise the value becomes "unknown". For example, "NULL" or ""
                            // both become "unknown", while "false" is kept.
                            if (details.has("wifiConnected")&& !TextUtils.isEmpty(details.getString("wifiConnected")) && !details.getString("wifiConnected").equalsIgnoreCase("null")) {
                                wifiConnected = details.getString("wifiConnected");
                            } else {
                                wifiConnected = "unknown";
                            }
                            if (details.has("enrolled")&& !TextUtils.isEmpty(details.getString("enrolled")) && !details.getString("enrolled").equalsIgnoreCase("null"))  {
                                enrolled = details.getString("enrolled");
                            } else {
                                enrolled = "unknown";
                            }
                            if (details.has("lastSuccessStep")&& !TextUtils.isEmpty(details.getString("lastSuccessStep")) && !details.getString("lastSuccessStep").equalsIgnoreCase("null"))  {
                                lastSuccessStep = details.getString("lastSuccessStep");
                            } else {
                                lastSuccessStep = "unknown";
                            }
                            if (details.has("ecpRegistered")&& !TextUtils.isEmpty(details.getString("ecpRegistered")) && !details.getString("ecpRegistered").equalsIgnoreCase("null"))  {
                                ecpRegistered = details.getString("ecpRegistered");
                            } else {
                                ecpRegistered = "unknown";
                            }
                            if (details.has("apSsid")&& !TextUtils.isEmpty(details.getString("apSsid")) && !details.getString("apSsid").equalsIgnoreCase("null"))  {
                                aPSsid = details.getString("apSsid");
                            } else {
                                aPSsid = "unknown";
                            }
                            // This comparison is case-sensitive. The same value is compared
                            // without regard to case further down.
                            if (onBoardStatus.equals("onBoarded"))
                                hasOnBoarded = true;
                            // These ten fields are required on every appliance, and any one
                            // missing throws.
                            String sdi = details.getString("sdi");
                            String pnc = details.getString("pnc");
                            String displayAs = details.getString("displayAs");
                            String machineSrNo = details.getString("machineSrNo");
                            String model = details.getString("model");
                            String status = details.getString("status");
                            String type = details.getString("type");
                            String registrationDate = details.getString("registrationDate");
                            String purchaseDate = details.getString("purchaseDate");
                            String applianceRegisterationDate = details.getString("applianceRegisterationDate");

                            // mac and elc are set only when present and not the text "null".
                            // Otherwise they keep the AllTypeAppliances default.
                            if (details.has("mac") && (details.getString("mac") != null && !details.getString("mac").equals("null"))) {
                                appliance.setMac(details.getString("mac"));
                            }

                            if (details.has("elc") && (details.getString("elc") != null && !details.getString("elc").equals("null"))) {
                                appliance.setElc(details.getString("elc"));
                            }
                            String productType;

                            // productType is optional and defaults to the empty string.
                            if (details.has("productType")) {
                                productType = details.getString("productType");
                            } else {
                                productType = "";
                            }
                            // Every entry starts with the display status "Connecting...". This
                            // method never changes it afterwards.
                            appliance.setConnectedStatus("Connecting...");
                            appliance.setLatitude(latitude);
                            appliance.setLongitude(longitude);
                            appliance.setDisplayAs(displayAs);
                            appliance.setSdi(sdi);
                            appliance.setPnc(pnc);
                            appliance.setMachineSrNo(machineSrNo);
                            appliance.setOnBoardStatus(onBoardStatus);
                            appliance.setModel(model);
                            appliance.setType(type);
                            appliance.setProductType(productType);
                            appliance.setStatus(status);
                            appliance.setPurchaseDate(purchaseDate);
                            appliance.setRegistrationDate(registrationDate);
                            appliance.setApplianceRegisterationDate(applianceRegisterationDate);
                            // Onboarded appliances are forced to "true" for wifiConnected,
                            // enrolled and ecpRegistered whatever the stored values are. For
                            // example, an onboarded record with wifiConnected "false" still shows
                            // "true". Other appliances keep the values worked out above.
                            if (onBoardStatus.equalsIgnoreCase("onBoarded")) {
                                appliance.setWifiConnected("true");
                                appliance.setEnrolled("true");
                                appliance.setEcpRegistered("true");
                            } else {
                                appliance.setWifiConnected(wifiConnected);
                                appliance.setEnrolled(enrolled);
                                appliance.setEcpRegistered(ecpRegistered);
                            }
                            appliance.setLastSuccessStep(lastSuccessStep);
                            appliance.setAPSsid(aPSsid);
                            boolean hasOven = false;

                            // An onboarded appliance with sdi "SO" becomes two entries with the
                            // same serial number: this one relabelled "UPPER OVEN", and a copy
                            // labelled "LOWER OVEN". The copy takes the raw status values rather
                            // than the forced "true", and gets neither elc nor autodose.
                            if (onBoardStatus.equalsIgnoreCase("onBoarded") && appliance.getSdi().equals("SO")) {
                                hasOven = true;

                                appliance.setDisplayAs("UPPER OVEN");

                                duplicate_appliance.setSdi(sdi);
                                duplicate_appliance.setPnc(pnc);
                                duplicate_appliance.setMachineSrNo(machineSrNo);
                                duplicate_appliance.setOnBoardStatus(onBoardStatus);
                                duplicate_appliance.setModel(model);
                                duplicate_appliance.setType(type);
                                duplicate_appliance.setProductType(productType);
                                duplicate_appliance.setStatus(status);
                                duplicate_appliance.setPurchaseDate(purchaseDate);
                                duplicate_appliance.setRegistrationDate(registrationDate);
                                duplicate_appliance.setApplianceRegisterationDate(applianceRegisterationDate);
                                duplicate_appliance.setLatitude(latitude);
                                duplicate_appliance.setLongitude(longitude);
                                duplicate_appliance.setDisplayAs("LOWER OVEN");

                                if (details.has("mac") && (details.getString("mac") != null && !details.getString("mac").equals("null"))) {
                                    duplicate_appliance.setMac(details.getString("mac"));
                                }

                                duplicate_appliance.setWifiConnected(wifiConnected);
                                duplicate_appliance.setEnrolled(enrolled);
                                duplicate_appliance.setLastSuccessStep(lastSuccessStep);
                                duplicate_appliance.setEcpRegistered(ecpRegistered);
                                duplicate_appliance.setAPSsid(aPSsid);
                                duplicate_appliance.setConnectedStatus("Connecting...");
                            }

                            // autoDose is parsed only when the key exists and is not JSON null.
                            // getJSONObject throws if the value is some other type.
                            if (details.has("autoDose")) {
                                if (details.get("autoDose") != JSONObject.NULL) {
                                    JSONObject autoDoseJSON = details.getJSONObject("autoDose");

                                    if (autoDoseJSON != null) {
                                        Autodose autodose = new Autodose();
                                        // mode, autoConfig and modeStruct are required once
                                        // autoDose is present, and a missing one throws.
                                        autodose.setMode(autoDoseJSON.getString("mode"));
                                        autodose.setAutoConfig(autoDoseJSON.getString("autoConfig"));
                                        JSONObject modeStructJSON = autoDoseJSON.getJSONObject("modeStruct");
                                        ModeStruct modeStruct = new ModeStruct();
                                        // Each modeStruct field is read on its own. A missing or
                                        // mistyped field becomes "" for text, or false for the
                                        // three boolean flags below, so one bad field never loses
                                        // the others.
                                        try {
                                            modeStruct.setDetergentDose((modeStructJSON.getString("detergentDose")));
                                        } catch (Exception e) {
                                            modeStruct.setDetergentDose("");
                                        }
                                        try {
                                            modeStruct.setSoftnerDose((modeStructJSON.getString("softnerDose")));
                                        } catch (Exception e) {
                                            modeStruct.setSoftnerDose("");
                                        }
                                        try {
                                            modeStruct.setLinkedDetergentDose((modeStructJSON.getString("linkedDetergentDose")));
                                        } catch (Exception e) {
                                            modeStruct.setLinkedDetergentDose("");
                                        }
                                        try {
                                            modeStruct.setDetergentDose2((modeStructJSON.getString("detergentDose2")));
                                        } catch (Exception e) {
                                            modeStruct.setDetergentDose2("");
                                        }
                                        try {
                                            modeStruct.setDetergentName((modeStructJSON.getString("detergentName")));
                                        } catch (Exception e) {
                                            modeStruct.setDetergentName("");
                                        }

                                        try {
                                            modeStruct.setDualDetergent((modeStructJSON.getString("dualDetergent")));
                                        } catch (Exception e) {
                                            modeStruct.setDualDetergent("");
                                        }
                                        try {
                                            modeStruct.setSoftnerName((modeStructJSON.getString("softnerName")));
                                        } catch (Exception e) {
                                            modeStruct.setSoftnerName("");
                                        }
                                        try {
                                            modeStruct.setCustomDetergent((modeStructJSON.getString("customDetergent")));
                                        } catch (Exception e) {
                                            modeStruct.setCustomDetergent("");
                                        }
                                        try {
                                            modeStruct.setCustomDualDetergent((modeStructJSON.getString("customDualDetergent")));
                                        } catch (Exception e) {
                                            modeStruct.setCustomDualDetergent("");
                                        }
                                        try {
                                            modeStruct.setCustomSoftner((modeStructJSON.getString("customSoftner")));
                                        } catch (Exception e) {
                                            modeStruct.setCustomSoftner("");
                                        }
                                        try {
                                            modeStruct.setIsCustomDetergent((modeStructJSON.getBoolean("isCustomDetergent")));
                                        } catch (Exception e) {
                                            modeStruct.setIsCustomDetergent(false);
                                        }
                                        try {
                                            modeStruct.setIsCustomSoftner((modeStructJSON.getBoolean("isCustomSoftner")));
                                        } catch (Exception e) {
                                            modeStruct.setIsCustomSoftner(false);
                                        }
                                        try {
                                            modeStruct.setIsCustomDualDetergent((modeStructJSON.getBoolean("isCustomDualDetergent")));
                                        } catch (Exception e) {
                                            modeStruct.setIsCustomDualDetergent(false);
                                        }
                                        autodose.setModeStruct(modeStruct);
                                        appliance.setAutodose(autodose);
                                    }
                                }
                            }

                            // Entries are de-duplicated by machineSrNo against everything already
                            // in the list, using a linear scan for each appliance.
                            boolean isExist = false;
                            for (int j = 0; j < registeredAppliances.size(); j++) {
                                if (registeredAppliances.get(j).getMachineSrNo().equals(machineSrNo)) {
                                    isExist = true;
                                }
                            }
                            // A non-oven appliance whose serial is already listed is dropped, so
                            // only the first record for that serial is kept.
                            if (!isExist) {
                                registeredAppliances.add(appliance);
                            }

                            // Oven case, traced. The first "SO" record with serial S adds the
                            // upper entry, then the lower one: two entries. A second onboarded
                            // "SO" record with the same S finds it existing but is added anyway,
                            // together with another lower copy, so the list then holds four
                            // entries for S.
                            if (hasOven) {
                                if (isExist) {
                                    registeredAppliances.add(appliance);
                                }
                                registeredAppliances.add(duplicate_appliance);
                            }
                        }
                        userModel.setRegisteredAppliances(registeredAppliances);
                    }

                    //ASIR devices
                    userModel.setHasAsirAppliances(false);
                    // asirAppliances is optional; an absent key or JSON null skips this whole
                    // block. The flag is set true only when the array has at least one element.
                    if (userProfileJSON.has("asirAppliances")) {
                        if(userProfileJSON.get("asirAppliances") != JSONObject.NULL) {
                            JSONArray asir = userProfileJSON.getJSONArray("asirAppliances");
                            if (asir.length() > 0) {
                                userModel.setHasAsirAppliances(true);
                                for (int k = 0; k < asir.length(); k++) {
                                    AllTypeAppliances asirAppliance = new AllTypeAppliances();
                                    JSONObject asirDetails = asir.getJSONObject(k);
                                    // name, sn, mac, did, modelnumber and registrationDate are
                                    // required on every ASIR entry, and any one missing throws.
                                    String asir_name = asirDetails.getString("name");
                                    String asir_machineSrNo = asirDetails.getString("sn");
                                    String asir_mac = asirDetails.getString("mac");
                                    String asir_did = asirDetails.getString("did");
                                    String asir_model = asirDetails.getString("modelnumber");
                                    String asir_registrationDate = asirDetails.getString("registrationDate");

                                    asirAppliance.setConnectedStatus("Connecting...");
                                    // ASIR devices get fixed values: type "C" and sdi "ASIR",
                                    // marked onboarded with all status flags "true", and no
                                    // location. lastSuccessStep and apSsid are "unknown".
                                    asirAppliance.setType("C");
                                    asirAppliance.setDisplayAs(asir_name);
                                    asirAppliance.setOnBoardStatus("onBoarded");
                                    asirAppliance.setLatitude("");
                                    asirAppliance.setLongitude("");
                                    asirAppliance.setSdi("ASIR");
                                    asirAppliance.setMac(asir_mac);
                                    asirAppliance.setDeviceDid(asir_did);
                                    asirAppliance.setModel(asir_model);
                                    asirAppliance.setRegistrationDate(asir_registrationDate);
                                    asirAppliance.setMachineSrNo(asir_machineSrNo);
                                    asirAppliance.setWifiConnected("true");
                                    asirAppliance.setEnrolled("true");
                                    asirAppliance.setEcpRegistered("true");
                                    asirAppliance.setLastSuccessStep("unknown");
                                    asirAppliance.setAPSsid("unknown");

                                    // This checks the serial against both regular and earlier ASIR
                                    // entries, so an ASIR device that repeats a regular
                                    // appliance's serial is skipped.
                                    boolean isExistForAsir = false;
                                    for (int j = 0; j < registeredAppliances.size(); j++) {
                                        if (registeredAppliances.get(j).getMachineSrNo().equals(asir_machineSrNo)) {
                                            isExistForAsir = true;
                                        }
                                    }
                                    if (!isExistForAsir) {
                                        registeredAppliances.add(asirAppliance);
                                    }
                                }
                                // The list is set again here so ASIR devices end up in the model
                                // even when there were no regular appliances.
                                userModel.setRegisteredAppliances(registeredAppliances);
                            }
                        }
                    }

                    // A server value of exactly "true" is kept. Any other value is replaced by
                    // hasOnBoarded, which counts only regular appliances, not ASIR ones. For
                    // example, "false" with one onboarded washer becomes "true".
                    if(!userModel.getIsEcpUser().equals("true")){
                        if (hasOnBoarded) {
                            userModel.setIsEcpUser("true");
                        } else {
                            userModel.setIsEcpUser("false");
                        }
                    }
                    //Set userprofile to global var
                    GetLocalProfile.Instance().setUser(userModel);
                    // The model is stored globally and also returned, so later readers of
                    // GetLocalProfile see the same object.
                    return Result.success(userModel);
                }
                else
                    return Result.failure(responseCode,null);
            }

        );
    }

}
