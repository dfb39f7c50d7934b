/*
 * Shows the home page's list of registered appliances, built from two locally stored profiles (the
 * user profile and a delta profile) and narrowed by two toggle buttons for connected ("C") and
 * non-connected appliances. getApplianceBasedOnFilter rebuilds the list; it runs in onStart, after
 * some activity results and on each RefreshAllApplianceEvent, and every builder clears the shared
 * onboardedAppliances list, sets a view type on each appliance and hands the list to the adapter.
 * Swiping a row asks for confirmation; for some connected appliances, confirming chains a server
 * update, an Ecp offboard and delete, a profile refetch and a local store rewrite that ends in an
 * AllTabDeleteSuccessEvent. One pair of dialog callbacks serves both the guest sign-up prompt and
 * the removal prompt, and isGuestPromptShown tells them apart. Tapping a row opens a screen chosen
 * from the appliance's connectivity status and sdi code.
 */
package com.ixretra.life.app.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretra.aircondition.activity.device.DeviceControlActivity;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.DisconnectedActivity;
import com.ixretra.life.app.OnBoardingHelpActivity;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.blender.BlenderActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.homePage.adapter.AllApplianceListAdapter;
import com.ixretra.life.app.homePage.constants.OnBoardingError;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.nonconnectedoverview.NonConnectedOverviewActivity;
import com.ixretra.life.app.onboarding.IdentifyApplianceActivity;
import com.ixretra.life.app.purea9.PureA9Activity;
import com.ixretra.life.connectivity.utils.AsirUtils;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.AllTabDeleteSuccessEvent;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.IConnectivityGuideListener;
import com.ixretra.life.domain.utils.RefreshAllApplianceEvent;
import com.google.gson.Gson;
import com.worklight.androidgap.api.WL;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type All fragment.
 */
public class AllFragment extends Fragment implements DialogListener, IConnectivityGuideListener, AllApplianceListAdapter.IAllTabItemClickListener {
    /**
     * The Recycler view.
     */
    RecyclerView rvAppliance;
    /**
     * The Onboarded appliances.
     */
    ArrayList<AllTypeAppliances> onboardedAppliances = new ArrayList<>();
    /**
     * The Add button.
     */
    private Button addButton, /**
     * The Btn non wifi enabled.
     */
    btnNonWifiEnabled, /**
     * The Btn wifi enabled.
     */
    btnWifiEnabled;
    /**
     * The constant BOTH_WIFI_NON_WIFI.
     */
    private static final int BOTH_WIFI_NON_WIFI = 1;
    /**
     * Filter states kept in selectedFilter. Each button toggles one side, so the four values cover
     * every on/off combination of the wifi and non-wifi buttons. NO_SELECTION and
     * BOTH_WIFI_NON_WIFI both lead to the full list in getApplianceBasedOnFilter.
     */
    private static final int ONLY_WIFI = 2;
    private static final int ONLY_NON_WIFI = 3;
    private static final int NO_SELECTION = 4;
    /**
     * Static, so every instance of this fragment class shares one value; onCreateView sets it back
     * to NO_SELECTION each time a view is built.
     */
    private static int selectedFilter;
    /**
     * Both models are reloaded as fresh Gson copies on every list rebuild, so they only hold the
     * data of the last rebuild.
     */
    private UserModel user;
    private DeltaModel deltaModel;
    private AllApplianceListAdapter allApplianceListAdapter;
    private RelativeLayout noApplianceLayout;
    private ConstraintLayout applianceLayout;
    /**
     * Adapter position of the last swiped row. OnPositiveButtonClick and OnNegativeButtonClick
     * read it to find the matching entry in onboardedAppliances, so it must still match that list
     * when the dialog is answered.
     */
    private int itemPosition;
    /**
     * The Swipe item touch helper.
     */
    private SwipeItemTouchHelper swipeItemTouchHelper;
    /**
     * The Swiped item.
     */
    private AllTypeAppliances swipedItem;
    /**
     * Set to true by connectivityGuide once a non-empty guide list arrives and never set back
     * here. showResetApplianceWifiAlert uses it to choose between opening the guide and showing an
     * error.
     */
    private boolean isConnectivityGuideAvailable = false;
    /**
     * True while the guest sign-up prompt is the open dialog.
     */
    private boolean isGuestPromptShown = false;
    /**
     * The running ASIR polling subscription, if any.
     */
    private Disposable asirPollingDisposable;
    /**
     * The Connectivity guide manager.
     */
    @Inject
    ConnectivityGuideManager connectivityGuideManager;
    /**
     * The Load user profile.
     */
    @Inject
    LoadUserProfile loadUserProfile;
    /**
     * The Update user profile.
     */
    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    UpdateAppliance updateAppliance;
    /**
     * The Updates appliance details.
     */
    @Inject
    UpdateApplianceDetails updateApplianceDetails;

    /**
     * Used after a successful appliance update to fetch the server profile, which
     * updateJSONStoreData then writes into the local store.
     */
    @Inject
    GetUserProfile getUserProfile;

