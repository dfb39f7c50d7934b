/*
 * Uploads the locally saved pending appliance record through UpdateApplianceDetails, refreshes the
 * user profile, and then reports the onboarding outcome to OnBoardingStateContext. The constructor
 * captures which earlier state triggered the sync, plus any error, provisioning request and
 * appliance to pass on. processState fetches the two use cases from the context and starts
 * updateCloudant. On profile success the saved record is cleared, and handleCloudantSyncSuccess or
 * handleCloudantSyncFailure maps the triggering name to the final report. updateJSONStoreData
 * switches the context to UpdateApplianceJsonStoreState along the way.
 */
package com.ixretra.life.domain.onboarding.state;

import android.content.Context;
import android.util.Log;

import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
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
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MfpOnBoardingCloudantSyncState implements IOnBoardingState {

    private Context mContext;

    /**
     * Chooses the final report in both handlers and decides whether the record is marked
     * onBoarded. A name outside the five switch cases produces no report at all.
     */
    private String triggeringState;
    /**
     * The error, provisioning request and appliance are forwarded unchanged to
     * onBoardingStateFailure and may be null; EcpRegistrationState passes null for all three on
     * success.
     */
    private EcpError ecpError;
    private EcpProvisioningRequest ecpProvisioningRequest;
    /**
     * Both use cases stay null until processState fetches them, and updateCloudant dereferences
     * them.
     */
    private  UpdateApplianceDetails updateApplianceDetails;
    private  GetUserProfile getUserProfile;
	private EcpAppliance ecpAppliance;

    public MfpOnBoardingCloudantSyncState(Context context, String triggeringState, EcpError ecpError ,EcpProvisioningRequest provisioningRequest, EcpAppliance ecpAppliance) {
        this.mContext = context;
        this.triggeringState = triggeringState;
        this.ecpError = ecpError;
        this.ecpProvisioningRequest = provisioningRequest;
        this.ecpAppliance = ecpAppliance;
    }


    public void processState(){

        updateApplianceDetails = OnBoardingStateContext.getInstance().getUpdateApplianceDetails();
        getUserProfile = OnBoardingStateContext.getInstance().getGetUserProfile();

        OnBoardingStateContext.getInstance().setCurrentOnBoardingState("INIT_MFP_ONBOARDING_CLOUDANT_SYNC_STATE");
        updateCloudant();

    }

    private void updateCloudant() {

        try {
            // Reads the record saved by the previous state. If it is null, an exception follows,
            // either from setOnBoardStatus or from parsing the Gson output "null", and the outer
            // catch takes it.
            AllTypeAppliances pendingAppliance = OnBoardingStateContext.getInstance().getPendingAppliance(mContext);
            // Only a successful ECP registration marks the record onBoarded; the other triggers
            // upload it with whatever status it already had.
            if (triggeringState.equalsIgnoreCase("ECP_REGISTRATION_SUCCESS_STATE")) {
                pendingAppliance.setOnBoardStatus("onBoarded");
            }
            JSONObject changeDetails;
            String jsonObject = new Gson().toJson(pendingAppliance);
            changeDetails = new JSONObject(jsonObject);
            // connectedStatus and status are removed from the uploaded copy only; the saved object
            // keeps them.
            if(changeDetails.has("connectedStatus")) {
                changeDetails.remove("connectedStatus");
            }
            if(changeDetails.has("status")) {
                changeDetails.remove("status");
            }

            // Final body: {"values":{"registeredAppliances":[record]},"checkParams":[mac, serial
            // number, pnc],"token":auth token}.
            JSONObject jsonObjectParent = new JSONObject();

            JSONArray applianceArray =  new JSONArray();
            applianceArray.put(changeDetails);

            JSONObject applianceObject = new JSONObject();
            try {
                applianceObject.put("registeredAppliances", applianceArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray checkParam = new JSONArray();
            checkParam.put(pendingAppliance.getMac());
            checkParam.put(pendingAppliance.getMachineSrNo());
            checkParam.put(pendingAppliance.getPnc());
            try {
                jsonObjectParent.put("values", applianceObject);
                jsonObjectParent.put("checkParams", checkParam);
                jsonObjectParent.put("token", GetLocalToken.Instance().getUserSession().getAuthToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The request body carries the auth token, so only the appliance values are logged
            Log.d("life_onBoardingCloudantSync called -", applianceObject.toString());

            // Subscription happens on the Android main thread and the consumer's callbacks run on
            // an io scheduler thread.
            updateApplianceDetails.create(jsonObjectParent).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<JSONObject>() {
                @Override
                protected void succeed(JSONObject object) throws JSONException {
                    Log.d("life_onBoardingCloudantSync","success - " + object.toString());
                    // The profile is fetched only after the update succeeds, so success is
                    // reported only when both calls succeed.
                    getUserProfile.create(Empty.VALUE).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<UserModel>() {
                        @Override
                        protected void succeed(UserModel result) {
                            Log.d("life_getUserProfile","success");
                            Log.d("life_getUserProfile","Success Removing Cloudant Object Locally");
                            // This is the only place the saved pending record is cleared (set to
                            // null), so every failure path leaves it saved.
                            OnBoardingStateContext.getInstance().savePendingAppliance(mContext,null);
                            OnBoardingStateContext.getInstance().setCurrentOnBoardingState("MFP_ONBOARDING_CLOUDANT_SYNC_SUCCESS_STATE");

                            result.setIsEcpUser("true");
                            // Order: flag the user, switch the context state, cache the user, then
                            // report through handleCloudantSyncSuccess.
                            updateJSONStoreData(result);
                            GetLocalProfile.Instance().setUser(result);
                            handleCloudantSyncSuccess();

                        }

                        @Override
                        protected void fail(Result.Error error) {
                            Log.d("life_getUserProfile error",error.toString());
                            OnBoardingStateContext.getInstance().setCurrentOnBoardingState("MFP_ONBOARDING_CLOUDANT_SYNC_FAILURE_STATE");
                            handleCloudantSyncFailure();

                        }
                    });
                }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("life_onBoardingCloudantSync error",error.toString());
                    OnBoardingStateContext.getInstance().setCurrentOnBoardingState("MFP_ONBOARDING_CLOUDANT_SYNC_FAILURE_STATE");

                    // A session timeout overrides the triggering state: it reports
                    // LOGIN_SESSION_TIMEOUT_FAILURE_STATE with no error, request or appliance and
                    // skips handleCloudantSyncFailure.
                    if (UserLoginChallengeHandler.isSessionTimedOut) {
                        OnBoardingStateContext.getInstance().onBoardingStateFailure("LOGIN_SESSION_TIMEOUT_FAILURE_STATE", null, null,null);
                    }else{
                        // On any other update failure a cached local profile is still marked as an
                        // ECP user before the failure report.
                        UserModel currentUser = GetLocalProfile.Instance().getUser();
                        if (currentUser != null) {
                            currentUser.setIsEcpUser("true");
                            updateJSONStoreData(currentUser);
                            GetLocalProfile.Instance().setUser(currentUser);
                        }
                        handleCloudantSyncFailure();
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only ECP_REGISTRATION_SUCCESS_STATE leads to onBoardingStateSuccess; the other four still
     * report failure under their own name even though the sync worked.
     */
    private void handleCloudantSyncSuccess() {
        switch (triggeringState){
            case "ECP_REGISTRATION_SUCCESS_STATE" :
                //success
                OnBoardingStateContext.getInstance().onBoardingStateSuccess();
                break;
            case "ECP_REGISTRATION_FAILURE_STATE" :
                //failure ecp error
                OnBoardingStateContext.getInstance().onBoardingStateFailure("ECP_REGISTRATION_FAILURE_STATE", ecpError,null,ecpAppliance);
                break;
            case "ECP_PROVISIONING_ABORT_SUCCESS_STATE":
                OnBoardingStateContext.getInstance().onBoardingStateFailure("ECP_PROVISIONING_ABORT_SUCCESS_STATE", null, ecpProvisioningRequest,null);
                break;
            case "ECP_PROVISIONING_ABORT_FAILURE_STATE":
                OnBoardingStateContext.getInstance().onBoardingStateFailure("ECP_PROVISIONING_ABORT_FAILURE_STATE", ecpError, ecpProvisioningRequest,null);
                break;
            case "ECP_PROVISIONING_FAILURE_STATE":
                OnBoardingStateContext.getInstance().onBoardingStateFailure("ECP_PROVISIONING_FAILURE_STATE", ecpError, ecpProvisioningRequest,null);
                break;
        }
    }

    /**
     * Differs from the success mapping only for ECP_REGISTRATION_SUCCESS_STATE, which becomes
     * MFP_ONBOARDING_CLOUDANT_SYNC_FAILURE_STATE; the other names report exactly as they do after
     * a successful sync.
     */
    private void handleCloudantSyncFailure() {
        switch (triggeringState){
            case "ECP_REGISTRATION_SUCCESS_STATE" :
                //failure cloudant failure
                OnBoardingStateContext.getInstance().onBoardingStateFailure("MFP_ONBOARDING_CLOUDANT_SYNC_FAILURE_STATE", null, null,null);
                break;
            case "ECP_REGISTRATION_FAILURE_STATE" :
                //failure ecp error
                OnBoardingStateContext.getInstance().onBoardingStateFailure("ECP_REGISTRATION_FAILURE_STATE", ecpError,null,ecpAppliance);
                break;
            case "ECP_PROVISIONING_ABORT_SUCCESS_STATE":
                OnBoardingStateContext.getInstance().onBoardingStateFailure("ECP_PROVISIONING_ABORT_SUCCESS_STATE", null, ecpProvisioningRequest,null);
                break;
            case "ECP_PROVISIONING_ABORT_FAILURE_STATE":
                OnBoardingStateContext.getInstance().onBoardingStateFailure("ECP_PROVISIONING_ABORT_FAILURE_STATE", ecpError, ecpProvisioningRequest,null);
                break;
            case "ECP_PROVISIONING_FAILURE_STATE":
                OnBoardingStateContext.getInstance().onBoardingStateFailure("ECP_PROVISIONING_FAILURE_STATE", ecpError, ecpProvisioningRequest,null);
                break;
        }
    }

    /**
     * Writes nothing itself; it replaces the context's state with an UpdateApplianceJsonStoreState
     * for the given user.
     */
    private void updateJSONStoreData(UserModel user) {
        OnBoardingStateContext.getInstance().setState(new UpdateApplianceJsonStoreState(mContext, user));
    }
}
