package com.ixretra.life.app.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpGetSessionKeyRequest;
import com.ixretra.ecp.client.sdk.session.EcpSessionKeeper;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.ActivityCardCtaClickRouter;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.DisconnectedActivity;
import com.ixretra.life.app.OnBoardingHelpActivity;
import com.ixretra.life.app.adapters.ApplianceListAdapter;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.homePage.constants.OnBoardingError;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.onboarding.IdentifyApplianceActivity;
import com.ixretra.life.app.onboarding.error.OnBoardingErrorHandler;
import com.ixretra.life.app.purea9.PureA9Activity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.onboarding.OnBoardingStateContext;
import com.ixretra.life.domain.onboarding.OnBoardingStateHomeFailureEvent;
import com.ixretra.life.domain.onboarding.OnBoardingStateHomeSuccessEvent;
import com.ixretra.life.domain.onboarding.OnBoardingStateModel;
import com.ixretra.life.domain.model.Request.GetDeltaAppliancesRequest;
import com.ixretra.life.domain.model.Request.GetRefreshTokenRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.ApplianceResponseSchema;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.Response.GetDeltaAppliancesResponse;
import com.ixretra.life.domain.model.Response.GetRefreshTokenResponse;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.CareAdvisor;
import com.ixretra.life.domain.usecase.user.GetAllDrinks;
import com.ixretra.life.domain.usecase.user.GetApplianceFAQ;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetAutodoseDetergent;
import com.ixretra.life.domain.usecase.user.GetAutodoseSoftener;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetRefreshToken;
import com.ixretra.life.domain.usecase.user.GetStarterKitData;
import com.ixretra.life.domain.usecase.user.GetTimeEstimate;
import com.ixretra.life.domain.usecase.user.GetTroubleshooting;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.SyncFavourites;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateAutodose;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.AllTabDeleteSuccessEvent;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.EcpConnectivityStatusEvent;
import com.ixretra.life.domain.utils.ErrorLogManager;
import com.ixretra.life.domain.utils.RefreshAllApplianceEvent;
import com.ixretra.life.domain.utils.RefreshConnectivityEvent;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The Connected tab of the home page: one card per connected appliance with its live status, a
 * card for each appliance whose Wi-Fi setup did not finish (with the onboarding error and its
 * help), and a last card to add an appliance. Statuses come from the ECP connectivity feed,
 * subscribed here for each onboarded appliance, and from the Delta cloud for blenders and PureA9.
 */
public class ConnectedFragment extends Fragment implements ApplianceListAdapter.ItemListener, DialogListener {

    private static final String TAG = "ConnectedFragment";
    /**
     * Status shown while the first connectivity answer is awaited. The adapter compares against
     * this exact text.
     */
    private static final String CONNECTING = "Connecting...";
    /**
     * How long, in milliseconds, a card may stay "Connecting..." before it is shown as
     * disconnected.
     */
    private static final long CONNECTIVITY_TIMEOUT = 60000;

    @Inject
    GetRefreshToken getRefreshToken;
    @Inject
    GetDeltaAppliances getDeltaAppliances;
    @Inject
    SyncFavourites syncFavourites;
    @Inject
    GetAllDrinks getAllDrinks;
    @Inject
    GetTimeEstimate getTimeEstimate;
    @Inject
    GetAsirAccessToken getAsirAccessToken;
    @Inject
    GetAutodoseDetergent autodoseDetergent;
    @Inject
    GetAutodoseSoftener autodoseSoftener;
    @Inject
    UpdateAutodose updateAutodose;
    @Inject
    UpdateAppliance updateAppliance;
    @Inject
    GetApplianceFAQ getApplianceFAQ;
    @Inject
    GetTroubleshooting getTroubleshooting;
    @Inject
    GetStarterKitData getStarterKitData;
    @Inject
    CareAdvisor careAdvisor;
    @Inject
    RegisterAppliance registerAppliance;
    @Inject
    LoadUserProfile loadUserProfile;
    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    ErrorLogManager errorLogManager;
    @Inject
    UpdateApplianceDetails updateApplianceDetails;
    @Inject
    GetUserProfile getUserProfile;
    @Inject
    SaveUserProfile saveUserProfile;