    /**
     * Injection runs here, before onCreateView, because onCreateView calls
     * connectivityGuideManager straight away and the later handlers use the other injected use
     * cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getActivity().getApplication()).getAppComponent().inject(this);

    }

    /**
     * Binds the views, asks for the connectivity guide, resets the filter and wires the swipe and
     * button handlers. The list is not filled here; onStart does that through
     * getApplianceBasedOnFilter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_all_home, container, false);
        addButton = rootView.findViewById(R.id.add_button);
        btnNonWifiEnabled = rootView.findViewById(R.id.non_wifi_button);
        btnWifiEnabled = rootView.findViewById(R.id.wifi_button);
        // These two layouts alternate: each builder makes exactly one of them visible, the list
        // when it has entries and the empty state otherwise.
        noApplianceLayout = rootView.findViewById(R.id.layout_no_data);
        applianceLayout = rootView.findViewById(R.id.layout_data);
        rvAppliance = rootView.findViewById(R.id.rv_appliance);

        rvAppliance.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAppliance.setHasFixedSize(true);
        // The answer comes back through connectivityGuide on this fragment, which only records
        // whether a guide is available.
        connectivityGuideManager.getConnectivityGuideList(getActivity(), this);
        // A new view always starts with both buttons unselected and the full list. The swipe setup
        // that follows attaches to rvAppliance, so it has to come after the lookup above.
        selectedFilter = NO_SELECTION;

        // Initialize swipe action callbacks
        initializeSwipeCallbacks();
        // Toggles the non-wifi side and keeps the wifi side. Example: from NO_SELECTION a tap
        // gives ONLY_NON_WIFI and highlights this button; a tap on the wifi button then gives
        // BOTH_WIFI_NON_WIFI; another tap here gives ONLY_WIFI and clears this button's highlight.
        btnNonWifiEnabled.setOnClickListener(view -> {

            switch (selectedFilter) {
                case BOTH_WIFI_NON_WIFI:
                    selectedFilter = ONLY_WIFI;
                    updateFilterButtonUI(btnNonWifiEnabled, false);
                    break;

                case ONLY_WIFI:
                    selectedFilter = BOTH_WIFI_NON_WIFI;
                    updateFilterButtonUI(btnNonWifiEnabled, true);
                    break;

                case ONLY_NON_WIFI:
                    selectedFilter = NO_SELECTION;
                    updateFilterButtonUI(btnNonWifiEnabled, false);
                    break;

                case NO_SELECTION:
                    selectedFilter = ONLY_NON_WIFI;
                    updateFilterButtonUI(btnNonWifiEnabled, true);
                    break;
            }

            // The list is rebuilt after every tap, whichever state was reached.
            getApplianceBasedOnFilter();
        });

        // Mirror of the non-wifi handler for the wifi side. Example: from ONLY_NON_WIFI a tap
        // gives BOTH_WIFI_NON_WIFI, and from ONLY_WIFI a tap gives NO_SELECTION.
        btnWifiEnabled.setOnClickListener(view -> {
            switch (selectedFilter) {
                case BOTH_WIFI_NON_WIFI:
                    selectedFilter = ONLY_NON_WIFI;
                    updateFilterButtonUI(btnWifiEnabled, false);
                    break;

                case ONLY_WIFI:
                    selectedFilter = NO_SELECTION;
                    updateFilterButtonUI(btnWifiEnabled, false);
                    break;

                case ONLY_NON_WIFI:
                    selectedFilter = BOTH_WIFI_NON_WIFI;
                    updateFilterButtonUI(btnWifiEnabled, true);
                    break;

                case NO_SELECTION:
                    selectedFilter = ONLY_WIFI;
                    updateFilterButtonUI(btnWifiEnabled, true);
                    break;
            }

            getApplianceBasedOnFilter();
        });

        addButton.setOnClickListener(view -> {

            // The analytics event is only sent while the fragment is attached to an activity.
            if (getActivity() != null) {
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Home", "Add_Appliance_AllView", "Add_Appliance_AllView");
            }

            // Guests get a sign-up prompt instead of onboarding. The flag tells the shared dialog
            // callbacks that this prompt, not a removal prompt, is open; answering Sign in goes to
            // LandingActivity.
            if (LandingActivity.isGuestMode) {
                isGuestPromptShown = true;
                ApplicationUtils.showDialog(getActivity(), AllFragment.this, getResources().getString(R.string.not_signed_up), getResources().getString(R.string.guest_alert_sub_title), getResources().getString(R.string.signin), getResources().getString(R.string.later));

            }else {
                Intent intent = new Intent(getActivity(), IdentifyApplianceActivity.class);
                // Started on the activity, so the result goes to the host activity's
                // onActivityResult; this fragment's onActivityResult only sees it if the activity
                // passes it on.
                getActivity().startActivityForResult(intent,0);
            }
        });

        return rootView;
    }

    /**
     * Rebuilds the list each time the fragment becomes visible, then registers for EventBus
     * events. The isRegistered check avoids a second registration, which EventBus treats as an
     * error.
     */
    @Override
    public void onStart() {
        super.onStart();
        getApplianceBasedOnFilter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Stops ASIR polling and event delivery while the fragment is not visible. The next onStart
     * registers again, and polling restarts only when its rebuild finds a profile that reports
     * ASIR appliances.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (asirPollingDisposable != null) {
            asirPollingDisposable.dispose();
            asirPollingDisposable = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result codes 11 and 13 cause a rebuild; any other result leaves the list as it is.
        if (resultCode == 11 || resultCode == 13) {
                getApplianceBasedOnFilter();
        }
    }

    /**
     * Delivered on the main thread because the rebuild changes views. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAllApplianceEventReceived(RefreshAllApplianceEvent event) {
        if (event != null) {
            getApplianceBasedOnFilter();
        }
    }

    /**
     * Picks the builder that matches selectedFilter. ONLY_WIFI and ONLY_NON_WIFI each get their
     * own builder; NO_SELECTION, BOTH_WIFI_NON_WIFI and any other value all build the full list.
     */
    public void getApplianceBasedOnFilter() {
        switch (selectedFilter) {
            case BOTH_WIFI_NON_WIFI:    // both wifi + non-wifi selected
                getAllAppliances();
                break;

            case ONLY_WIFI:     // only wifi selected
                getWifiEnabledOnboardedAppliances();
                break;

            case ONLY_NON_WIFI:     // only non-wifi selected
                getNonWifiAppliances();
                break;

            case NO_SELECTION:      // no filter selected
                getAllAppliances();
                break;

            default:
                getAllAppliances();
                break;
        }
    }

    /**
     * Builds a list of connected ("C") appliances only, first from the user profile and then from
     * the delta profile, so user-profile items always come first. A null onBoardStatus means
     * connected; "onBoarded" means connected or pending; "unknown" means pending only when some
     * readiness flag is not "true"; any other status, such as the "hidden" set when a row is
     * removed, leaves the item out.
     */
    private void getWifiEnabledOnboardedAppliances() {
        // The same list object is reused across rebuilds and was passed to the adapter when it was
        // created, so it is cleared rather than replaced.
        if (onboardedAppliances != null && onboardedAppliances.size() > 0) {
            onboardedAppliances.clear();
        }
        // Both profiles are reread as Gson copies, so the view types set below go onto the copies
        // and not onto the stored profile objects.
        user = getUserModel();
        deltaModel = getDeltaUserModel();

        if (user != null) {
            // Each rebuild starts ASIR polling when the profile reports ASIR appliances;
            // getAsirDevices first disposes any earlier poll, so rebuilds don't stack pollers.
            if (user.isHasAsirAppliances()) {
                getAsirDevices();
            }
            for (AllTypeAppliances appliances : user.getRegisteredAppliances()) {
                if ("C".equalsIgnoreCase(appliances.getType())) {
                    if (appliances.getOnBoardStatus() != null) {
                        if (appliances.getOnBoardStatus().equalsIgnoreCase("onBoarded")) {
                            EcpAppliance ecpAppliance = null;
                            // Looks the appliance up in the Ecp appliance list by serial number,
                            // ignoring case. If that list is null, or no serial matches, the
                            // appliance is shown as pending.
                            if (EcpUtils.Instance(getActivity()).getEcpApplianceList() != null) {
                                ecpAppliance = EcpUtils.Instance(getActivity()).getEcpApplianceList().stream().filter(ecpAppliance1 -> ecpAppliance1.getSn().equalsIgnoreCase(appliances.getMachineSrNo())).findAny().orElse(null);
                            }

                            // If the appliance is in the ECP appliance list, it is shown as connected, otherwise as pending
                            appliances.setViewType(ecpAppliance != null ? Constants.VIEW_TYPE_WIFI_APPLIANCE : Constants.VIEW_TYPE_PENDING_WIFI_APPLIANCE);
                            onboardedAppliances.add(appliances);
                        } else if (appliances.getOnBoardStatus().equalsIgnoreCase("unknown")) {
                            // Worked case: wifiConnected "true", enrolled "true", ecpRegistered
                            // "false" is listed as pending, while all three "true" leaves the item
                            // out of the list entirely.
                            if (!appliances.getWifiConnected().equalsIgnoreCase("true") || !appliances.getEnrolled().equalsIgnoreCase("true") || !appliances.getEcpRegistered().equalsIgnoreCase("true")) {
                                appliances.setViewType(Constants.VIEW_TYPE_PENDING_WIFI_APPLIANCE);
                                onboardedAppliances.add(appliances);
                            }
                        }
                    } else {
                        appliances.setViewType(Constants.VIEW_TYPE_WIFI_APPLIANCE);
                        onboardedAppliances.add(appliances);
                    }
                }
            }
        }

        // Delta-profile appliances skip the Ecp lookup, so an "onBoarded" one is always shown as
        // connected.
        if (deltaModel != null) {
            Log.d("blendershow", String.valueOf(deltaModel));
            for (AllTypeAppliances appliances : deltaModel.getRegisteredAppliances()) {
                if ("C".equalsIgnoreCase(appliances.getType())) {
                    if (appliances.getOnBoardStatus() != null) {
                        if (appliances.getOnBoardStatus().equals("onBoarded")) {
                            appliances.setViewType(Constants.VIEW_TYPE_WIFI_APPLIANCE);
                            onboardedAppliances.add(appliances);
                        } else if(appliances.getOnBoardStatus().equalsIgnoreCase("unknown")) {
                            if (!appliances.getWifiConnected().equalsIgnoreCase("true") || !appliances.getEnrolled().equalsIgnoreCase("true") || !appliances.getEcpRegistered().equalsIgnoreCase("true")) {
                                appliances.setViewType(Constants.VIEW_TYPE_PENDING_WIFI_APPLIANCE);
                                onboardedAppliances.add(appliances);
                            }
                        }
                    }else {
                        appliances.setViewType(Constants.VIEW_TYPE_WIFI_APPLIANCE);
                        onboardedAppliances.add(appliances);
                    }

                }
            }
        }

        // Shows either the list or the empty state. The adapter is created once and only updated
        // after that, and it is set on the RecyclerView again on each rebuild.
        if (onboardedAppliances.size() > 0) {
            applianceLayout.setVisibility(View.VISIBLE);
            noApplianceLayout.setVisibility(View.GONE);
            if (allApplianceListAdapter != null) {
                allApplianceListAdapter.updateList(onboardedAppliances);
            } else {
                allApplianceListAdapter = new AllApplianceListAdapter(getActivity(), onboardedAppliances, AllFragment.this);
            }
            rvAppliance.setAdapter(allApplianceListAdapter);
        } else {
            applianceLayout.setVisibility(View.GONE);
            noApplianceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the unfiltered list: non-connected appliances from both profiles, plus connected ones
     * classified the same way as in getWifiEnabledOnboardedAppliances. Items of any other type,
     * such as a null type with an unlisted product type, are left out.
     */
    private void getAllAppliances() {
        if (onboardedAppliances != null && onboardedAppliances.size() > 0) {
            onboardedAppliances.clear();
        }
        user = getUserModel();
        deltaModel = getDeltaUserModel();
        if (user != null) {
            if (user.isHasAsirAppliances()) {
                getAsirDevices();
            }
            for (AllTypeAppliances appliances : user.getRegisteredAppliances()) {
                // Non-connected means type "NC", or a missing type (null or the string "null")
                // together with a product type listed in isValidProductTypeNonWifiAppliance.
                // Example: type null with "Toasters" is shown as non-wifi; type null with "Dryer"
                // is dropped.
                if (((appliances.getType() == null || appliances.getType().equalsIgnoreCase("null")) && isValidProductTypeNonWifiAppliance(appliances.getProductType())) || "NC".equalsIgnoreCase(appliances.getType())) {
                    //This is Non Connected Appliance
                    appliances.setViewType(Constants.VIEW_TYPE_NON_WIFI_APPLIANCE);
                    onboardedAppliances.add(appliances);
                } else if ("C".equalsIgnoreCase(appliances.getType())) {
                    if (appliances.getOnBoardStatus() != null) {
                        if (appliances.getOnBoardStatus().equals("onBoarded")) {
                            EcpAppliance ecpAppliance = null;
                            if (EcpUtils.Instance(getActivity()).getEcpApplianceList() != null) {
                                ecpAppliance = EcpUtils.Instance(getActivity()).getEcpApplianceList().stream().filter(ecpAppliance1 -> ecpAppliance1.getSn().equalsIgnoreCase(appliances.getMachineSrNo())).findAny().orElse(null);
                            }

                            // If the appliance is in the ECP appliance list, it is shown as connected, otherwise as pending
                            appliances.setViewType(ecpAppliance != null ? Constants.VIEW_TYPE_WIFI_APPLIANCE : Constants.VIEW_TYPE_PENDING_WIFI_APPLIANCE);
                            onboardedAppliances.add(appliances);
                        } else if (appliances.getOnBoardStatus().equalsIgnoreCase("unknown")) {
                            if (!appliances.getWifiConnected().equalsIgnoreCase("true") || !appliances.getEnrolled().equalsIgnoreCase("true") || !appliances.getEcpRegistered().equalsIgnoreCase("true")) {
                                appliances.setViewType(Constants.VIEW_TYPE_PENDING_WIFI_APPLIANCE);
                                onboardedAppliances.add(appliances);
                            }
                        }
                    } else {
                        appliances.setViewType(Constants.VIEW_TYPE_WIFI_APPLIANCE);
                        onboardedAppliances.add(appliances);
                    }
                }
            }
        }

        if (deltaModel != null) {
            Log.d("blendershow", String.valueOf(deltaModel));
            for (AllTypeAppliances appliances : deltaModel.getRegisteredAppliances()) {
                // Same non-connected rule as for the user profile, applied to delta-profile
                // entries.
                if (((appliances.getType() == null || appliances.getType().equalsIgnoreCase("null")) && isValidProductTypeNonWifiAppliance(appliances.getProductType())) || "NC".equalsIgnoreCase(appliances.getType())) {
                    appliances.setViewType(Constants.VIEW_TYPE_NON_WIFI_APPLIANCE);
                    onboardedAppliances.add(appliances);
                } else if ("C".equalsIgnoreCase(appliances.getType())) {

                    if (appliances.getOnBoardStatus() != null) {
                        if (appliances.getOnBoardStatus().equals("onBoarded")) {
                            appliances.setViewType(Constants.VIEW_TYPE_WIFI_APPLIANCE);
                            onboardedAppliances.add(appliances);
                        } else if (appliances.getOnBoardStatus().equalsIgnoreCase("unknown")) {
                            if (!appliances.getWifiConnected().equalsIgnoreCase("true") || !appliances.getEnrolled().equalsIgnoreCase("true") || !appliances.getEcpRegistered().equalsIgnoreCase("true")) {
                                appliances.setViewType(Constants.VIEW_TYPE_PENDING_WIFI_APPLIANCE);
                                onboardedAppliances.add(appliances);
                            }
                        }
                    } else {
                        appliances.setViewType(Constants.VIEW_TYPE_WIFI_APPLIANCE);
                        onboardedAppliances.add(appliances);
                    }
                }
            }
        }

        if (onboardedAppliances.size() > 0) {
            applianceLayout.setVisibility(View.VISIBLE);
            noApplianceLayout.setVisibility(View.GONE);
            if (allApplianceListAdapter != null) {
                allApplianceListAdapter.updateList(onboardedAppliances);
            } else {
                allApplianceListAdapter = new AllApplianceListAdapter(getActivity(), onboardedAppliances, AllFragment.this);
            }
            rvAppliance.setAdapter(allApplianceListAdapter);
        } else {
            applianceLayout.setVisibility(View.GONE);
            noApplianceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a list of non-connected appliances only; connected rows are skipped, but ASIR polling
     * still starts when the user profile reports ASIR appliances.
     */
    private void getNonWifiAppliances() {
        if (onboardedAppliances != null && onboardedAppliances.size() > 0) {
            onboardedAppliances.clear();
        }
        user = getUserModel();
        deltaModel = getDeltaUserModel();
        if (user != null) {
            if (user.isHasAsirAppliances()) {
                getAsirDevices();
            }
            for (AllTypeAppliances appliances : user.getRegisteredAppliances()) {
                if (((appliances.getType() == null || appliances.getType().equalsIgnoreCase("null")) && isValidProductTypeNonWifiAppliance(appliances.getProductType())) || "NC".equalsIgnoreCase(appliances.getType())) {
                    //This is Non Connected Appliance
                    appliances.setViewType(Constants.VIEW_TYPE_NON_WIFI_APPLIANCE);
                    onboardedAppliances.add(appliances);
                }
            }
        }

        if (deltaModel != null) {
            Log.d("blendershow", String.valueOf(deltaModel));
            for (AllTypeAppliances appliances : deltaModel.getRegisteredAppliances()) {
                if (((appliances.getType() == null || appliances.getType().equalsIgnoreCase("null")) && isValidProductTypeNonWifiAppliance(appliances.getProductType())) || "NC".equalsIgnoreCase(appliances.getType())) {
                    appliances.setViewType(Constants.VIEW_TYPE_NON_WIFI_APPLIANCE);
                    onboardedAppliances.add(appliances);
                }

            }
        }

        if (onboardedAppliances.size() > 0) {
            applianceLayout.setVisibility(View.VISIBLE);
            noApplianceLayout.setVisibility(View.GONE);
            if (allApplianceListAdapter != null) {
                allApplianceListAdapter.updateList(onboardedAppliances);
            } else {
                allApplianceListAdapter = new AllApplianceListAdapter(getActivity(), onboardedAppliances, AllFragment.this);
            }
            rvAppliance.setAdapter(allApplianceListAdapter);
        } else {
            applianceLayout.setVisibility(View.GONE);
            noApplianceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a deep copy of the stored local profile through a Gson round trip, so edits made by
     * the builders never reach the stored object. A null stored user gives null, which every
     * builder checks.
     */
    private UserModel getUserModel() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(GetLocalProfile.Instance().getUser()), UserModel.class);
    }

    /**
     * Same Gson round-trip copy for the delta profile; a null stored delta user gives null and
     * skips the delta loop.
     */
    private DeltaModel getDeltaUserModel() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(GetDeltaProfile.Instance().getUser()), DeltaModel.class);
    }

    /**
     * returns true if below are the product types for the list items.
     *
     * @param productType the product type
     * @return true/false
     */
    private boolean isValidProductTypeNonWifiAppliance(String productType) {
        // Null or empty product types never count as non-connected appliances.
        if (TextUtils.isEmpty(productType))
            return false;

        // The match is exact and case-sensitive: "Toasters" returns true, while "toasters" or
        // "Toaster" return false.
        switch (productType) {
            case "Air Conditioner":
            case "Blenders & Juicers":
            case "Coffee Makers":
            case "Cooktops":
            case "Dishwasher":
            case "Front Dryer":
            case "Electric Kettles":
            case "Microwaves":
            case "Ovens":
            case "Rangehoods":
            case "Refrigerators":
            case "Rice Cookers":
            case "Toasters":
            case "Vacuum":
            case "Washer":
            case "NCDefault":
            case "Mixers":
                return true;

            default:
                return false;
        }
    }

    /**
     * Switches a filter button between its selected and unselected background and text style. The
     * single-argument setTextAppearance form it uses needs API level 23 or newer.
     */
    private void updateFilterButtonUI(Button button, boolean isSelected) {
        if (isSelected) {
            button.setBackgroundResource(R.drawable.bg_all_wifi_button_selected_elux);
            button.setTextAppearance(R.style.allApplianceFilterButtonSelected);
        } else {
            button.setBackgroundResource(R.drawable.bg_all_wifi_button);
            button.setTextAppearance(R.style.allApplianceFilterButtonUnselected);
        }
    }

    /**
     * Polls ASIR devices every 10 seconds; the first request goes out 10 seconds after
     * subscribing, not at once. Each tick creates an Observable that AsirUtils feeds, flatMap
     * merges their output, and results arrive on the main thread, where they are only logged.
     */
    private void getAsirDevices() {
        // An old poll is disposed before a new one starts; onSubscribe then replaces the field
        // with the new handle.
        if (asirPollingDisposable != null) {
            asirPollingDisposable.dispose();
        }

        Observable.interval(10, TimeUnit.SECONDS)
                .flatMap( n -> Observable.<JSONArray>create(subscriber -> {
                    try {
                        AsirUtils.Instance (getActivity ()).getDevices (subscriber, getActivity ());
                    }
                    catch (Exception e) {
                    }
                }))
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Observer<JSONArray>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                         // Observable.subscribe(Observer) returns nothing, so this callback is the
                         // only place to keep a handle for cancelling the poll in onStop or in the
                         // next call.
                         asirPollingDisposable = d;
                     }

                     @Override
                     public void onNext(JSONArray devices) {
                         Log.d("getDevicesresult: ", String.valueOf (devices));
                     }

                     @Override
                     public void onError(Throwable e) {
                         Log.d("getDevicesresult: ", e.getMessage ());
                     }

                     @Override
                     public void onComplete() {

                     }
                 });
    }


