/*
 * Builds the Explore screen: a list of discover-product cards and, for users with onboarded
 * appliances, cards grouped under appliance codes. Each resume calls refreshData, which starts
 * two-step JSONStore reads: first initialize a collection, then read its content. The CMS JSON is
 * parsed with Gson, filtered by platform and bound to fresh adapters on the main thread. An empty
 * or failed read falls back to built-in cards. switchLayout rebuilds the shared code set sdicheck,
 * and that set alone decides which static and server cards are placed. Card clicks go to native
 * screens by title or to a web view by url, and some handlers also send actions to the hybrid web
 * framework's JavaScript side.
 */
package com.ixretra.life.app.homePage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretra.life.app.utils.Tools;
import com.ixretra.ecp.client.sdk.api.EcpConfigurationPlugin;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateEvent;
import com.ixretra.ecp.client.sdk.listener.EcpConnectivityStateListener;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.adapters.DiscoverProductsAdapter;
import com.ixretra.life.app.adapters.ExploreAppliancesAdapter;
import com.ixretra.life.app.adapters.ExploreCardsAdapter;
import com.ixretra.life.app.applianceOverview.fridge.DrinksChillAdvisorActivity;
import com.ixretra.life.app.careAdvisor.SelectApplianceActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.onboarding.IdentifyApplianceActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.DiscoverProducts;
import com.ixretra.life.domain.model.ExploreAppliances;
import com.ixretra.life.domain.model.ExploreCards;
import com.ixretra.life.domain.model.Request.GetStainGuideRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.Response.GetStainGuideResponse;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.GetStainGuide;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.google.gson.Gson;
import com.worklight.androidgap.api.WL;
import com.worklight.androidgap.api.WLInitWebFrameworkListener;
import com.worklight.androidgap.api.WLInitWebFrameworkResult;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginEntry;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for both card adapters (onItemClick for discover cards,
 * onItemClickCards for explore cards) and as the DialogListener for the guest sign-in prompt.
 */
public class AppliancesFragment extends Fragment implements DiscoverProductsAdapter.ItemListenerExplore, ExploreCardsAdapter.ItemListener, DialogListener {


    /**
     * Argument keys written by newInstance and read back in onCreate; the same pair must be used
     * on both sides.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Inject
    InitializeJSONStore initializeJSONStore;
    @Inject
    GetContentHubData getContentHubData;
    Context context;
    /**
     * Cordova state: loadConfig fills pluginEntries, launchUrl and preferences, and hybridcall
     * later fills cordovaInterface and immersiveMode from those preferences.
     */
    protected ArrayList<PluginEntry> pluginEntries;
    protected String launchUrl;
    protected CordovaPreferences preferences;
    protected CordovaInterfaceImpl cordovaInterface;
    protected boolean immersiveMode;
    @Inject
    GetStainGuide getStainGuide;
    private DiscoverProductsAdapter discoverProductsAdapter;
    private ExploreAppliancesAdapter exploreApplianceAdapter;
    private ArrayList<ExploreAppliances> subjects;
    private RecyclerView rvSubject;
    private RecyclerView rvDiscover;
    private ArrayList<DiscoverProducts> discoverProducts;
    private LinearLayout addApplianceLayout;
    private Button btnAddAppliance;
    private TextView tvAddAppliance;
    private ArrayList<String> sdiName;
    /**
     * Codes of the appliances counted as onboarded, cleared and refilled by switchLayout on every
     * refresh; both card-placement methods read it, so it must be current before
     * setExploreApplianceContentUI runs.
     */
    private Set<String> sdicheck;
    private String mParam1;
    private String mParam2;
    private View rvBrowseProducts;
    /**
     * Registered appliances of the signed-in user, read once in onCreate; stays null in guest mode
     * and is handed to the care advisor screen when that card is clicked.
     */
    private List<AllTypeAppliances> allApplainces;
    /**
     * The store reads started on resume; cleared at destroy so their callbacks do not run on a
     * detached fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Listeners of connectivityupdates.
     */
    EcpConnectivityStateListener listenerConnectivity = new EcpConnectivityStateListener() {
        @Override
        public void onConnectivityChanged(EcpApplianceNumber uenCombination, EcpApplianceStateUpdateEvent.ConnectionState newConnectivityState) {
            // Forwards each connectivity change to the JavaScript side as a "connectivityStatus"
            // action whose payload holds the state's string form; a JSONException only prints a
            // stack trace.
            Log.i("app", "connectivity status: " + newConnectivityState.toString());
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("connectivityStatus", newConnectivityState.toString());
                WL.getInstance().sendActionToJS("connectivityStatus", jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Completion callback for the connectivity subscription; it only logs the outcome and changes
     * no state.
     */
    final EcpCallback<Boolean> callback = new EcpCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
            Log.d("CALLBACK", "SUCCESS");
        }

        @Override
        public void onFailure(EcpError errorResult) {
            Log.d("CALLBACK", "FAILURE");
        }
    };

    /**
     * Stores both strings in the fragment arguments rather than fields, so the system can restore
     * them when it recreates the fragment; onCreate reads them back.
     */
    public static AppliancesFragment newInstance(String param1, String param2) {
        AppliancesFragment fragment = new AppliancesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getActivity().getApplication()).getAppComponent().inject(this);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Guest users have no local profile to read, so allApplainces stays null for them.
        if (!LandingActivity.isGuestMode) {
            UserModel user = GetLocalProfile.Instance().getUser();

            allApplainces = user.getRegisteredAppliances();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appliances, container, false);
        // Views are looked up here so that every RecyclerView and layout field is set before
        // onResume triggers the first refresh.
        initViews(view);

        return view;
    }

