/*
 * Keeps one shared onboarding context that runs the current step and carries the data the steps
 * share. Each start method stores the caller's model and entry tag, then passes a new provisioning
 * or registration state to setState, which runs it at once through processState. The use-case
 * objects are set from outside and read back through getters. onBoardingStateSuccess and
 * onBoardingStateFailure post sticky events on the default EventBus, and the entry tag chooses
 * which event class. A pending appliance can be saved as JSON in shared preferences and read back.
 */
package com.ixretra.life.domain.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.onboarding.state.EcpProvisioningState;
import com.ixretra.life.domain.onboarding.state.EcpRegistrationState;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class OnBoardingStateContext implements IOnBoardingState {

    /**
     * Created lazily on the first getInstance call and returned by every later call.
     */
    private static OnBoardingStateContext mInstance;
    /**
     * processState calls this without a null check, so a state must be set before processState
     * runs.
     */
    private IOnBoardingState onBoardingState;
    private OnBoardingStateModel onBoardingStateModel;
    private String currentOnBoardingState;
    /**
     * Set by the last start method and reset to empty by initEcpOnBoarding; equalsIgnoreCase is
     * called on it, so it must not be null when an outcome is reported.
     */
    private String onBoardingContextEntry = "";

    /**
     * Use-case collaborators start as null until they are set from outside; this class only stores
     * them and returns them.
     */
    private RegisterAppliance registerAppliance;
    private UpdateAppliance updateAppliance;
    private GetUserProfile getUserProfile;
    private SaveUserProfile saveUserProfile;
    private LoadUserProfile loadUserProfile;
    private UpdateUserProfile updateUserProfile;
    private UpdateApplianceDetails updateApplianceDetails;
    /**
     * Kept for callers through isRegistrationFailed and setRegistrationFailed; nothing in this
     * class reads it.
     */
    private boolean isRegistrationFailed = false;

    private OnBoardingStateContext() {

    }

    public static OnBoardingStateContext getInstance() {
        if (mInstance == null) {
            mInstance = new OnBoardingStateContext();
        }
        return mInstance;
    }

    public IOnBoardingState getState() {
        return onBoardingState;
    }

    /**
     * The new state's processState runs inside this call, so that step finishes before setState
     * returns.
     */
    public void setState(IOnBoardingState onBoardingState) {
        this.onBoardingState = onBoardingState;
        processState();
    }

    public String getCurrentOnBoardingState() {
        return currentOnBoardingState;
    }

    /**
     * A text label that callers store here; this class never derives it from the state object.
     */
    public void setCurrentOnBoardingState(String currentOnBoardingState) {
        this.currentOnBoardingState = currentOnBoardingState;
    }

    @Override
    public void processState() {
        // Delegates to the stored step and throws NullPointerException if no state has been set.
        onBoardingState.processState();
    }

    /**
     * Below are the common method and field access to all states
     */

    public void initEcpOnBoarding(Context context, OnBoardingStateModel onBoardingStateModel,
                                  String SSID, String targetNetworkName,
                                  String targetNetworkPassword, String targetNetworkKey) {
        // The model is stored before the state is built and run, so it is already there when the
        // new state's processState executes.
        this.onBoardingStateModel = onBoardingStateModel;
        // Clearing the tag makes outcomes from this flow post the plain success and failure events
        // instead of the home-page ones.
        onBoardingContextEntry = "";
        setState(new EcpProvisioningState(context, SSID, targetNetworkName,
                targetNetworkPassword, targetNetworkKey));
    }

    public void initEcpRegistration(Context context, OnBoardingStateModel onBoardingStateModel,
                                    EcpApplianceNumber applianceNumber, String onBoardingEntry) {
        this.onBoardingStateModel = onBoardingStateModel;
        // A tag equal to ON_BOARDING_RETRY_FROM_HOME_PAGE, ignoring case, sends later outcomes to
        // the home events; a null tag makes both outcome methods throw.
        onBoardingContextEntry = onBoardingEntry;
        setState(new EcpRegistrationState(context, applianceNumber));
    }

    /**
     * Builds and keeps an empty model when none is stored, so this never returns null; later calls
     * return that same object.
     */
    public OnBoardingStateModel getOnBoardingStateModel() {
        return onBoardingStateModel != null ? onBoardingStateModel :
                (onBoardingStateModel = new OnBoardingStateModel());
    }

    public RegisterAppliance getRegisterAppliance() {
        return registerAppliance;
    }

    public void setRegisterAppliance(RegisterAppliance registerAppliance) {
        this.registerAppliance = registerAppliance;
    }

    public UpdateAppliance getUpdateAppliance() {
        return updateAppliance;
    }

    public void setUpdateAppliance(UpdateAppliance updateAppliance) {
        this.updateAppliance = updateAppliance;
    }

    public GetUserProfile getGetUserProfile() {
        return getUserProfile;
    }

    public void setGetUserProfile(GetUserProfile getUserProfile) {
        this.getUserProfile = getUserProfile;
    }

    public SaveUserProfile getSaveUserProfile() {
        return saveUserProfile;
    }

    public void setSaveUserProfile(SaveUserProfile saveUserProfile) {
        this.saveUserProfile = saveUserProfile;
    }

    public LoadUserProfile getLoadUserProfile() {
        return loadUserProfile;
    }

    public void setLoadUserProfile(LoadUserProfile loadUserProfile) {
        this.loadUserProfile = loadUserProfile;
    }

    public UpdateUserProfile getUpdateUserProfile() {
        return updateUserProfile;
    }

    public void setUpdateUserProfile(UpdateUserProfile updateUserProfile) {
        this.updateUserProfile = updateUserProfile;
    }

    public UpdateApplianceDetails getUpdateApplianceDetails() {
        return updateApplianceDetails;
    }

    public void setUpdateApplianceDetails(UpdateApplianceDetails updateApplianceDetails) {
        this.updateApplianceDetails = updateApplianceDetails;
    }

    /**
     * A sticky post keeps the last event of each class on the bus, so a subscriber that registers
     * later still gets it. For example, the tag on_boarding_retry_from_home_page also matches and
     * posts OnBoardingStateHomeSuccessEvent.
     */
    public void onBoardingStateSuccess() {
        if(onBoardingContextEntry.equalsIgnoreCase("ON_BOARDING_RETRY_FROM_HOME_PAGE")) {
            EventBus.getDefault().postSticky(new OnBoardingStateHomeSuccessEvent());
        } else {
            EventBus.getDefault().postSticky(new OnBoardingStateSuccess());
        }
    }

    /**
     * Uses the same tag test as onBoardingStateSuccess and passes all four arguments unchanged
     * into the chosen failure event.
     */
    public void onBoardingStateFailure(String requestType, EcpError ecpError,
                                       EcpProvisioningRequest provisioningRequest, EcpAppliance ecpAppliance) {
        if (onBoardingContextEntry.equalsIgnoreCase("ON_BOARDING_RETRY_FROM_HOME_PAGE")) {
            EventBus.getDefault().postSticky(new OnBoardingStateHomeFailureEvent(requestType, ecpError,
                    provisioningRequest, ecpAppliance));
        } else {
            EventBus.getDefault().postSticky(new OnBoardingStateFailureEvent(requestType, ecpError,
                    provisioningRequest, ecpAppliance));
        }
    }

    public void savePendingAppliance(Context context, AllTypeAppliances pendingAllTypeAppliances) {
        // Writes to the private preferences file named SharedPreferences under
        // PENDING_APPLIANCE_PREF, the same file and key that getPendingAppliance reads.
        SharedPreferences.Editor editor = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
        // A null appliance is stored as an empty string; the key is kept, not removed.
        String json = pendingAllTypeAppliances != null ? new Gson().toJson(pendingAllTypeAppliances) : "";
        Log.d("life_pendingApplianceSave", json);
        editor.putString("PENDING_APPLIANCE_PREF", json);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public AllTypeAppliances getPendingAppliance(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // If nothing was saved, the default is null and Gson.fromJson returns null. The empty
        // string saved for a null appliance also reads back as null.
        String json = prefs.getString("PENDING_APPLIANCE_PREF", null);
        return new Gson().fromJson(json, AllTypeAppliances.class);
    }

    public boolean isRegistrationFailed() {
        return isRegistrationFailed;
    }

    public void setRegistrationFailed(boolean registrationFailed) {
        isRegistrationFailed = registrationFailed;
    }
}