    /**
     * A swipe only records the position and opens the removal dialog; the row is taken out by
     * OnPositiveButtonClick or put back by OnNegativeButtonClick.
     */
    private void initializeSwipeCallbacks() {
        swipeItemTouchHelper = new SwipeItemTouchHelper(getActivity()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                itemPosition = viewHolder.getAdapterPosition();
                // Clears the guest flag so the shared dialog callbacks treat the coming answer as
                // a removal decision.
                isGuestPromptShown = false;

                ApplicationUtils.showDialog(getActivity(), AllFragment.this, getString(R.string.remove_appliance), getString(R.string.remove_appliance_message), getString(R.string.btn_yes), getString(R.string.btn_no));

            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(rvAppliance);
    }

    /**
     * Guest prompt: opens LandingActivity and stops. Removal prompt: drops the row at
     * itemPosition, updates the adapter and, for a connected item with a non-empty sdi, marks it
     * hidden and starts the server chain for the sdi codes listed below. Either branch sends an
     * analytics event.
     */
    @Override
    public void OnPositiveButtonClick() {
        if (isGuestPromptShown) {
            isGuestPromptShown = false;
            Intent intent = new Intent(getActivity(), LandingActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing LandingActivity in the task is brought
            // forward and the activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        // The item is read into swipedItem before it is removed, because the later asynchronous
        // callbacks read that field rather than a parameter.
        swipedItem = onboardedAppliances.get(itemPosition);
        Log.d("Delete Appliance", "Swiped appliance " + swipedItem.getDisplayAs() + " position = " + itemPosition);
        onboardedAppliances.remove(itemPosition);
        allApplianceListAdapter.updateList(onboardedAppliances);
        Log.d("Delete Appliance", "List size-- " + onboardedAppliances.size());
        // Removing the last row switches to the empty-state layout.
        if (onboardedAppliances.size() == 0) {
            applianceLayout.setVisibility(View.GONE);
            noApplianceLayout.setVisibility(View.VISIBLE);
        }

        // The status fields are changed on the list's copy of the appliance; they reach the server
        // only through updateAppliances below.
        if ("C".equalsIgnoreCase(swipedItem.getType()) && swipedItem.getSdi() != null && !TextUtils.isEmpty(swipedItem.getSdi())) {
            swipedItem.setOnBoardStatus("hidden");
            swipedItem.setWifiConnected("unknown");
            swipedItem.setEnrolled("unknown");
            swipedItem.setEcpRegistered("unknown");
            // Only these sdi codes go through the update, offboard and delete chain; for others
            // the row is only removed from the shown list and the event logged to analytics.
            if (swipedItem.getSdi().equals("WM") || swipedItem.getSdi().equals("WD") || swipedItem.getSdi().equals("TD") || swipedItem.getSdi().equals("CR") || swipedItem.getSdi().equals("OV") || swipedItem.getSdi().equals("SO")) {
                updateAppliances(swipedItem);
            }
            if (getActivity() != null) {
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Home", "Delete_Appliance", swipedItem.getSdi() + "_Delete_C_Appliance");
            }
        } else {
            if (getActivity() != null) {
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Home", "Delete_Appliance", swipedItem.getProductType() + "_Delete_NC_Appliance");
            }
        }
    }

    /**
     * Declining the guest prompt just closes it. Declining a removal asks the adapter to put the
     * swiped row back through restoreItem.
     */
    @Override
    public void OnNegativeButtonClick() {
        if (isGuestPromptShown) {
            isGuestPromptShown = false;
            return;
        }
        swipedItem = onboardedAppliances.get(itemPosition);
        allApplianceListAdapter.restoreItem();
    }

    /**
     * Runs after the offboard request. Success or failure, it then asks mApplianceManager to
     * delete the appliance, using pnc, elc, serial number and MAC read from swipedItem at callback
     * time, so that field must still hold the item being removed.
     */
    EcpCallback<Boolean> offBoardECPApplianceCallback = new EcpCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            Log.d("Delete Appliance", "Offboard API success response-- " + aBoolean);
            EcpApplianceNumber ecpApplianceNumber = new EcpApplianceNumber.Builder()
                    .pnc(swipedItem.getPnc())
                    .elc(swipedItem.getElc())
                    .serialNo(swipedItem.getMachineSrNo())
                    .macAddress(swipedItem.getMac())
                    .build();

            // When the fragment has no activity, the delete request is skipped.
            if (getActivity() != null)
                EcpUtils.Instance(getActivity().getApplicationContext()).mApplianceManager.deleteApplianceAsync(deleteECPApplianceCallback, ecpApplianceNumber);
        }

        @Override
        public void onFailure(EcpError ecpError) {
            Log.d("Delete Appliance", "Offboard API error response-- " + ecpError.toString());
            EcpApplianceNumber ecpApplianceNumber = new EcpApplianceNumber.Builder()
                    .pnc(swipedItem.getPnc())
                    .elc(swipedItem.getElc())
                    .serialNo(swipedItem.getMachineSrNo())
                    .macAddress(swipedItem.getMac())
                    .build();

            if (getActivity() != null) {
                EcpUtils.Instance(getActivity().getApplicationContext()).mApplianceManager.deleteApplianceAsync(deleteECPApplianceCallback, ecpApplianceNumber);

                // View changes go through runOnUiThread because this callback is not on the main
                // thread; on failure the user also gets the reset-wifi alert.
                getActivity().runOnUiThread(() -> {
                    ((HomePageActivity) getActivity()).updateProgressBarLayout(false);
                    showResetApplianceWifiAlert();
                });
            }
        }
    };

    /**
     * Ends the removal flow on both outcomes by hiding the progress bar, on the main thread (the
     * SDK answers on its I/O thread). A failed delete is only logged.
     */
    EcpCallback<Void> deleteECPApplianceCallback = new EcpCallback<Void>() {
        @Override
        public void onSuccess(Void aVoid) {
            hideProgressBar();
            Log.d("Delete Appliance", "Delete API success");
        }

        @Override
        public void onFailure(EcpError ecpError) {
            hideProgressBar();
            Log.d("Delete Appliance", "Delete API error-- " + ecpError.toString());
        }

        private void hideProgressBar() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> ((HomePageActivity) getActivity()).updateProgressBarLayout(false));
            }
        }
    };

    /**
     * Builds the appliance number from pnc, elc, serial number and MAC and starts the asynchronous
     * offboard, whose answer arrives in offBoardECPApplianceCallback. If the request throws
     * EcpException, it goes straight to delete and shows the reset-wifi alert, as an offboard
     * failure does.
     */
    private void offBoardECPAppliance(AllTypeAppliances appliance) {
        EcpApplianceNumber ecpApplianceNumber = new EcpApplianceNumber.Builder()
                .pnc(appliance.getPnc())
                .elc(appliance.getElc())
                .serialNo(appliance.getMachineSrNo())
                .macAddress(appliance.getMac())
                .build();

        try {
            Log.d("Delete Appliance", "Offboard API request--" + JSONUtil.toJson(ecpApplianceNumber));
            EcpUtils.Instance(getActivity().getApplicationContext()).ecpOnboardingManager.offboardApplianceAsync(offBoardECPApplianceCallback, ecpApplianceNumber);
        } catch (EcpException e) {
            Log.d("Delete Appliance", "Offboard API catch block -- " + e.toString());
            EcpUtils.Instance(getActivity().getApplicationContext()).mApplianceManager.deleteApplianceAsync(deleteECPApplianceCallback, ecpApplianceNumber);
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    ((HomePageActivity) getActivity()).updateProgressBarLayout(false);
                    showResetApplianceWifiAlert();
                });
            }
        }
    }

    /**
     * First network step of a removal. Shows the progress bar and sends the appliance as the only
     * entry of registeredAppliances, with checkParams and the session token. Success starts
     * offboarding and a profile refetch. On failure the progress bar is hidden and the user is
     * either logged out (session timed out) or shown a generic error.
     */
    public void updateAppliances(AllTypeAppliances mAppliance) {
        ((HomePageActivity) getActivity()).updateProgressBarLayout(true);
        try {
            Gson gson = new Gson();
            // The appliance is serialised with Gson, and the connectedStatus and status keys are
            // removed from the JSON before it is sent.
            String a_string = gson.toJson(mAppliance);
            JSONObject a_json_object = new JSONObject(a_string);
            if (a_json_object.has("connectedStatus"))
                a_json_object.remove("connectedStatus");
            if (a_json_object.has("status"))
                a_json_object.remove("status");
            JSONObject updateDetails = new JSONObject();
            JSONObject value;
            JSONArray regAppliances = new JSONArray();
            regAppliances.put(a_json_object);
            value = new JSONObject();
            value.put("registeredAppliances", regAppliances);
            // checkParams holds the MAC, serial number and pnc, in that order.
            JSONArray checkParams = new JSONArray();
            checkParams.put(mAppliance.getMac());
            checkParams.put(mAppliance.getMachineSrNo());
            checkParams.put(mAppliance.getPnc());
            updateDetails.put("values", value);
            updateDetails.put("checkParams", checkParams);
            updateDetails.put("token", GetLocalToken.Instance().getUserSession().getAuthToken());
            // The request holds the auth token, so only the appliance values are logged
            Log.d("update request- ", value.toString());
            // Results are observed on an io thread, so every view change inside these callbacks
            // goes through runOnUiThread.
            updateApplianceDetails
                    .create(updateDetails)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer<JSONObject>() {
                        @Override
                        protected void succeed(JSONObject data) {
                            Log.d("Delete Appliance", "updateAppliance API success response-- " + data.toString());
                            // Offboarding uses the swipedItem field, not mAppliance; when called
                            // from OnPositiveButtonClick both refer to the same object.
                            offBoardECPAppliance(swipedItem);
                            // The profile fetch runs alongside offboarding, and a successful fetch
                            // is written to the local store by updateJSONStoreData.
                            getUserProfile.create(Empty.VALUE)
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<UserModel>() {
                                        @Override
                                        protected void succeed(UserModel userModel) {
                                            Log.d("Delete Appliance", "getUserProfile API success");
                                            updateJSONStoreData(userModel);
                                        }

                                        @Override
                                        protected void fail(Result.Error error) {
                                            Log.d("Delete Appliance", "getUserProfile API failure");
                                            // A failed profile fetch only acts when the session
                                            // has timed out, which logs the user out. Otherwise it
                                            // is only logged, and the progress bar is left to the
                                            // offboard and delete callbacks.
                                            if (UserLoginChallengeHandler.isSessionTimedOut) {
                                                getActivity().runOnUiThread(() -> {
                                                    ((HomePageActivity) getActivity()).updateProgressBarLayout(false);
                                                    ApplicationUtils.appLogout(getActivity().getApplicationContext(), getActivity());
                                                });
                                            }
                                        }
                                    });
                        }

                        @Override
                        protected void fail(Result.Error error) {
                            Log.d("Delete Appliance", "updateAppliance API failure response-- " + error.toString());
                            if (UserLoginChallengeHandler.isSessionTimedOut) {
                                getActivity().runOnUiThread(() -> {
                                    ((HomePageActivity) getActivity()).updateProgressBarLayout(false);
                                    ApplicationUtils.appLogout(getActivity().getApplicationContext(), getActivity());
                                });
                            } else {
                                getActivity().runOnUiThread(() -> {
                                    ((HomePageActivity) getActivity()).updateProgressBarLayout(false);
                                    ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.alert_title), getResources().getString(R.string.generic_error_msg));
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception while building or sending the request, such as a JSON error or a
            // missing session, shows the generic error and hides the progress bar.
            Log.d("Error sync", e.toString());
            getActivity().runOnUiThread(() -> {
                ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.alert_title), getResources().getString(R.string.generic_error_msg));
                ((HomePageActivity) getActivity()).updateProgressBarLayout(false);
            });
        }
    }

    /**
     * Three chained steps on the local store: load the profile; if LoadUserProfile.documentId is
     * set, write userData over it; then load again and post a sticky AllTabDeleteSuccessEvent(11).
     * A failure at any step is only logged and ends the chain without an event.
     */
    private void updateJSONStoreData(com.ixretra.life.domain.model.UserModel userData) {
        loadUserProfile
                .create(LoadUserProfile.Input.initialize(getActivity().getApplicationContext()))
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(UserModel data) {
                        Log.d("Delete Appliance", "loadUserProfile 1 JSONStore success");

                        // documentId is a static on LoadUserProfile that is read after the first
                        // load; if it is null, the write, the reload and the event are all
                        // skipped.
                        if (LoadUserProfile.documentId != null) {
                            updateUserProfile
                                    .create(UpdateUserProfile.Input.initialize(
                                            getActivity().getApplicationContext(), userData))
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<Boolean>() {
                                        @Override
                                        protected void succeed(Boolean data) {
                                            Log.d("Delete Appliance", "updateUserProfile JSONStore response-- " + data.toString());
                                            loadUserProfile
                                                    .create(LoadUserProfile.Input.initialize(
                                                            getActivity().getApplicationContext()))
                                                    .observeOn(Schedulers.io())
                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new ResultConsumer<UserModel>() {
                                                        @Override
                                                        protected void succeed(UserModel data) {
                                                            // Posted as sticky, so a subscriber that registers
                                                            // later still receives the latest event.
                                                            EventBus.getDefault().postSticky(new AllTabDeleteSuccessEvent(11));
                                                            Log.d("Delete Appliance", "loadUserProfile,updated JSONStore fetched ");
                                                        }

                                                        @Override
                                                        protected void fail(Result.Error error) {
                                                            Log.d("Delete Appliance", "loadUserProfile,updated JSONStore fetch failure " + error.toString());
                                                        }
                                                    });
                                        }

                                        @Override
                                        protected void fail(Result.Error error) {
                                            Log.d("Delete Appliance", "updateUserProfile JSONStore error-- " + error.toString());
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Delete Appliance", "loadUserProfile 1 JSONStore error-- " + error.toString());
                    }
                });
    }

    /**
     * Shows an alert that cannot be cancelled, with two buttons. The positive button opens
     * ConnectivityGuideActivity when a guide list has been received and otherwise shows an error;
     * each button closes the alert.
     */
    private void showResetApplianceWifiAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        View alertView = getLayoutInflater().inflate(R.layout.alert_dialog_verticle_button, null);
        alertDialogBuilder.setView(alertView);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // The texts and click handlers are set after show(); they still apply because they change
        // views in the dialog already on screen.
        alertDialog.show();

        TextView tvTitle = alertView.findViewById(R.id.title);
        TextView tvSubTitle = alertView.findViewById(R.id.sub_title);
        tvTitle.setText(getString(R.string.reset_appliance_wifi));
        tvSubTitle.setText(getString(R.string.reset_appliance_wifi_message));

        TextView btnContactVAD = alertView.findViewById(R.id.positive_button);
        btnContactVAD.setText(getString(R.string.connectivity_guide_button_text));
        btnContactVAD.setOnClickListener(v -> {
            if (isConnectivityGuideAvailable) {
                startActivity(new Intent(getActivity(), ConnectivityGuideActivity.class));
            } else {
                ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
            alertDialog.dismiss();
        });

        TextView btnCancel = alertView.findViewById(R.id.negative_button);
        btnCancel.setText(getString(R.string.dialog_cancel));
        btnCancel.setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * A null or empty result leaves the flag unchanged, so an earlier true stays.
     */
    @Override
    public void connectivityGuide(List<com.ixretra.life.data.model.talktous.Result> results) {
        if (results != null && !results.isEmpty()) {
            isConnectivityGuideAvailable = true;
        }
    }

    /**
     * Opens the onboarding help screen, passing the appliance and the enum constant name of the
     * onboarding error as extras.
     */
    @Override
    public void onPendingApplianceClick(AllTypeAppliances item, OnBoardingError onBoardingError) {
        Intent mIntent = new Intent(getActivity(), OnBoardingHelpActivity.class);
        mIntent.putExtra("applianceDetails", item);
        mIntent.putExtra("ONBOARDING_ERROR", onBoardingError.name());
        startActivity(mIntent);
    }

    /**
     * Routes a tap on a connected row. A status other than "CONNECTED" opens DisconnectedActivity.
     * An OTA status of "7" opens nothing and only logs a line. Otherwise the sdi decides: ASIR,
     * MASTER9, PUREA9, OV or SO, WM/WD/TD/AC/CR, and any other code, each with its own screen.
     */
    @Override
    public void onConnectedApplianceClick(AllTypeAppliances item) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both status strings come from EcpUtils by serial number and are compared
                // ignoring case.
                if (EcpUtils.Instance(getActivity()).getApplianceConnectivityStatus(item.getMachineSrNo()).equalsIgnoreCase("CONNECTED")) {
                    if (EcpUtils.Instance(getActivity()).getApplianceOTAStatus(item.getMachineSrNo()).equalsIgnoreCase("7")) {
                        Log.d("OTA Update in progress", "Can navigate to Overview");
                    } else {
                        if (item.getSdi().equals("ASIR")) {
                            // For ASIR, initAppliance runs on a new thread, not the main thread;
                            // DeviceControlActivity opens only if it returns true, with the device
                            // id, display name and language "en" as extras.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (AsirUtils.Instance(getActivity()).initAppliance(item.getDeviceDid(), getActivity())) {
                                            Intent intent = new Intent(getActivity(), DeviceControlActivity.class);
                                            intent.putExtra("deviceDid", item.getDeviceDid());
                                            intent.putExtra("deviceName", item.getDisplayAs());
                                            intent.putExtra("language", "en");
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            JSONObject data = new JSONObject();
                            try {
                                data.put("serialNo", item.getMachineSrNo().toString());
                                data.put("sdi", item.getSdi().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        else if (item.getSdi().equals("MASTER9")){
                            // MASTER9 opens BlenderActivity, passing only the pnc.
                            Intent intent = new Intent(getActivity(), BlenderActivity.class);
                            intent.putExtra("pnc", item.getPnc());
                            startActivity(intent);
                        }

                        else if (item.getSdi().equals("PUREA9")){
                            // PUREA9 opens PureA9Activity, passing only the pnc.
                            Intent intent = new Intent(getActivity(), PureA9Activity.class);
                            intent.putExtra("pnc", item.getPnc());
                            startActivity(intent);
                        }

                        else if (item.getSdi().equals("OV") || item.getSdi().equals("SO")){
                            // OV and SO, like WM, WD, TD, AC and CR below, open OverViewActivity
                            // with the whole appliance as an extra.
                            Intent intent = new Intent(getActivity(), OverViewActivity.class);
                            intent.putExtra("applianceDetails", item);
                            startActivity(intent);
                        }


                        else if (item.getSdi().equals("WM")||item.getSdi().equals("WD")||item.getSdi().equals("TD")||item.getSdi().equals("AC")||item.getSdi().equals("CR")){
                               /*execute native code*/
                            Intent intent = new Intent(getActivity(), OverViewActivity.class);
                            intent.putExtra("applianceDetails", item);
                            startActivity(intent);
                        }

                        else {
                            // Any other sdi passes the serial number and sdi as data with the
                            // "goto" action to sendActionToJS, then opens
                            // ApplianceOverviewActivity with no extras.
                            JSONObject data = new JSONObject();
                            try {
                                data.put("serialNo", item.getMachineSrNo().toString());
                                data.put("sdi", item.getSdi().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            WL.getInstance().sendActionToJS("goto", data);
                            Intent intent = new Intent(getActivity(), ApplianceOverviewActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    // A status other than "CONNECTED" opens DisconnectedActivity with the
                    // appliance as an extra.
                    Intent intent = new Intent(getActivity(), DisconnectedActivity.class);
                    intent.putExtra("applianceDetails", item);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * A tap on a non-connected row opens NonConnectedOverviewActivity with the appliance as an
     * extra.
     */
    @Override
    public void onNonConnectedApplianceClick(AllTypeAppliances appliances) {
        Intent intent = new Intent(getActivity(), NonConnectedOverviewActivity.class);
        intent.putExtra("applianceDetails", appliances);
        getActivity().startActivity(intent);
    }


}