    /**
     * The discover section is always reloaded, while switchLayout decides whether the explore
     * section is loaded at all; the two reads finish independently and each binds only its own
     * RecyclerView.
     */
    public void refreshData() {
        getDiscoverProductData();
        switchLayout();
    }

    private void initViews(View view) {

        addApplianceLayout = view.findViewById(R.id.add_appliance);
        btnAddAppliance = view.findViewById(R.id.btn_add_appliance);
        tvAddAppliance = (TextView) view.findViewById(R.id.tv_add_appliance);
        tvAddAppliance.setText(getResources().getString(R.string.add_appliance_desc));
        rvSubject = (RecyclerView) view.findViewById(R.id.rvSubject);
        subjects = new ArrayList<>();
        sdicheck = new HashSet<>();
        sdiName = new ArrayList<>();
        rvDiscover = (RecyclerView) view.findViewById(R.id.rvDiscover);
        discoverProducts = new ArrayList<>();
        rvBrowseProducts = view.findViewById(R.id.button_update_profile);

        // Logs an analytics event only while attached, but opens the browse page in either case.
        rvBrowseProducts.setOnClickListener(view1 -> {
            if (getActivity() != null) {
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Explore", "Browse_Products", "BrowseProducts_Explore");
            }
            btnBrowseProducts();

        });

        btnAddAppliance.setOnClickListener(view12 -> {
            // Guests get a sign-in prompt instead; its buttons come back to OnPositiveButtonClick
            // and OnNegativeButtonClick on this fragment.
            if (LandingActivity.isGuestMode) {
                ApplicationUtils.showDialog(getActivity(), this, getResources().getString(R.string.not_signed_up), getResources().getString(R.string.guest_alert_sub_title), getResources().getString(R.string.signin), getResources().getString(R.string.later));
            } else {

                if (getActivity() != null) {
                    Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Explore", "Add_Appliance_Explore", "Add_Appliance_Explore");
                }

                Intent intent = new Intent(getActivity(), IdentifyApplianceActivity.class);
                // The request is started from the host activity, so the result is delivered to the
                // activity.
                getActivity().startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            Analytics.getInstance().trackGoogleAnalyticsScreenEvent(getActivity(), "EXPLORE", AppliancesFragment.class.getSimpleName());
        }

        // Runs the refresh before the network check, so the offline dialog is shown above whatever
        // the reads bind, including the fallback cards.
        refreshData();

        checkNetworkStatus();
    }

    @Override
    public void onDestroy() {
        // clear disposes every pending read, including the inner reads chained from succeed, so no
        // callback touches views after destroy; clear rather than dispose leaves the container
        // usable.
        disposables.clear();
        super.onDestroy();
    }

    private void checkNetworkStatus() {
       // The dialog is shown only when there is no connection; when online, nothing happens.
       if (!ApplicationUtils.isNetworkConnected(getActivity())) {

           showWifiDialog();
       }
    }

    private void showWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); // Instance of AlertDialog Builder.
        builder.setCancelable(false); //Setting canable false, will not allow user to cancel the dialog box by clicking anywhere on screen.
        View view = getLayoutInflater().inflate(R.layout.alert_dialog, null); // Instance of view, for inflating our custom dialog box layout.
        builder.setView(view);//Setting view to our dialog builder.
        AlertDialog dialog = builder.create(); // Instance of our Dialog Builder.
        dialog.show();
        TextView positiveBtn = (TextView) view.findViewById(R.id.positive_button);
        // Request code 0 ties the settings screen's return to onActivityResult, which checks again
        // and shows a new dialog if the device is still offline.
        positiveBtn.setOnClickListener(view12 -> {

            startActivityForResult(new Intent(
                    android.provider.Settings.ACTION_WIFI_SETTINGS), 0);
            dialog.dismiss();
        });
        TextView negativeBtn = (TextView) view.findViewById(R.id.negative_button);
        negativeBtn.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 0 is the return from the Wi-Fi settings screen opened by the offline dialog.
        if (requestCode == 0) {

            checkNetworkStatus();
        }


    }

