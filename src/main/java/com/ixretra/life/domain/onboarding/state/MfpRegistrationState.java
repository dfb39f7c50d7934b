/*
 * Records a newly set-up appliance in the user's server-side profile, as one step of the
 * onboarding flow. It searches the cached local profile for an entry with a matching serial number
 * and a matching or empty MAC address. With no match it sends an "add" request carrying the
 * constructor's appliance JSON. With a match it sends an "update" request carrying that entry
 * marked "onBoarded". After server success it refetches the profile and hands it to
 * UpdateApplianceJsonStoreState for local storage. On failure it reports a timeout or registration
 * failure to OnBoardingStateContext and, except on a timeout, keeps the appliance JSON in shared
 * preferences for a later sync.
 */
package com.ixretra.life.domain.onboarding.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.util.TextUtils;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.onboarding.IOnBoardingState;
import com.ixretra.life.domain.onboarding.OnBoardingStateContext;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MfpRegistrationState implements IOnBoardingState {

    /**
     * Used for the pending-appliance reset, the shared-preferences write and the JSON-store state
     * created after success.
     */
    private Context mContext;

    private GetUserProfile getUserProfile;
    private RegisterAppliance registerAppliance;
    private UpdateAppliance updateAppliance;
    /**
     * Becomes true when the cached profile already lists this appliance, which selects the update
     * path instead of the add path. It starts false and is only ever set to true, so a second
     * processState call on the same instance still sees an earlier match.
     */
    private boolean isRegistered = false;
    /**
     * Sent as the only element of "registeredAppliances" in an add request, and written under
     * "syncApplianceObject" whenever either request fails outside a session timeout.
     */
    private JSONObject applianceObj;


    /**
     * Supplies the serial number and MAC address that are compared against each registered
     * appliance in the cached profile.
     */
    private EcpApplianceNumber ecpApplianceNumber;


    public MfpRegistrationState(Context context, EcpApplianceNumber ecpApplianceNumber, JSONObject applianceObj) {
        this.mContext = context;
        this.ecpApplianceNumber = ecpApplianceNumber;
        this.applianceObj = applianceObj;
    }

    /**
     * The use cases are read from the OnBoardingStateContext singleton here rather than in the
     * constructor, so they must be set on the context before this state runs. The log line
     * dereferences applianceObj, so a null object throws before any request is made.
     */
    @Override
    public void processState() {

        registerAppliance = OnBoardingStateContext.getInstance().getRegisterAppliance();
        updateAppliance = OnBoardingStateContext.getInstance().getUpdateAppliance();
        getUserProfile = OnBoardingStateContext.getInstance().getGetUserProfile();
        OnBoardingStateContext.getInstance().setCurrentOnBoardingState("INIT_MFP_CLOUDANT_REGISTRATION_STATE");


        Log.d("life_mfpRegistration called ApplianceObject ->> ", applianceObj.toString());

        processCloudantUpdate();

    }

    /**
     * Chooses between add and update, builds the request and chains the profile refetch on
     * success. If there is no cached profile, or its appliance list is null or empty, isRegistered
     * stays false and the add path runs.
     */
    private void processCloudantUpdate() {
        UserModel userModel = GetLocalProfile.Instance().getUser();
        JSONArray applianceArray = new JSONArray();
        ArrayList<AllTypeAppliances> applianceslist = new ArrayList<AllTypeAppliances>();
        // This placeholder is replaced only when a match is found, so on the update path it always
        // holds the matched entry.
        AllTypeAppliances appliances = new AllTypeAppliances();
        if (null != userModel) {
            applianceslist = userModel.getRegisteredAppliances();
            if (null != applianceslist && applianceslist.size() > 0) {
                for (int i = 0; i < applianceslist.size(); i++) {
                    // The serial number must match first. An entry with serial "A1" and an empty
                    // MAC then matches whatever MAC this appliance has, while serial "A1" with MAC
                    // "m2" does not match an appliance with MAC "m1", and the loop goes on. The
                    // first match ends the loop.
                    if (applianceslist.get(i).getMachineSrNo().equals(this.ecpApplianceNumber.getSerialNo())){
                        if (TextUtils.isEmpty(applianceslist.get(i).getMac())){
                            isRegistered = true;
                            appliances = applianceslist.get(i);
                            // The status is set on the matched entry before it is serialized, so
                            // the update request carries "onBoarded".
                            appliances.setOnBoardStatus("onBoarded");
                        break;
                    } else if (applianceslist.get(i).getMac().equals(this.ecpApplianceNumber.getMacAddress())){
                            isRegistered = true;
                            appliances = applianceslist.get(i);
                            appliances.setOnBoardStatus("onBoarded");
                            break;
                    }
                }
            }
        }
        }
        if (!isRegistered){
        // The add request has the form {key: "registeredAppliances_add", operation: "add", values:
        // {registeredAppliances: [applianceObj]}, checkParams: {}}.
        JSONObject requestObj = new JSONObject();
        JSONObject valueObj = new JSONObject();
        applianceArray.put(applianceObj);

        // Each put sits in its own try, so a JSONException is printed and the request is still
        // sent with whatever fields were added.
        try {
            valueObj.put("registeredAppliances", applianceArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            requestObj.put("key", "registeredAppliances_add");
            requestObj.put("operation", "add");
            requestObj.put("values", valueObj);
            requestObj.put("checkParams", new JSONObject());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("life_registerAppliance", "cloudant sync object - " + requestObj.toString());
        //register appliance
        registerAppliance.create(requestObj)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject data) {
                        Log.d("life_registerAppliance", "success - "+ data.toString());
                        // on success fetch updated user profile
                        getUserProfile.create(Empty.VALUE)
                                .observeOn(Schedulers.io())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<UserModel>() {
                                    @Override
                                    protected void succeed(UserModel data) {
                                        Log.d("life_getUserProfile", "success");
                                        Log.d("life_getUserProfile", "Success Removing Cloudant Object Locally");
                                        // The pending appliance is reset with null before the
                                        // fresh profile is stored, and only after both the add and
                                        // the profile fetch have succeeded.
                                        OnBoardingStateContext.getInstance().savePendingAppliance(mContext, null);
                                        data.setIsEcpUser("true");
                                        // The fetched profile is flagged as an ECP user before it
                                        // is handed to the store state. Success is reported after
                                        // that state is set.
                                        updateJSONStoreData(data);
                                        OnBoardingStateContext.getInstance().onBoardingStateSuccess();
                                        OnBoardingStateContext.getInstance().setCurrentOnBoardingState("MFP_CLOUDANT_REGISTRATION_SUCCESS_STATE");

                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d("life_getUserProfile", "error");
                                        OnBoardingStateContext.getInstance().setCurrentOnBoardingState("MFP_CLOUDANT_REGISTRATION_FAILURE_STATE");
                                        OnBoardingStateContext.getInstance().onBoardingStateFailure("MFP_CLOUDANT_REGISTRATION_FAILURE_STATE",
                                                null, null, null);
                                    }
                                });
                    }




                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("life_registerAppliance", "error");
                        OnBoardingStateContext.getInstance().setCurrentOnBoardingState("MFP_CLOUDANT_REGISTRATION_FAILURE_STATE");
                        // This static flag separates a login timeout from other errors. On a
                        // timeout, the profile update and the preference write below are skipped.
                        if(UserLoginChallengeHandler.isSessionTimedOut == true){
                            OnBoardingStateContext.getInstance().onBoardingStateFailure("LOGIN_SESSION_TIMEOUT_FAILURE_STATE", null, null, null);
                        }
                        else {
                            // A cached local profile is still marked as an ECP user and rewritten,
                            // even though the server add failed.
                            UserModel userModel = GetLocalProfile.Instance().getUser();
                            if (userModel != null) {
                                userModel.setIsEcpUser("true");
                                updateJSONStoreData(userModel);
                            }

                            // keep the appliance so it can be synced later
                            SharedPreferences preferences = mContext.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("syncApplianceObject",applianceObj.toString());
                            editor.commit();
                            OnBoardingStateContext.getInstance().onBoardingStateFailure("MFP_CLOUDANT_REGISTRATION_FAILURE_STATE",
                                    null, null, null);
                        }
                    }
                });
    }
        else {
            // This is the update path, taken when the cached profile already lists the appliance.
            if (appliances!=null) {
                JSONObject requestObj = new JSONObject();
                JSONArray applianceArray1 = new JSONArray();
                // Gson turns the matched entry into JSON text, which is then parsed into a
                // JSONObject so that single fields can be rewritten before sending.
                String applianceObject = new Gson().toJson(appliances);
                JSONObject valueObj = new JSONObject();
                // Here checkParams is an array of model, serial number and PNC, in that order,
                // unlike the empty object sent by the add request.
                JSONArray checkparams = new JSONArray();
                checkparams.put(appliances.getModel());
                checkparams.put(appliances.getMachineSrNo());
                checkparams.put(appliances.getPnc());
                try {
                    JSONObject jsonObject = new JSONObject(applianceObject);

                    // displayAs is sent with Java string escaping, so a name such as Kitchen
                    // "Main" goes out as Kitchen \"Main\".
                    if (jsonObject.has("displayAs") && jsonObject.getString("displayAs") != null) {
                        String displayAsEn = StringEscapeUtils.escapeJava(jsonObject.getString("displayAs"));
                        jsonObject.put("displayAs", displayAsEn);
                    }

                    Log.d("appliances:", "appliance to be updated- "+jsonObject.toString());

                    applianceArray1.put(jsonObject);

                    valueObj.put("registeredAppliances", applianceArray1);

                    // The update request has the form {token, key: "connectedAppliances_update",
                    // values: {registeredAppliances: [entry]}, checkParams: [model, serial, pnc]}.
                    requestObj.put("token", GetLocalToken.Instance().getUserSession().getAuthToken());
                    requestObj.put("key", "connectedAppliances_update");
                    requestObj.put("values", valueObj);
                    requestObj.put("checkParams", checkparams);

                    // log the request without the auth token
                    JSONObject loggedRequest = new JSONObject(requestObj.toString());
                    loggedRequest.remove("token");
                    Log.d("update request- ", loggedRequest.toString());


                    updateAppliance.create(requestObj)
                            .observeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResultConsumer<JSONObject>() {
                                @Override
                                protected void succeed(JSONObject data) {
                                    Log.d("life_updateAppliance succ: ", "appliance onboard status updation success after reonboarding "+data.toString());
                                    // on success fetch updated user profile
                                    getUserProfile.create(Empty.VALUE)
                                            .observeOn(Schedulers.io())
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ResultConsumer<UserModel>() {
                                                @Override
                                                protected void succeed(UserModel data) {
                                                    Log.d("life_getUserProfile", "success");
                                                    Log.d("life_getUserProfile", "Success Removing Cloudant Object Locally");
                                                    OnBoardingStateContext.getInstance().savePendingAppliance(mContext, null);
                                                    data.setIsEcpUser("true");
                                                    updateJSONStoreData(data);
                                                    // On this path the success state name is set before
                                                    // success is reported, the reverse of the order used
                                                    // after an add.
                                                    OnBoardingStateContext.getInstance().setCurrentOnBoardingState("MFP_CLOUDANT_REGISTRATION_SUCCESS_STATE");
                                                    OnBoardingStateContext.getInstance().onBoardingStateSuccess();

                                                }

                                                @Override
                                                protected void fail(Result.Error error) {
                                                    Log.d("life_getUserProfile", "error");
                                                    OnBoardingStateContext.getInstance().setCurrentOnBoardingState("MFP_CLOUDANT_REGISTRATION_FAILURE_STATE");
                                                    // Unlike the add path, a failed profile fetch after
                                                    // an update also separates a session timeout from
                                                    // other errors.
                                                    if(UserLoginChallengeHandler.isSessionTimedOut == true){
                                                        OnBoardingStateContext.getInstance().onBoardingStateFailure("LOGIN_SESSION_TIMEOUT_FAILURE_STATE", null, null, null);
                                                    }
                                                    else {
                                                        OnBoardingStateContext.getInstance().onBoardingStateFailure("MFP_CLOUDANT_REGISTRATION_FAILURE_STATE",
                                                                null, null, null);
                                                    }
                                                }
                                            });
                                }


                                @Override
                                protected void fail(Result.Error error) {
                                    Log.d("life_updateAppliance err: ", "appliance onboard status updation error after reonboarding "+error.toString());
                                    OnBoardingStateContext.getInstance().setCurrentOnBoardingState("MFP_CLOUDANT_REGISTRATION_FAILURE_STATE");
                                    if(UserLoginChallengeHandler.isSessionTimedOut == true){
                                        OnBoardingStateContext.getInstance().onBoardingStateFailure("LOGIN_SESSION_TIMEOUT_FAILURE_STATE", null, null, null);
                                    }
                                    else {
                                        // keep the appliance so it can be synced later
                                        SharedPreferences preferences = mContext.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("syncApplianceObject",applianceObj.toString());
                                        editor.commit();
                                        OnBoardingStateContext.getInstance().onBoardingStateFailure("MFP_CLOUDANT_REGISTRATION_FAILURE_STATE",
                                                null, null, null);
                                    }
                                }
                            });
                } catch (JSONException e) {
                    Log.d("Error sync",e.toString());
                }
            }
            else {
                // This reports a failure with no request sent when no appliance entry is available
                // for the update.
                OnBoardingStateContext.getInstance().onBoardingStateFailure("MFP_CLOUDANT_REGISTRATION_FAILURE_STATE",
                        null, null, null);
            }
        }
    }

    /**
     * Does not write anything itself. It installs a new UpdateApplianceJsonStoreState through
     * setState on the context, and that state's processState does the write.
     */
    private void updateJSONStoreData(UserModel userModel) {
        OnBoardingStateContext.getInstance().setState(new UpdateApplianceJsonStoreState(mContext, userModel));
    }
}