    private String userEmail;
    private String userPassword;
    private RecyclerView rvAppliances;
    private ApplianceListAdapter applianceListAdapter;
    /**
     * The rows shown, rebuilt in place by loadAppliances; the adapter holds this same list.
     */
    private final ArrayList<AllTypeAppliances> appliances = new ArrayList<>();
    private CountDownTimer connectivityTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getActivity().getApplication()).getAppComponent().inject(this);
        if (getArguments() != null) {
            userEmail = getArguments().getString("userEmail");
            userPassword = getArguments().getString("userPassword");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_fragment_connected, container, false);
        rvAppliances = rootView.findViewById(R.id.rv_appliance_connected);
        rvAppliances.setLayoutManager(new LinearLayoutManager(getActivity()));
        applianceListAdapter = new ApplianceListAdapter(getActivity(), appliances, null, this, String.valueOf(getScreenDiagonalInches()));
        rvAppliances.setAdapter(applianceListAdapter);
        loadAppliances();
        // Listening before asking: a fast connectivity answer comes before onStart.
        registerOnEventBus();
        subscribeConnectivity();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerOnEventBus();
    }

    private void registerOnEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        cancelConnectivityTimer();
        super.onDestroyView();
    }

    /**
     * 11 and 13: an appliance was added; 2: back from the profile; 1000 and 1002: onboarding
     * failed, with its message in the "error_msg" extra (or its code in "error_code"). Each
     * reloads the cards, and a failure is also told to the user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11 || resultCode == 13) {
            reloadAndSubscribe();
        } else if (resultCode == 1000 || resultCode == 1002) {
            reloadAndSubscribe();
            String errorCode = data != null ? data.getStringExtra("error_code") : null;
            // The onboarding screens hand on the message itself, under "error_msg".
            String message = data != null ? data.getStringExtra("error_msg") : null;
            if (getActivity() != null) {
                ApplicationUtils.showAlertDialog(getActivity(), getString(R.string.error_title), message != null ? message
                        : OnBoardingErrorHandler.getErrorString(getActivity(), errorCode, OnBoardingErrorHandler.ECP_GENERIC_ERROR));
            }
        } else if (resultCode == 2) {
            loadAppliances();
        }
    }

    /**
     * The app went to the background: the countdown stops, as no status is shown meanwhile.
     */
    public void activityPaused() {
        cancelConnectivityTimer();
    }

    /**
     * The app came back: statuses may be stale, so every card is asked again.
     */
    public void activityResumed() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            EcpUtils.Instance(getActivity()).clearConnectivityMapData();
            reloadAndSubscribe();
        });
    }

    /**
     * Pull to refresh. Called off the main thread; the cards are rebuilt on it.
     */
    public void refreshAppliances() throws InterruptedException {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(this::reloadAndSubscribe);
        refreshDeltaState();
    }

    /**
     * Asks the Delta cloud for the state of the blenders and PureA9 purifiers, then updates their
     * cards. Users without Delta appliances are not asked.
     */
    public void refreshDeltaState() {
        DeltaModel deltaModel = GetDeltaProfile.Instance().getUser();
        if (deltaModel == null || deltaModel.getRegisteredAppliances() == null || deltaModel.getRegisteredAppliances().isEmpty()
                || GetLocalToken.Instance().getUserSession() == null) {
            return;
        }
        GetRefreshTokenRequest getRefreshTokenRequest = new GetRefreshTokenRequest();
        getRefreshTokenRequest.setToken(GetLocalToken.Instance().getUserSession().getAuthToken());
        getRefreshToken.create(getRefreshTokenRequest)
                .observeOn(Schedulers.io())
                .subscribe(new ResultConsumer<GetRefreshTokenResponse>() {
                    @Override
                    protected void succeed(GetRefreshTokenResponse data) {
                        GetDeltaAppliancesRequest request = new GetDeltaAppliancesRequest();
                        request.setToken(data.getToken());
                        getDeltaAppliances.create(request)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<JSONObject>() {
                                    @Override
                                    protected void succeed(JSONObject response) {
                                        updateDeltaStates(response);
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d(TAG, "getDeltaAppliances failed");
                                    }
                                });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d(TAG, "getRefreshToken failed");
                    }
                });
    }

    /**
     * Copies each Delta appliance's reported state (OFF and WIFI_SETUP as they are, otherwise the
     * twin's connection state) onto the card with the same PNC.
     */
    private void updateDeltaStates(JSONObject response) {
        GetDeltaAppliancesResponse deltaResponse = new Gson().fromJson(String.valueOf(response), GetDeltaAppliancesResponse.class);
        DeltaModel deltaModel = GetDeltaProfile.Instance().getUser();
        if (deltaResponse == null || deltaResponse.getApplianceResponseSchema() == null || deltaModel == null) {
            return;
        }
        for (ApplianceResponseSchema schema : deltaResponse.getApplianceResponseSchema()) {
            String state = null;
            if (schema.getTwin() != null) {
                String reported = schema.getTwin().getProperties() != null && schema.getTwin().getProperties().getReported() != null
                        ? schema.getTwin().getProperties().getReported().getState() : null;
                state = "OFF".equals(reported) || "WIFI_SETUP".equals(reported) ? reported : schema.getTwin().getConnectionState();
            }
            for (AllTypeAppliances appliance : deltaModel.getRegisteredAppliances()) {
                if (state != null && schema.getApplianceData() != null && schema.getApplianceData().getPncId() != null
                        && schema.getApplianceData().getPncId().equals(appliance.getPnc())) {
                    appliance.setConnectedStatus(state);
                }
            }
        }
        loadAppliances();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectivityStatusReceived(EcpConnectivityStatusEvent event) {
        if (event == null || event.getData() == null || event.getData().getApplianceNumber() == null) {
            return;
        }
        String serialNo = event.getData().getApplianceNumber().getSerialNo();
        EcpUtils.Instance(getActivity()).updateApplianceConnectivityStatus(serialNo, event.getData().getConnectedstatus());
        for (AllTypeAppliances appliance : appliances) {
            if (serialNo != null && serialNo.equalsIgnoreCase(appliance.getMachineSrNo())) {
                appliance.setConnectedStatus(event.getData().getConnectedstatus());
            }
        }
        applianceListAdapter.notifyDataSetChanged();
        // The All tab shows the same status icons.
        EventBus.getDefault().post(new RefreshAllApplianceEvent());
    }

    /**
     * An appliance screen closed on a lost connection: that card goes back to "Connecting..." and
     * its status is asked again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshConnectivity(RefreshConnectivityEvent event) {
        if (event == null || event.getResult() == null) {
            return;
        }
        for (AllTypeAppliances appliance : appliances) {
            if (appliance.getMachineSrNo() != null && appliance.getMachineSrNo().equalsIgnoreCase(event.getResult().getMachineSrNo())) {
                appliance.setConnectedStatus(CONNECTING);
                EcpUtils.Instance(getActivity()).checkConnectivityStatus(toApplianceNumber(appliance));
            }
        }
        applianceListAdapter.notifyDataSetChanged();
        startConnectivityTimer();
    }

    /**
     * The All tab removed an appliance and refreshed the stored profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAllTabDeleteSuccess(AllTabDeleteSuccessEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        onActivityResult(0, event.getResultCode(), null);
    }

    private void reloadAndSubscribe() {
        loadAppliances();
        subscribeConnectivity();
    }

    /**
     * Rebuilds the cards from the stored profiles: onboarded connected appliances (view type 6,
     * the appliance card), those whose setup did not finish (view type 5, the pending card), then
     * the Delta appliances. Hidden appliances and non-connected ones are not shown here. The cards
     * are the stored profiles' own appliances (once the profile is reloaded, EcpUtils puts the live
     * statuses on its new ones, which the advisors opened from the Explore tab read).
     */
    private void loadAppliances() {
        appliances.clear();
        UserModel user = GetLocalProfile.Instance().getUser();
        DeltaModel deltaModel = GetDeltaProfile.Instance().getUser();
        if (user != null && user.getRegisteredAppliances() != null) {
            for (AllTypeAppliances appliance : user.getRegisteredAppliances()) {
                if (!"C".equalsIgnoreCase(appliance.getType()) || appliance.getOnBoardStatus() == null) {
                    continue;
                }
                if (appliance.getOnBoardStatus().equalsIgnoreCase("onBoarded")) {
                    String status = EcpUtils.Instance(getActivity()).getApplianceConnectivityStatus(appliance.getMachineSrNo());
                    appliance.setConnectedStatus(status.isEmpty() ? CONNECTING : status);
                    appliance.setViewType(Constants.VIEW_TYPE_ITEM_APPLIANCE);
                    appliances.add(appliance);
                } else if (appliance.getOnBoardStatus().equalsIgnoreCase("unknown") && isPending(appliance)) {
                    appliance.setConnectedStatus(String.valueOf(appliance.getConnectedStatus()));
                    appliance.setViewType(Constants.VIEW_TYPE_ITEM_PENDING_APPLIANCE);
                    appliances.add(appliance);
                }
            }
        }
        if (deltaModel != null && deltaModel.getRegisteredAppliances() != null) {
            for (AllTypeAppliances appliance : deltaModel.getRegisteredAppliances()) {
                if ("C".equalsIgnoreCase(appliance.getType()) && (appliance.getOnBoardStatus() == null || appliance.getOnBoardStatus().equals("onBoarded"))) {
                    appliance.setConnectedStatus(String.valueOf(appliance.getConnectedStatus()));
                    appliance.setViewType(Constants.VIEW_TYPE_ITEM_APPLIANCE);
                    appliances.add(appliance);
                }
            }
        }
        if (applianceListAdapter != null) {
            applianceListAdapter.addAppliance(appliances);
        }
    }

    /**
     * Not pending once all three of Wi-Fi, enrolment and ECP registration are "true".
     */
    private static boolean isPending(AllTypeAppliances appliance) {
        return !"true".equalsIgnoreCase(appliance.getWifiConnected()) || !"true".equalsIgnoreCase(appliance.getEnrolled())
                || !"true".equalsIgnoreCase(appliance.getEcpRegistered());
    }

    /**
     * Asks the platform for the user's appliances (the All tab's connected rows), subscribes to the
     * connectivity of every card still "Connecting..." and starts the countdown shown on those
     * cards.
     */
    private void subscribeConnectivity() {
        if (getActivity() == null || LandingActivity.isGuestMode) {
            return;
        }
        loadEcpApplianceList();
        boolean waiting = false;
        for (AllTypeAppliances appliance : appliances) {
            if (CONNECTING.equals(appliance.getConnectedStatus()) && appliance.getMachineSrNo() != null) {
                // Connectivity tracking, the configuration profiles and the live state feed.
                EcpUtils.Instance(getActivity()).connectAppliance(appliance);
                waiting = true;
            }
        }
        if (waiting) {
            startConnectivityTimer();
        }
    }

    /**
     * The platform's appliance list is the signed-in user's: when the SDK holds no session for
     * this user (a new phone, or another person's kept session), one is opened first, as the
     * appliance types screen opens it.
     */
    private void loadEcpApplianceList() {
        EcpUtils ecpUtils = EcpUtils.Instance(getActivity());
        try {
            if (EcpSessionKeeper.getInstance().getUsername().equalsIgnoreCase(userEmail)) {
                ecpUtils.loadEcpApplianceList();
                return;
            }
        } catch (EcpException e) {
            Log.d(TAG, "no platform session yet");
        }
        EcpGetSessionKeyRequest request = new EcpGetSessionKeyRequest.Builder()
                .username(userEmail)
                .password(userPassword)
                .country("AU")
                .brand("Ixretra")
                .deviceId(Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID))
                .build();
        ecpUtils.mManager.getSessionKeyAsync(new EcpCallback<String>() {
            @Override
            public void onSuccess(String sessionKey) {
                ecpUtils.loadEcpApplianceList();
            }

            @Override
            public void onFailure(EcpError error) {
                Log.d(TAG, "getSessionKey failed: " + error);
            }
        }, request);
    }

    private void startConnectivityTimer() {
        cancelConnectivityTimer();
        connectivityTimer = new CountDownTimer(CONNECTIVITY_TIMEOUT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                applianceListAdapter.updateConnectivityTimer(millisUntilFinished / 1000, false);
            }

            @Override
            public void onFinish() {
                applianceListAdapter.updateConnectivityTimer(0, true);
            }
        }.start();
    }

    private void cancelConnectivityTimer() {
        if (connectivityTimer != null) {
            connectivityTimer.cancel();
            connectivityTimer = null;
        }
    }

    private static EcpApplianceNumber toApplianceNumber(AllTypeAppliances appliance) {
        return new EcpApplianceNumber.Builder()
                .pnc(appliance.getPnc())
                .elc(appliance.getElc())
                .serialNo(appliance.getMachineSrNo())
                .macAddress(appliance.getMac())
                .build();
    }

    private double getScreenDiagonalInches() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double widthInches = metrics.widthPixels / (double) metrics.xdpi;
        double heightInches = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(widthInches * widthInches + heightInches * heightInches);
    }

    /**
     * Opens the appliance: its control screen when connected (nothing while an OTA update runs),
     * the help for a disconnected appliance otherwise. Only one screen opens per tap; the screens
     * opened here allow the next one when they close.
     */
    @Override
    public void onItemClick(AllTypeAppliances appliance, ProgressBar spinner) {
        if (getActivity() == null || !ApplicationUtils.isNavigationAllowedToOverView.compareAndSet(true, false)) {
            return;
        }
        boolean isDelta = "MASTER9".equals(appliance.getSdi()) || "PUREA9".equals(appliance.getSdi());
        String status = isDelta ? appliance.getConnectedStatus()
                : EcpUtils.Instance(getActivity()).getApplianceConnectivityStatus(appliance.getMachineSrNo());
        if ("CONNECTED".equalsIgnoreCase(status)) {
            if ("7".equalsIgnoreCase(EcpUtils.Instance(getActivity()).getApplianceOTAStatus(appliance.getMachineSrNo()))) {
                Log.d(TAG, "OTA update in progress");
                ApplicationUtils.isNavigationAllowedToOverView.set(true);
            } else if ("PUREA9".equals(appliance.getSdi())) {
                Intent intent = new Intent(getActivity(), PureA9Activity.class);
                intent.putExtra("pnc", appliance.getPnc());
                startActivity(intent);
                ApplicationUtils.isNavigationAllowedToOverView.set(true);
            } else if ("AC".equals(appliance.getSdi())) {
                // The purifier's control screen, as the appliance list opens it (the activity
                // card router has no purifier).
                Intent intent = new Intent(getActivity(), OverViewActivity.class);
                intent.putExtra("applianceDetails", appliance);
                startActivity(intent);
            } else {
                ActivityCardCtaClickRouter.launchRemoteControls(getActivity(), appliance);
            }
        } else {
            Intent intent = new Intent(getActivity(), DisconnectedActivity.class);
            intent.putExtra("applianceDetails", appliance);
            startActivity(intent);
        }
    }

    @Override
    public void launchOnboarding() {
        if (LandingActivity.isGuestMode) {
            ApplicationUtils.showDialog(getActivity(), this, getString(R.string.not_signed_up), getString(R.string.guest_alert_sub_title), getString(R.string.signin), getString(R.string.later));
        } else {
            getActivity().startActivityForResult(new Intent(getActivity(), IdentifyApplianceActivity.class), 0);
        }
    }

    @Override
    public void onUpdateProfile() {
        if (getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).onUpdateProfile();
        }
    }

    /**
     * Enrolled but not registered with ECP: registration runs again from here, on the appliance as
     * stored (the onboarding steps read it back as the pending appliance). Registration waits for
     * the network, so it runs off the main thread; its result comes back as a home-retry event.
     */
    @Override
    public void onPendingOnBoardingApplianceTryAgain(AllTypeAppliances appliance) {
        OnBoardingStateContext stateContext = OnBoardingStateContext.getInstance();
        stateContext.setRegisterAppliance(registerAppliance);
        stateContext.setUpdateAppliance(updateAppliance);
        stateContext.setGetUserProfile(getUserProfile);
        stateContext.setSaveUserProfile(saveUserProfile);
        stateContext.setLoadUserProfile(loadUserProfile);
        stateContext.setUpdateUserProfile(updateUserProfile);
        stateContext.setUpdateApplianceDetails(updateApplianceDetails);
        stateContext.savePendingAppliance(getActivity().getApplicationContext(), appliance);

        OnBoardingStateModel model = new OnBoardingStateModel();
        model.setApplianceName(appliance.getDisplayAs());
        model.setCloudantApplianceName(appliance.getProductType());
        model.setSdi(appliance.getSdi());
        model.setLastLatitude(appliance.getLatitude());
        model.setLastLongitude(appliance.getLongitude());
        UserModel user = GetLocalProfile.Instance().getUser();
        if (user != null && user.getUserDetails() != null) {
            model.setlName(user.getUserDetails().getLastName());
        }
        final android.content.Context context = getActivity().getApplicationContext();
        final EcpApplianceNumber applianceNumber = toApplianceNumber(appliance);
        new Thread(() -> stateContext.initEcpRegistration(context, model, applianceNumber,
                Constants.ON_BOARDING_RETRY_FROM_HOME_PAGE)).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRetrySuccess(OnBoardingStateHomeSuccessEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        reloadAndSubscribe();
        EventBus.getDefault().post(new RefreshAllApplianceEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRetryFailure(OnBoardingStateHomeFailureEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        loadAppliances();
        if (getActivity() != null) {
            String errorCode = event.getEcpError() != null ? event.getEcpError().getErrorCode() : null;
            ApplicationUtils.showAlertDialog(getActivity(), getString(R.string.error_title),
                    OnBoardingErrorHandler.getErrorString(getActivity(), errorCode, OnBoardingErrorHandler.ECP_GENERIC_ERROR));
        }
    }

    @Override
    public void onPendingOnBoardingApplianceLearnMore(AllTypeAppliances appliance, OnBoardingError errorCode) {
        ApplicationUtils.isNavigationAllowedToOverView.set(false);
        Intent intent = new Intent(getActivity(), OnBoardingHelpActivity.class);
        intent.putExtra("applianceDetails", appliance);
        intent.putExtra("ONBOARDING_ERROR", errorCode != null ? errorCode.name() : null);
        startActivity(intent);
    }

    /**
     * Guest sign-up prompt: sign in opens the landing page.
     */
    @Override
    public void OnPositiveButtonClick() {
        Intent intent = new Intent(getActivity(), LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void OnNegativeButtonClick() {
    }
}