    /**
     * Merges the local and delta profiles into one list of onboarded appliances and refills
     * sdicheck with their codes. It shows the explore list and starts its fetch when the list is
     * non-empty, or shows the add-appliance prompt when it is empty.
     */
    private void switchLayout() {

        UserModel user = GetLocalProfile.Instance().getUser();
        DeltaModel deltauser = GetDeltaProfile.Instance().getUser();
        List<AllTypeAppliances> allApplainces = new ArrayList<AllTypeAppliances>();
        ArrayList<AllTypeAppliances> onBoardedAppliances = new ArrayList<>();
        // Clearing first drops codes of appliances removed since the last refresh, since sdicheck
        // is only ever added to here.
        sdicheck.clear();

        if (user != null) {
            ArrayList<AllTypeAppliances> uml = user.getRegisteredAppliances();
            if (uml != null && uml.size() > 0) {
                for (int i = 0; i < uml.size(); i++) {
                    // Local-profile appliances count only when the status is exactly "onBoarded";
                    // the constant-first compare also handles a null status.
                    if ("onBoarded".equals(uml.get(i).getOnBoardStatus())) {
                        sdicheck.add(uml.get(i).getSdi());
                        onBoardedAppliances.add(uml.get(i));
                    }
                }
            }
        }

        if (deltauser != null) {
            Log.d("blendershow", String.valueOf(deltauser));
            ArrayList<AllTypeAppliances> deltauml = deltauser.getRegisteredAppliances();
            if (deltauml != null && deltauml.size() > 0) {
                for (int i = 0; i < deltauml.size(); i++) {
                    // Delta-profile appliances with a null status still count toward the list, but
                    // their code is not added to sdicheck. For example, one such appliance gives a
                    // list size of 1 and an empty sdicheck, so the list is shown and fetched but
                    // the adapter gets no groups.
                    if (deltauml.get(i).getOnBoardStatus() != null) {
                        if (deltauml.get(i).getOnBoardStatus().equals("onBoarded")) {
                            sdicheck.add(deltauml.get(i).getSdi());
                            onBoardedAppliances.add(deltauml.get(i));
                        }
                    } else {
                        onBoardedAppliances.add(deltauml.get(i));
                    }

                }
            }
        }


        // Visibility is switched right away, while the cards arrive later through the asynchronous
        // fetch, so the list may briefly show the previous adapter.
        if (onBoardedAppliances.size() > 0) {
            Log.d("onboardStatus", String.valueOf(onBoardedAppliances.size()));
            Log.d("sdicheck", String.valueOf(sdicheck.size()));

            rvSubject.setVisibility(View.VISIBLE);
            addApplianceLayout.setVisibility(View.GONE);
            fetchExploreApplianceContentJSONStore();
        } else {
            addApplianceLayout.setVisibility(View.VISIBLE);
            rvSubject.setVisibility(View.GONE);
        }


    }

    /**
     * Opens a fixed web address in whatever app handles ACTION_VIEW; NEW_TASK lets that app run in
     * its own task.
     */
    private void btnBrowseProducts() {

        Uri uri = Uri.parse("https://www.appliance-maker.example/?utm_source=app"); // Declare Uri
        Intent intent = new Intent(Intent.ACTION_VIEW, uri); // Create a new Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Adding flag to Intent
        startActivity(intent); // Starting the activity with the new Intent
    }

    private void fetchExploreApplianceContentJSONStore() {
        // A detached fragment has no activity for the JSONStore calls, so no read is started.
        if (getActivity() == null) {
            return;
        }
        HashMap<String, SearchFieldType> searchFields = new HashMap<>();
        searchFields.put("exploreApplianceContentData", SearchFieldType.STRING);
        searchFields.put("data", SearchFieldType.STRING);
        // The collection is initialized with its search fields first, and the read is started only
        // from its success callback; both callbacks run on the main thread so they can touch
        // views. Every outcome ends in setExploreApplianceContentUI, where null means static cards
        // only.
        disposables.add(initializeJSONStore.create(InitializeJSONStore.Input.initialize(getActivity(), searchFields, "exploreApplianceContentCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch exploreApplianceContent", "InitializeJSONStore Success");
                        disposables.add(getContentHubData.create(GetContentHubData.Input.init(getActivity(), "exploreApplianceContentData", "exploreApplianceContentCollection"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<String>() {
                                    @Override
                                    protected void succeed(String data) throws JSONException {
                                        Log.d("Fetch exploreApplianceContent", "JSONStore fetch success");

                                        // An empty string, a null parse or an empty results list
                                        // all fall back to static cards alone, as does a failure
                                        // at either step.
                                        if (!TextUtils.isEmpty(data)) {
                                            CmsContentHubResponse cmsContentHubResponse = new Gson().fromJson(data, CmsContentHubResponse.class);
                                            if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null && !cmsContentHubResponse.getResults().isEmpty()) {
                                                Log.d("Fetch exploreApplianceContent", "Response Not null");
                                                ArrayList<com.ixretra.life.data.model.talktous.Result> filteredExplorelList = new ArrayList<>(getFilteredExploreContentList(cmsContentHubResponse));
                                                setExploreApplianceContentUI(filteredExplorelList);
                                            } else {
                                                Log.d("Fetch exploreApplianceContent", "Response null");
                                                setExploreApplianceContentUI(null);
                                            }
                                        } else {
                                            Log.d("Fetch exploreApplianceContent", "Response null");
                                            setExploreApplianceContentUI(null);
                                        }
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d("Fetch exploreApplianceContent", "Response error");
                                        setExploreApplianceContentUI(null);
                                    }
                                }));
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch exploreApplianceContent", "InitializeJSONStore failed");
                        setExploreApplianceContentUI(null);
                    }
                }));
    }

    /**
     * Keeps results whose metadata platform is "Android" or "Both" in any letter case, plus
     * results with no metadata at all, in their original order. For example, platforms iOS, both
     * and missing metadata keep only the last two; metadata with a null platform is dropped,
     * because equalsIgnoreCase(null) is false.
     */
    private List<com.ixretra.life.data.model.talktous.Result> getFilteredExploreContentList(CmsContentHubResponse cmsContentHubResponse) {
        List<com.ixretra.life.data.model.talktous.Result> filteredResults = new ArrayList<>();

        for (com.ixretra.life.data.model.talktous.Result result : cmsContentHubResponse.getResults()) {
            if (result.getMetadata() != null) {
                if ("Android".equalsIgnoreCase(result.getMetadata().getPlatform()) || "Both".equalsIgnoreCase(result.getMetadata().getPlatform())) {
                    filteredResults.add(result);
                }
            } else {
                filteredResults.add(result);
            }
        }
        return filteredResults;
    }

    /**
     * Static cards are placed first and server cards are then appended to the same lists, so
     * static cards lead each group. A new adapter is built on every call, replacing the previous
     * one.
     */
    private void setExploreApplianceContentUI(List<com.ixretra.life.data.model.talktous.Result> exploreApplianceServerContentList) {
        Map<String, List<ExploreCards>> exploreApplianceMap = new HashMap<>();
        getExploreStaticCardBasedOnSdi(exploreApplianceMap);
        getExploreServerContentBasedOnSdi(exploreApplianceServerContentList, exploreApplianceMap);
        List<String> sortedApplianceSdiList = getSortedApplianceSdiList(exploreApplianceMap.keySet());
        exploreApplianceAdapter = new ExploreAppliancesAdapter(sortedApplianceSdiList, exploreApplianceMap, getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvSubject.setLayoutManager(layoutManager);
        rvSubject.setAdapter(exploreApplianceAdapter);
    }

    /**
     * Orders the groups by the fixed sequence WM, WD, TD, OV, CR, MASTER9, ASIR, and drops any key
     * outside it. For example, keys {CR, WM} give [WM, CR], and a key such as SO placed by the
     * multi-category path is not shown.
     */
    private List<String> getSortedApplianceSdiList(Set<String> exploreApplianceMapkeySet) {
        List<String> sortedApplianceSdiList = new ArrayList<>();

        if (exploreApplianceMapkeySet.contains("WM")) {
            sortedApplianceSdiList.add("WM");
        }

        if (exploreApplianceMapkeySet.contains("WD")) {
            sortedApplianceSdiList.add("WD");
        }
        if (exploreApplianceMapkeySet.contains("TD")) {
            sortedApplianceSdiList.add("TD");
        }

        if (exploreApplianceMapkeySet.contains("OV")) {
            sortedApplianceSdiList.add("OV");
        }

        if (exploreApplianceMapkeySet.contains("CR")) {
            sortedApplianceSdiList.add("CR");
        }

        if (exploreApplianceMapkeySet.contains("MASTER9")) {
            sortedApplianceSdiList.add("MASTER9");
        }
        if (exploreApplianceMapkeySet.contains("ASIR")) {
            sortedApplianceSdiList.add("ASIR");
        }

        return sortedApplianceSdiList;
    }

    /**
     * Turns each server result into one card and files it under at most one code that is present
     * in sdicheck; results matching no owned code are dropped. A null or empty list leaves the map
     * unchanged.
     */
    private void getExploreServerContentBasedOnSdi(List<com.ixretra.life.data.model.talktous.Result> exploreApplianceContentList, Map<String, List<ExploreCards>> exploreApplianceMap) {
        if (exploreApplianceContentList != null && !exploreApplianceContentList.isEmpty()) {
            for (com.ixretra.life.data.model.talktous.Result exploreApplianceContent : exploreApplianceContentList) {
                String[] categorySplit = exploreApplianceContent.getCategory().split(",");
                ExploreCards exploreCardsData = new ExploreCards();
                exploreCardsData.title = exploreApplianceContent.getTitle();
                exploreCardsData.description = exploreApplianceContent.getDescription();
                exploreCardsData.imageUrl = exploreApplianceContent.getHeaderImageUrl();

                exploreCardsData.url = exploreApplianceContent.getUrl();

                // Multi-category matching is exact and case-sensitive, with no trimming, so in
                // "WM, WD" the second part is " WD" with a leading space and does not match WD.
                if (categorySplit.length > 1) {
                    // A card with several categories goes to the first one the user owns
                    for (String category : categorySplit) {
                        if (sdicheck.contains(category)) {
                            // An existing non-empty group list is reused so the card is appended
                            // after the static cards; otherwise a new list is started.
                            List<ExploreCards> cardsList = (exploreApplianceMap.containsKey(category) && exploreApplianceMap.get(category) != null && !exploreApplianceMap.get(category).isEmpty()) ? exploreApplianceMap.get(category) : new ArrayList<>();
                            cardsList.add(exploreCardsData);
                            exploreApplianceMap.put(category, cardsList);
                            break;
                        }
                    }
                } else if (categorySplit.length == 1) {
                    // Single categories compare without regard to case, but only against this
                    // fixed set of codes, and only when the user owns that code.
                    if ("WM".equalsIgnoreCase(categorySplit[0]) && sdicheck.contains("WM")) {
                        List<ExploreCards> wmCardsList = (exploreApplianceMap.containsKey("WM") && exploreApplianceMap.get("WM") != null && !exploreApplianceMap.get("WM").isEmpty()) ? exploreApplianceMap.get("WM") : new ArrayList<>();
                        wmCardsList.add(exploreCardsData);
                        exploreApplianceMap.put("WM", wmCardsList);
                    } else if ("WD".equalsIgnoreCase(categorySplit[0]) && sdicheck.contains("WD")) {
                        List<ExploreCards> wdCardsList = (exploreApplianceMap.containsKey("WD") && exploreApplianceMap.get("WD") != null && !exploreApplianceMap.get("WD").isEmpty()) ? exploreApplianceMap.get("WD") : new ArrayList<>();
                        wdCardsList.add(exploreCardsData);
                        exploreApplianceMap.put("WD", wdCardsList);
                    } else if ("TD".equalsIgnoreCase(categorySplit[0]) && sdicheck.contains("TD")) {
                        List<ExploreCards> tdCardsList = (exploreApplianceMap.containsKey("TD") && exploreApplianceMap.get("TD") != null && !exploreApplianceMap.get("TD").isEmpty()) ? exploreApplianceMap.get("TD") : new ArrayList<>();
                        tdCardsList.add(exploreCardsData);
                        exploreApplianceMap.put("TD", tdCardsList);
                    } else if (("OV".equalsIgnoreCase(categorySplit[0]) || "SO".equalsIgnoreCase(categorySplit[0])) && (sdicheck.contains("OV") || sdicheck.contains("SO"))) {
                        List<ExploreCards> ovCardsList = (exploreApplianceMap.containsKey("OV") && exploreApplianceMap.get("OV") != null && !exploreApplianceMap.get("OV").isEmpty()) ? exploreApplianceMap.get("OV") : new ArrayList<>();
                        ovCardsList.add(exploreCardsData);
                        exploreApplianceMap.put("OV", ovCardsList);
                    } else if ("CR".equalsIgnoreCase(categorySplit[0]) && sdicheck.contains("CR")) {
                        List<ExploreCards> crCardsList = (exploreApplianceMap.containsKey("CR") && exploreApplianceMap.get("CR") != null && !exploreApplianceMap.get("CR").isEmpty()) ? exploreApplianceMap.get("CR") : new ArrayList<>();
                        crCardsList.add(exploreCardsData);
                        exploreApplianceMap.put("CR", crCardsList);
                    } else if ("MASTER9".equalsIgnoreCase(categorySplit[0]) && sdicheck.contains("MASTER9")) {
                        List<ExploreCards> m9CardsList = (exploreApplianceMap.containsKey("MASTER9") && exploreApplianceMap.get("MASTER9") != null && !exploreApplianceMap.get("MASTER9").isEmpty()) ? exploreApplianceMap.get("MASTER9") : new ArrayList<>();
                        m9CardsList.add(exploreCardsData);
                        exploreApplianceMap.put("MASTER9", m9CardsList);
                    } else if ("ASIR".equalsIgnoreCase(categorySplit[0]) && sdicheck.contains("ASIR")) {
                        List<ExploreCards> asirCardsList = (exploreApplianceMap.containsKey("ASIR") && exploreApplianceMap.get("ASIR") != null && !exploreApplianceMap.get("ASIR").isEmpty()) ? exploreApplianceMap.get("ASIR") : new ArrayList<>();
                        asirCardsList.add(exploreCardsData);
                        exploreApplianceMap.put("ASIR", asirCardsList);
                    }
                }
            }
        }
    }

    private void getExploreStaticCardBasedOnSdi(Map<String, List<ExploreCards>> exploreApplianceMap) {
        // The care advisor and care-label guide cards are placed under only the first owned code of
        // WM, WD, TD, in that order. For example, owning WD and TD puts them under WD only.
        if (sdicheck.contains("WM") || sdicheck.contains("WD")
                || sdicheck.contains("TD")) {
            List<ExploreCards> careAdvisorCards = new ArrayList<>();
            ExploreCards exploreCardsData = new ExploreCards();
            // Titles come from string resources because onItemClickCards routes these cards by
            // comparing titles with the same resources.
            exploreCardsData.title = getString(R.string.title_care_advisor);
            exploreCardsData.description = getString(R.string.desc_care_advisor);
            exploreCardsData.imageUrl = "careadvisor";
            // An empty url makes sure the click is routed by title, since the web-view branch of
            // onItemClickCards needs a non-empty url.
            exploreCardsData.url = "";
            careAdvisorCards.add(exploreCardsData);

            ExploreCards exploreCareLabelCardsData = new ExploreCards();
            exploreCareLabelCardsData.title = getString(R.string.title_care_label_guide);
            exploreCareLabelCardsData.description = getString(R.string.desc_care_label_guide);
            exploreCareLabelCardsData.imageUrl = "carelabel";
            exploreCareLabelCardsData.url = "";
            careAdvisorCards.add(exploreCareLabelCardsData);

            if (sdicheck.contains("WM")) {
                exploreApplianceMap.put("WM", careAdvisorCards);
            } else if (sdicheck.contains("WD")) {
                exploreApplianceMap.put("WD", careAdvisorCards);
            } else if (sdicheck.contains("TD")) {
                exploreApplianceMap.put("TD", careAdvisorCards);
            }
        }
        if (sdicheck.contains("OV") || sdicheck.contains("SO")) {
        }

        // CR owners get a single static card that leads to the drinks chill screen when clicked.
        if (sdicheck.contains("CR")) {
            List<ExploreCards> coolingRefrigeratorCards = new ArrayList<>();
            ExploreCards exploreCardsData = new ExploreCards();
            exploreCardsData.title = getString(R.string.title_drinks_chill);
            exploreCardsData.description = getString(R.string.desc_drinks_chill);
            exploreCardsData.imageUrl = "drinkschilsl";
            exploreCardsData.url = "";
            coolingRefrigeratorCards.add(exploreCardsData);
            exploreApplianceMap.put("CR", coolingRefrigeratorCards);
        }

        if (sdicheck.contains("MASTER9")) {
        }

        if (sdicheck.contains("ASIR")) {
        }
    }

    private void getDiscoverProductData() {
        // Same guard and the same two-step initialize-then-read chain as the explore fetch, this
        // time on the discover collection; every path ends in setDiscoverProductDataUI.
        if (getActivity() == null) {
            return;
        }
        HashMap<String, SearchFieldType> searchFields = new HashMap<>();
        searchFields.put("discoverProductsData", SearchFieldType.STRING);
        searchFields.put("data", SearchFieldType.STRING);
        disposables.add(initializeJSONStore.create(InitializeJSONStore.Input.initialize(getActivity(), searchFields, "discoverProductsCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch DiscoverProducts", "InitializeJSONStore Success");
                        disposables.add(getContentHubData.create(GetContentHubData.Input.init(getActivity(), "discoverProductsData", "discoverProductsCollection"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<String>() {
                                    @Override
                                    protected void succeed(String data) throws JSONException {
                                        Log.d("Fetch DiscoverProducts", "discoverProductsJSONStore fetch success");

                                        if (!TextUtils.isEmpty(data)) {
                                            CmsContentHubResponse cmsContentHubResponse = new Gson().fromJson(data, CmsContentHubResponse.class);
                                            if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null && !cmsContentHubResponse.getResults().isEmpty()) {
                                                Log.d("Fetch DiscoverProducts", "Response Not null");
                                                ArrayList<com.ixretra.life.data.model.talktous.Result> filteredDiscoverPrductList = new ArrayList<>(getFilteredExploreContentList(cmsContentHubResponse));
                                                // The filtered and sorted list replaces the
                                                // response's results before mapping, because
                                                // populateDiscoverProductListFromCMSResponse reads
                                                // the results from the response.
                                                cmsContentHubResponse.setResults(ApplicationUtils.sortContentHubResultsBasedOnOrder(filteredDiscoverPrductList));
                                                List<DiscoverProducts> discoverProductDataList = populateDiscoverProductListFromCMSResponse(cmsContentHubResponse); // Populating CMS data if available.
                                                setDiscoverProductDataUI(new ArrayList<>(discoverProductDataList));
                                            } else {
                                                Log.d("Fetch DiscoverProducts", "Response null");
                                                setDiscoverProductDataUI(null);
                                            }
                                        } else {
                                            Log.d("Fetch DiscoverProducts", "Response null");
                                            setDiscoverProductDataUI(null);
                                        }
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d("Fetch DiscoverProducts", "Response error");
                                        setDiscoverProductDataUI(null);
                                    }
                                }));
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch DiscoverProducts", "InitializeJSONStore failed");
                        setDiscoverProductDataUI(null);
                    }
                }));
    }

    /**
     * A null or empty list means fall back to the two built-in cards from prepareData1. The field
     * and the adapter are replaced on each call, so the last read to finish decides what is shown.
     */
    private void setDiscoverProductDataUI(ArrayList<DiscoverProducts> discoverProductDataList) {
        if (discoverProductDataList != null && !discoverProductDataList.isEmpty()) {
            discoverProducts = discoverProductDataList;
        } else {
            discoverProducts = prepareData1();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        discoverProductsAdapter = new DiscoverProductsAdapter(getActivity(), discoverProducts, this);
        rvDiscover.setLayoutManager(layoutManager);
        rvDiscover.setAdapter(discoverProductsAdapter);
    }

    /**
     * Fallback discover products shown when no CMS content is available.
     */
    private ArrayList<DiscoverProducts> prepareData1() {
        ArrayList<DiscoverProducts> discoverProducts = new ArrayList<>();


        DiscoverProducts discoverProducts1 = new DiscoverProducts();
        discoverProducts1.title = getString(R.string.title_better_living);
        discoverProducts1.description = getString(R.string.desc_better_living);
        discoverProducts1.imageUrl = "blprogram";
        discoverProducts1.url = "https://www.appliance-group.example/annualreports/2019/2019/better-living-program/?utm_source=app";

        DiscoverProducts discoverProducts2 = new DiscoverProducts();
        discoverProducts2.title = getString(R.string.title_sustainable_living);
        discoverProducts2.description = getString(R.string.desc_sustinable_living);
        discoverProducts2.imageUrl = "ic_sustainable_living";
        discoverProducts2.url = "https://www.appliance-group.example/en/solutions-for-healthy-and-sustainable-living-for-more-people-22106/?utm_source=app";

        // List order is display order: the better-living card comes first, then sustainable
        // living.
        discoverProducts.add(discoverProducts1);
        discoverProducts.add(discoverProducts2);
        return discoverProducts;
    }

    /**
     * Copies title, description, header image and url one to one, keeping the response order set
     * by the sort above.
     */
    private List<DiscoverProducts> populateDiscoverProductListFromCMSResponse(CmsContentHubResponse cmsContentHubResponse) {
        List<DiscoverProducts> discoverProductsList = new ArrayList<>();
        for (com.ixretra.life.data.model.talktous.Result result : cmsContentHubResponse.getResults()) {
            DiscoverProducts discoverProduct = new DiscoverProducts();
            discoverProduct.title = result.getTitle();
            discoverProduct.description = result.getDescription();
            discoverProduct.imageUrl = result.getHeaderImageUrl();
            discoverProduct.url = result.getUrl();
            discoverProductsList.add(discoverProduct);
        }
        return discoverProductsList;
    }

    @Override
    public void onItemClick(String discoverProductsurl) {
        Log.d("DiscoverProducts URL : ", discoverProductsurl);
        // Discover urls open in an external app through ACTION_VIEW, not in the in-app web view
        // used for explore cards.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(discoverProductsurl));
        startActivity(i);
    }

    /**
     * Reads the Cordova config through ConfigXmlParser and lets the host activity's intent extras
     * override its preferences. hybridcall calls this first because it reads preferences right
     * after.
     */
    protected void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
    }

    @Override
    public void OnPositiveButtonClick() {
        //Sign in
        Intent intent = new Intent(getActivity(), LandingActivity.class);
        // CLEAR_TOP returns to an existing landing screen, finishing the activities above it,
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void OnNegativeButtonClick() {
//Later
    }

    /**
     * Routes Cordova messages to this fragment's onMessage, so the handling lives in one place.
     */
    protected CordovaInterfaceImpl makeCordovaInterface() {
        return new CordovaInterfaceImpl(getActivity()) {
            @Override
            public Object onMessage(String id, Object data) {
                return AppliancesFragment.this.onMessage(id, data);
            }
        };
    }

    public Object onMessage(String id, Object data) {

        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject)data;
        } else if ("exit".equals(id)) {
            getActivity().finish();
        }
        return null;
    }

    /**
     * Loads the config, starts the web framework's asynchronous initialization, applies the
     * fullscreen preferences to the host window, then builds the Cordova interface.
     */
    public void hybridcall() {
        loadConfig();

        final WLInitWebFrameworkListener initListener = new WLInitWebFrameworkListener() {
            @Override
            public void onInitWebFrameworkComplete(WLInitWebFrameworkResult wlInitWebFrameworkResult) {

                // Initialization of the MobileFirst Web Framework
                // has finished.
            }
        };
        WL.getInstance().initializeWebFramework(getActivity().getApplicationContext(), initListener);

        preferences.getBoolean("ShowTitle", false);

        // The legacy "SetFullscreen" key is promoted to "Fullscreen" before that key is read
        // below.
        if (preferences.getBoolean("SetFullscreen", false)) {
            preferences.set("Fullscreen", true);
        }

        // Set the status bar, note this  is differrent that the titlebar ('showTitle')
        boolean fullscreen = preferences.getBoolean("Fullscreen", false);

        if (fullscreen) {
            // On KitKat and later, fullscreen only records immersiveMode unless
            // "FullscreenNotImmersive" is set; in all other cases the window flag is applied
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !preferences.getBoolean("FullscreenNotImmersive", false)) {
                immersiveMode = true;
            } else {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        cordovaInterface = makeCordovaInterface();
    }

    private void baseComponentsFrom(JSONObject input) {
        try {
            String selectedAppliance= input.getString("userSelectionHacl");
            String selectedCategory= input.getString("haclMessage");
            JSONObject applianceNumber = input.getJSONObject("applianceNumber");
            selectedCategory = selectedCategory.replace(" ", "");
            String functionData = "";
            EcpApplianceNumber applianceNumber1 = EcpConfigurationPlugin.createApplianceNumberFromArgs(applianceNumber);

            String s = JSONUtil.toJson(EcpUtils.Instance(context).mRCManager.baseComponentsFrom(selectedAppliance,selectedCategory,functionData,applianceNumber1));

                Log.d("sendtoapplaihybrid ",s);
                JSONObject jsonObj2 = new JSONObject();
                try {
                    jsonObj2.put("sendtoapplaihybridRequest",s.toString());

                    WL.getInstance().sendActionToJS("sendtoapplaihybridRequest", jsonObj2);
                    Log.d("sendtoapplaihybrid ",s.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

        }catch (JSONException | EcpException e){
            Log.d("sendtoapplaihybrid",e.toString());
        }
    }

    private void checkConnectivityStatus(EcpApplianceNumber applianceNumber) {
        try {
            EcpUtils.Instance(context).mStateManager.subscribeConnectivityStateAsync(callback,applianceNumber,listenerConnectivity);
        } catch (EcpException e) {
            e.printStackTrace();
        }
    }

    private void fetchStainGuide() {

        SharedPreferences preferences=getActivity().getSharedPreferences("SharedPreferences",Context.MODE_PRIVATE);
        final String region = preferences.getString("RegionCode",null);
        GetStainGuideRequest mGetstainguideRequest = new GetStainGuideRequest();
        mGetstainguideRequest.setArticleType("careStain");
        mGetstainguideRequest.setBrand("elux");
        mGetstainguideRequest.setRegion(region);


        getStainGuide.create(GetStainGuide.Input.initialize(mGetstainguideRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<GetStainGuideResponse>() {
                    @Override
                    protected void succeed(GetStainGuideResponse data) {
                        String stainguide=data.getResult().getUrl();
                        JSONObject jsonObj2 = new JSONObject();

                        try {
                            jsonObj2.put("StainGuide", stainguide);
                            WL.getInstance().sendActionToJS("StainGuide", jsonObj2);
                            Intent intent = new Intent(getActivity(), ApplianceOverviewActivity.class);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d("StainGuide: ",stainguide);
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("StainGuide: ","fail");
                    }
                });
    }

    /**
     * Routing is by title first, so a card whose title equals one of the three resource strings
     * opens the matching native screen whatever its url is. Any other card opens the in-app web
     * view only when its url is non-empty; otherwise the click does nothing.
     */
    @Override
    public void onItemClickCards(String exploreCardsTitle, String exploreCardsUrl) {
        Log.d("explore: clicked ", exploreCardsTitle);


        if (exploreCardsTitle.equals(getString(R.string.title_care_advisor))) {
            Intent intent = new Intent(getActivity(), SelectApplianceActivity.class);
            // Passes the list captured in onCreate, which is null in guest mode.
            intent.putExtra("allApplainces",(Serializable)allApplainces);
            startActivity(intent);

        } else if (exploreCardsTitle.equals(getString(R.string.title_care_label_guide))) {
            // Clicks already arrive on the UI thread, so runOnUiThread runs the block immediately.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    JSONObject jsonObj2 = new JSONObject();

                    try {
                        // The careLabel action is sent to the JavaScript side before hybridcall
                        // reloads the config and starts web framework initialization, and before
                        // the overview screen opens.
                        jsonObj2.put("careLabel", "careLabel");
                        WL.getInstance().sendActionToJS("careLabel", jsonObj2);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    hybridcall();
                    Intent intent = new Intent(getActivity(), ApplianceOverviewActivity.class);
                    startActivity(intent);
                }
            });
        } else if (exploreCardsTitle.equals(getString(R.string.title_drinks_chill))) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), DrinksChillAdvisorActivity.class);
                    // The flag tells the drinks chill screen that it was opened from this page.
                    intent.putExtra("from_explore_page",true);
                    startActivity(intent);
                }
            });
        } else if (!TextUtils.isEmpty(exploreCardsUrl)) {
            Log.d("explore: WebURL  ", exploreCardsUrl);
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // The tracking tag is added to the query string of the card's url.
            intent.putExtra("url", Tools.withAppTrackingTag(exploreCardsUrl));
            startActivity(intent);
        }
    }


}
