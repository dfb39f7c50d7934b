/*
 * Shows the settings recommended for the chosen fabric-care options as one card per result, and
 * lets the user send those settings to that card's appliance or save them as a favourite.
 * initGetData reads the intent extras, then initViews builds the views and calls recyclerResponse.
 * recyclerResponse keeps only onboarded appliances, builds one options entry per result, and for
 * each machine command with content asks baseComponentsFrom to fetch base components
 * asynchronously. Those components are stored in baseComponentList by serial number and handed to
 * CareAdvisorConfigParsing, and a CareAdvisorStateChangeUpdatedEvent then fills the matching
 * card's parameters from CareAdvisorConfigParsing.careAdvisorList. Card buttons call back into
 * onSendToApplianceClick, which either sends the commands or opens a name dialog whose OK leads to
 * invokeSaveFavAdapter.
 */
package com.ixretra.life.app.careAdvisor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretra.ecp.client.sdk.api.EcpConfigurationPlugin;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpError;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent;
import com.ixretra.ecp.client.sdk.util.JSONUtil;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.CASelectedSettingImageAdapter;
import com.ixretra.life.app.adapters.CareAdvisorSettingsAdapter;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.CareAdvisorConfigParsing;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Command;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Request.CareAdvisorApplianceOptions;
import com.ixretra.life.domain.model.Request.CareAdvisorOptionParameters;
import com.ixretra.life.domain.model.Request.CareAdvisorOptionsRequest;
import com.ixretra.life.domain.model.Request.CareAdvisorSelectedSettings;
import com.ixretra.life.domain.model.Request.CareAdvisorStateChangeUpdatedEvent;
import com.ixretra.life.domain.model.Request.CareAdvsiorOptionsApplainceId;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Request.SaveFavourite.SaveFavouriteRequest;
import com.ixretra.life.domain.model.Request.SaveFavourite.Steps;
import com.ixretra.life.domain.model.Request.SaveFavourite.Values;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.CareAdvisorCycles;
import com.ixretra.life.domain.model.Response.CareAdvisorSelectedOptionsResult;
import com.ixretra.life.domain.model.Response.CareAdvisormachineCommands;
import com.ixretra.life.domain.model.Response.SendFeedbackResponse;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CareAdvisorSelectedOptionsActivity extends BaseActivity implements CareAdvisorSettingsAdapter.ISendToApplianceListener, InputDialogListener {

    private RecyclerView rvImage;
    private List<AllTypeAppliances> allApplainces;
    private ArrayList<AllTypeAppliances> onboardedAppliances;
    private TextView tvreset;
    private RecyclerView rvCategory;
    private TextView tvTitle;
    private CareAdvisorSelectedSettings selections;
    private List<CareAdvisorSelectedSettings> careAdvisorSelectedSettings;
    private List<CareAdvisorSelectedOptionsResult> careAdvisorCategoriesList;
    private String explore;
    private CareAdvisorApplianceOptions options;
    /**
     * One entry per element of careAdvisorCategoriesList, in the same order, added by
     * recyclerResponse; the adapter shows this list and onStateChangeUpdateReceived updates its
     * entries in place.
     */
    private List<CareAdvisorApplianceOptions> optionsList = new ArrayList<>();
    private Context context;
    private CareAdvisorSettingsAdapter careAdvisorSettingAdapter;
    /**
     * This field and the next three hold the HACL name, the space-stripped content, the module and
     * the appliance number of the latest command passed to baseComponentsFrom; each call
     * overwrites them, so a save uses whatever the last command left here.
     */
    private String careAdvisorHacl;
    private String careAdvisorContent;
    private String careAdvisorModule;
    private EcpApplianceNumber careAdvisorAppNum;
    /**
     * Filled asynchronously by the baseComponentsFrom callback, with the appliance serial number
     * as the key; the send button checks this map before acting.
     */
    private Map<String, List<EcpBaseComponent>> baseComponentList;
    private List<EcpBaseComponent> ecpBaseComponents;
    /**
     * Created in initViews; each favourite save appends the temperature, spin and dryness
     * components found in CareAdvisorConfigParsing.careAdvisorList.
     */
    private List<EcpApplianceComponent> ecpApplianceComponentList;
    /**
     * Set by each pass of recyclerResponse to the onboarded appliance matching the result's PNC,
     * so after the loop it refers to the last result's appliance; the reset button opens this one
     * on the non-explore path.
     */
    private AllTypeAppliances appliances;
    private RecyclerView buttonlist;
    private String flowtype;
    private String programID;
    private String clothSelectedName;
    private String param;
    private String modulePath;
    private String favouriteName;
    /**
     * The program component of the last careAdvisorList entry that has programs, set while a
     * favourite is being built.
     */
    private EcpApplianceComponent currentProgramComponent;
    private String step;
    /**
     * Mode label picked by getMode from the appliance's SDI code and written into the favourite.
     */
    private String favMode;
    /**
     * Appliance chosen for a favourite save, matched by serial number when the save button is
     * pressed; getMode and invokeSaveFavAdapter both read it.
     */
    AllTypeAppliances favAppliance;
    @Inject
    SaveFavouriteUseCase saveFavouriteUseCase;
    /**
     * Counter that gives a two-digit suffix to the favourite name on the empty-name branch of
     * invokeSaveFavAdapter.
     */
    private int num = 0;
    private ImageView colourImage;
    private String IroningSelectedName;
    private ImageView textileImage;
    private String IroningSelectedUrl;
    private RelativeLayout layout1;
    private ImageView ironImage;
    private String TextileSelectedName;
    private String TextileSelectedUrl;
    private TextView colourName;
    private TextView ironName;
    private TextView textileName;
    private String colourSelectedNme;
    private String colourSelectedUrl;
    private RelativeLayout layout2;
    private ImageView clothImage;
    private TextView colourName11;
    private TextView clothName;
    private String clothSelectedUrl;
    private ImageView colourImage11;
    private RelativeLayout layout;
    private LinearLayout box1;
    private RelativeLayout layout11;
    private RelativeLayout dry;
    private ImageView soilImage;
    private TextView dryNmae;
    private ImageView dryImage;
    private TextView soilNmae;
    private String drySelectedName;
    private String drySelectedUrl;
    private String soilSelectedName;
    private String soilSelectedUrl;

    /**
     * Injection runs before setContentView. initGetData must run before initViews, because
     * initViews and recyclerResponse read careAdvisorSelectedSettings, allApplainces, explore and
     * careAdvisorCategoriesList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_care_advisor_selected_options);
        initGetData();
        initViews();
    }

    private void initViews() {
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.care_advisor_title);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        rvImage = findViewById(R.id.rv_image);
        // The selected settings from the previous screen are shown as images in a three-column
        // grid.
        CASelectedSettingImageAdapter adapter = new CASelectedSettingImageAdapter(careAdvisorSelectedSettings);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.setAdapter(adapter);
        rvCategory = findViewById(R.id.rv_category);
        buttonlist = findViewById(R.id.buttons_list);
        tvTitle = findViewById(R.id.tv_title);
        tvreset = findViewById(R.id.tv_reset);
        // Created here, before any favourite can be saved, because invokeSaveFavAdapter appends to
        // it.
        ecpApplianceComponentList = new ArrayList<>();

        // Reset returns to an earlier screen. With CLEAR_TOP, activities above an existing
        // instance of the target are closed. When explore is "explore", the appliance picker gets
        // the full appliance list; on any other value, the overview gets the appliance last
        // matched in recyclerResponse.
        tvreset.setOnClickListener(view -> {

            Log.d("explore: ",explore);
            // The comparison is case-sensitive, so only the exact string "explore" picks the
            // appliance-selection path.
            if (explore.equals("explore")) {

                Intent intent = new Intent(this, SelectApplianceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("allApplainces", (Serializable) allApplainces);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OverViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("applianceDetails", appliances);
                startActivity(intent);
            }
        });

        tvTitle.setText(R.string.recommended_settings_title);

        // Called last because it binds the adapter to rvCategory, which must already be found
        // above.
        recyclerResponse();

    }

    /**
     * Builds a new adapter every time it is called. The activity is passed as the click listener,
     * so the card buttons call onSendToApplianceClick and goToApplianceClick.
     */
    private void bindAdapter(List<CareAdvisorApplianceOptions> optionsList) {

        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        careAdvisorSettingAdapter = new CareAdvisorSettingsAdapter(context, optionsList, this);
        rvCategory.setAdapter(careAdvisorSettingAdapter);

    }

    /**
     * Turns the categories result into card data. Each result becomes one
     * CareAdvisorApplianceOptions entry carrying the matched appliance's display name and
     * connection status, the suggestions of its cycles, and a flag telling whether any command
     * could be resolved.
     */
    private void recyclerResponse() {


        onboardedAppliances = new ArrayList<>();
        // A null or empty appliance list leaves onboardedAppliances empty. The status comparison
        // is case-sensitive, and a null status does not count.
        if (allApplainces != null && allApplainces.size() > 0) {
            for (int i = 0; i < allApplainces.size(); i++) {
                if ("onBoarded".equals(allApplainces.get(i).getOnBoardStatus())) {
                    onboardedAppliances.add(allApplainces.get(i));
                }
            }
        }
        baseComponentList = new HashMap<>();

        // Each iteration adds one entry to optionsList and rebinds the adapter, so the adapter
        // left attached after the loop shows every entry.
        for (CareAdvisorSelectedOptionsResult res : careAdvisorCategoriesList) {


            List<CareAdvisorCycles> cycles = res.getCycles();
            List<String> suggestionsList = new ArrayList<>();
            // Turns true as soon as one machine command of this result has non-empty content.
            boolean isHaclDatavailable = false;
            String displayName = "";
            String connectivityStatus = "";
            // Despite its name, this receives the appliance's machine serial number. It becomes
            // the card key that onSendToApplianceClick, goToApplianceClick and
            // onStateChangeUpdateReceived match against serial numbers.
            String pnc = "";
            for (int j = 0; j < cycles.size(); j++) {

                List<CareAdvisormachineCommands> machineCommands = cycles.get(j).getMachineCommands();

                for (int i = 0; i < machineCommands.size(); i++) {
                    // Only commands with content are turned into a base-component request. An
                    // empty command still adds its cycle's suggestions and the appliance's display
                    // data, but it does not set the card's key.
                    if (!machineCommands.get(i).getContent().equals("")) {

                        JSONObject object = null;
                        CareAdvisorOptionsRequest request = new CareAdvisorOptionsRequest();
                        request.setHaclMessage(machineCommands.get(i).getContent());
                        request.setModuleName(machineCommands.get(i).getModule());
                        request.setUserSelectionHacl(machineCommands.get(i).getHACLName());

                        CareAdvsiorOptionsApplainceId applianceId = new CareAdvsiorOptionsApplainceId();
                        applianceId.setElc(res.getEle());
                        applianceId.setPnc(res.getPnc());
                        // Results are matched to onboarded appliances by PNC; the serial number
                        // and MAC of that appliance go into the request.
                        appliances = onboardedAppliances.stream().filter(p -> p.getPnc().equals(res.getPnc())).findAny().orElse(null);
                        if (appliances != null) {
                            applianceId.setSerial_number(appliances.getMachineSrNo());
                            applianceId.setMac_address(appliances.getMac());
                        }
                        request.setApplianceNumber(applianceId);
                        // A cycle's suggestions are appended once for each machine command of that
                        // cycle, on both branches.
                        suggestionsList.addAll(res.getCycles().get(j).getSuggestions());
                        displayName = appliances.getDisplayAs();
                        connectivityStatus = appliances.getConnectedStatus();
                        pnc = appliances.getMachineSrNo();
                        // The request is serialised with Gson and parsed back into a JSONObject,
                        // so baseComponentsFrom reads it by its serialised field names:
                        // userSelectionHacl, haclMessage, moduleName and
                        // applianceNumber.serial_number.
                        Gson gson = new Gson();
                        String json = gson.toJson(request);
                        try {
                            object = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        baseComponentsFrom(object);
                        isHaclDatavailable = true;

                    } else {
                        appliances = onboardedAppliances.stream().filter(p -> p.getPnc().equals(res.getPnc())).findAny().orElse(null);
                        suggestionsList.addAll(res.getCycles().get(j).getSuggestions());
                        displayName = appliances.getDisplayAs();
                        connectivityStatus = appliances.getConnectedStatus();
                    }
                }

            }
            CareAdvisorApplianceOptions options = new CareAdvisorApplianceOptions();
            options.setConnectivityStatus(connectivityStatus);
            options.setSuggestions(suggestionsList);
            options.setDisplayName(displayName);
            // Left unset when no command had content, so such a card has no key and is skipped by
            // onStateChangeUpdateReceived.
            if (!TextUtils.isEmpty(pnc)) {
                options.setPnc(pnc);
            }
            options.setHaclData(isHaclDatavailable);
            optionsList.add(options);
            bindAdapter(optionsList);

        }
    }

    /**
     * Reads the lists passed by the previous screen under the keys "categoriesList1",
     * "careAdvisorSelectedSettings" and "allApplainces", plus the "explore" and "flowtype"
     * strings. The casts are unchecked, so the caller must put lists of exactly these element
     * types.
     */
    private void initGetData() {

        careAdvisorCategoriesList = (List<CareAdvisorSelectedOptionsResult>) getIntent().getSerializableExtra("categoriesList1");
        careAdvisorSelectedSettings = (List<CareAdvisorSelectedSettings>) getIntent().getSerializableExtra("careAdvisorSelectedSettings");
        allApplainces = (List<AllTypeAppliances>) getIntent().getSerializableExtra("allApplainces");
        explore = getIntent().getExtras().getString("explore");
        flowtype = getIntent().getExtras().getString("flowtype");


    }
    /**
     * Takes the JSON form of one CareAdvisorOptionsRequest, records its HACL fields in the shared
     * careAdvisor* fields, and asks the remote-control manager to resolve the HACL name and
     * content into base components for that appliance. The result arrives later on the callback.
     */
    private void baseComponentsFrom(JSONObject map) {


        try {
            String userSelectionHacl = map.getString("userSelectionHacl");
            String haclMessage = map.getString("haclMessage");
            JSONObject applianceStringObject = map.getJSONObject("applianceNumber");
            String mr_no = applianceStringObject.getString("serial_number");
            // Every space in the HACL message is removed before it is used; for example "A = 1"
            // becomes "A=1".
            String content = haclMessage.replace(" ", "");
            careAdvisorHacl = userSelectionHacl;
            careAdvisorContent = content;
            careAdvisorModule = map.getString("moduleName");
            // The ECP appliance number is built from the whole applianceNumber object (elc, pnc,
            // serial_number, mac_address as Gson wrote them).
            careAdvisorAppNum = EcpConfigurationPlugin.createApplianceNumberFromArgs(applianceStringObject);
            final EcpCallback<List<EcpBaseComponent>> ecpCallback = new EcpCallback<List<EcpBaseComponent>>() {
                @Override
                public void onSuccess(List<EcpBaseComponent> result) {

                    // Results are stored under the serial number. onSendToApplianceClick reads the
                    // same key, so a click before this callback has run finds no entry for that
                    // appliance and does nothing.
                    baseComponentList.put(mr_no, result);
                    Log.d("baseComponentCallback", "Success");
                    Log.d("sendtoapplaihybrid ", JSONUtil.toJson(result));

                    // The serial number and this activity's context go to CareAdvisorConfigParsing
                    // together with the components, so state updates can be tied back to the right
                    // card.
                    CareAdvisorConfigParsing.updateCareAdvisorStateChanges(result, mr_no, CareAdvisorSelectedOptionsActivity.this.context);
                }

                @Override
                public void onFailure(EcpError ecpError) {
                    Log.d("baseComponentCallback failed", ecpError.toString());
                }
            };
            EcpUtils.Instance(this).mRCManager.baseComponentsFromAsync(ecpCallback, userSelectionHacl, content, "", careAdvisorAppNum);

        } catch (JSONException | EcpException e) {
            Log.d("sendtoapplaihybrid", e.toString());
        }
    }

    /**
     * The button text decides the action: the exact text "SAVE AS FAVOURITE" opens the favourite
     * dialog, and any other text sends the stored components to the appliance. The pnc argument is
     * the card key, which is a serial number.
     */
    @Override
    public void onSendToApplianceClick(String pnc, ProgressButton btncontinue, String btntext) {

        // Until the card's settings have arrived (or when fetching them failed) the button does
        // nothing.
        if (!baseComponentList.containsKey(pnc)) {
            return;
        }
        if (!btntext.equals("SAVE AS FAVOURITE")) {


            List<EcpBaseComponent> ecpBaseComponents = baseComponentList.get(pnc);
            // The pnc argument holds a serial number: the commands go to the card's appliance.
            AllTypeAppliances target = onboardedAppliances.stream().filter(p -> p.getMachineSrNo().equals(pnc)).findAny().orElse(null);
            List<Command> cmdLst = new ArrayList<>();
            for (int i = 0; i < ecpBaseComponents.size(); i++) {
                // Components under the NIU module path are parsed locally through EcpUtils and are
                // not sent to the appliance.
                if (ecpBaseComponents.get(i).getModulePath().equals("/HaclV4/NIU")) {
                    EcpUtils.parseNiuComponents(ecpBaseComponents.get(i));
                } else {

                    EcpBaseComponent baseComponent = ecpBaseComponents.get(i);
                    // The ProgramUID component is sent at once and puts the button into its
                    // loading state. Every other component is collected in cmdLst for the delayed
                    // batch.
                    if (baseComponent.getName().equals("ProgramUID")){

                        btncontinue.enableLoadingState();
                        sendCommandsToEcp(target, baseComponent.getName(), baseComponent.getNamespace(), baseComponent.getModulePath(), baseComponent.getValue().getValue());
                    }else{
                        cmdLst.add(new Command(baseComponent.getName(), baseComponent.getNamespace(), baseComponent.getModulePath(), baseComponent.getValue().getValue()));

                    }

                }

            }

            // The program is sent first; the remaining commands follow after a delay
            final Handler handler = new Handler();
            // The remaining commands go out 5000 ms after the program, and the button text then
            // switches to the go-to-appliance label. Both sends target the card's appliance.
            handler.postDelayed(() -> {
                EcpUtils.Instance(this).sendMultipleCommandAsyncNative(target, cmdLst);
                btncontinue.disableLoadingState();

                ApplicationUtils.showAlertDialog(
                        this,
                        "Program sent",
                        "The program will be shown in the remote control screen");

                // Clears any other callbacks or messages still queued on this handler once the
                // batch has gone out.
                handler.removeCallbacksAndMessages(null);
                btncontinue.setText(R.string.go_to_appliance_button_text);
            }, 5000);


        } else {

            // Save path: picks the appliance by serial number, sets the module path and mode from
            // its SDI code, and then asks for a name. The dialog reports back through
            // OnPositiveButtonClickWithInput or OnNegativeButtonClick, because this activity is
            // passed as the listener.
            favAppliance = onboardedAppliances.stream().filter(p -> p.getMachineSrNo().equals(pnc)).findAny().orElse(null);
            getMode();
            ApplicationUtils.showAlertDialogWithInput(this, this, getString(R.string.save_fav_dialog_title), getString(R.string.sav_fav_dialog_subtitle), getString(R.string.OK), getString(R.string.cancel), "");

        }

    }

    /**
     * Maps the SDI code to a module path and mode label: "WM" gives WASH ONLY, "TD" gives DRY
     * ONLY, and "WD" gives WASH & DRY. Any other code leaves both fields as they were.
     */
    private void getMode() {
        switch (favAppliance.getSdi()) {
            case "WM":
                modulePath = "/HaclV4/WM1";
                favMode = "WASH ONLY";
                break;
            case "TD":
                modulePath = "/HaclV4/TD1";
                favMode = "DRY ONLY";
                break;
            case "WD":
                modulePath = "/HaclV4/WD1";
                favMode = "WASH & DRY";
                break;
        }
    }

    /**
     * Opens the overview for the card's appliance, looked up by serial number. If no onboarded
     * appliance matches, the extra is null.
     */
    @Override
    public void goToApplianceClick(String pnc) {
        Intent intent = new Intent(this, OverViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("applianceDetails", onboardedAppliances.stream().filter(p -> p.getMachineSrNo().equals(pnc)).findAny().orElse(null));
        startActivity(intent);

    }


    /**
     * Sends one command for the given appliance through the EcpUtils instance created from the
     * application context.
     */
    private void sendCommandsToEcp(AllTypeAppliances appliance, String name, String namespace, String modulePath, String value) {
        EcpUtils.Instance(getApplicationContext()).sendCommandAsyncNative(appliance, name, namespace, modulePath, value);

    }

    /**
     * A null or empty name only shows a toast and saves nothing. Any other name is stored and the
     * favourite is built.
     */
    @Override
    public void OnPositiveButtonClickWithInput(String name) {


        if (!TextUtils.isEmpty(name)) {

            favouriteName = name;
            invokeSaveFavAdapter(name);

        } else {
            Toast.makeText(this, "Please enter favourite", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a one-item "add" request under the "connectedAppFavorites" key and submits it through
     * the use case. The auth token is null when there is no user session. The program comes from
     * CareAdvisorConfigParsing.careAdvisorList, and the steps come from the collected components
     * plus the careAdvisor* fields.
     */
    private void invokeSaveFavAdapter(String fav_name) {
        String authToken = GetLocalToken.Instance().getUserSession() != null ?
                GetLocalToken.Instance().getUserSession().getAuthToken() : null;

        // On an empty name, the previous favouriteName gets a two-digit counter suffix: with
        // favouriteName "Wool" and num going from 0 to 1, it becomes "Wool_01".
        if (TextUtils.isEmpty(fav_name)) {
            num++;
            NumberFormat formatter = new DecimalFormat("00");
            favouriteName = favouriteName + "_" + formatter.format(num);

        } else {
            favouriteName = fav_name;
        }


        // When several entries carry programs, the last one wins. Temperature, spin speed and
        // dryness components are appended in list order.
        for (FabricApplianceConfig fabricApplianceConfig : CareAdvisorConfigParsing.careAdvisorList) {

            if (fabricApplianceConfig.getPrograms() != null) {
                currentProgramComponent = fabricApplianceConfig.getPrograms();
            }
            if (fabricApplianceConfig.getAnalogTemperature() != null) {
                ecpApplianceComponentList.add(fabricApplianceConfig.getAnalogTemperature());
            }
            if (fabricApplianceConfig.getAnalogSpinSpeed() != null) {
                ecpApplianceComponentList.add(fabricApplianceConfig.getAnalogSpinSpeed());
            }
            if (fabricApplianceConfig.getDrynessLevel() != null) {
                ecpApplianceComponentList.add(fabricApplianceConfig.getDrynessLevel());
            }
        }

        SaveFavouriteRequest saveFavouriteRequest = new SaveFavouriteRequest();
        saveFavouriteRequest.setToken(authToken);
        saveFavouriteRequest.setKey("connectedAppFavorites");

        Values values = new Values();
        List<ConnectedAppFavourites> connectedAppFavouritesList = new ArrayList<>();
        ConnectedAppFavourites connectedAppFavourites = new ConnectedAppFavourites();
        // The current time in milliseconds serves as the favourite's id.
        connectedAppFavourites.setId(System.currentTimeMillis());
        connectedAppFavourites.setProgramID(currentProgramComponent.getId());
        connectedAppFavourites.setCustomName(StringEscapeUtils.escapeJava(favouriteName));
        connectedAppFavourites.setLocalizationKey(currentProgramComponent.getLocalizationKey());
        connectedAppFavourites.setValue(currentProgramComponent.getValue());
        connectedAppFavourites.setMode(favMode);
        connectedAppFavourites.setModulePath(currentProgramComponent.getModulePath());
        connectedAppFavourites.setName(currentProgramComponent.getName());
        connectedAppFavourites.setNameSpace(currentProgramComponent.getNameSpace());

        Steps steps = new Steps();

        // Keyed by component name, so a later component with the same name replaces an earlier one
        // in the map.
        Map<String, ComponentDetails> stepsMap = new HashMap<>();
        // The "careAdvisor" step (the key the control screen reads) is only added when at least
        // one temperature, spin or dryness component was collected. It carries the HACL name,
        // content and module last captured by baseComponentsFrom.
        if (ecpApplianceComponentList.size() > 0) {
            for (EcpApplianceComponent component : ecpApplianceComponentList) {
                ComponentDetails details = new ComponentDetails();
                details.setName(component.getName());
                details.setNameSpace(component.getNameSpace());
                details.setModulePath(component.getModulePath());
                details.setStepBaseLocalizationKey(EcpUtils.getConfigProfileLocaleString(
                        this, "SN_" + favAppliance.getMachineSrNo(), component.getValueLocalizationKey()));
                details.setStepBaseValue(EcpUtils.getConfigProfileLocaleString(
                        this, "SN_" + favAppliance.getMachineSrNo(), component.getValue()));
                stepsMap.put(component.getName(), details);

            }

            ComponentDetails details = new ComponentDetails();
            details.setHaclname(careAdvisorHacl);
            details.setContent(careAdvisorContent);
            details.setModule(careAdvisorModule);
            stepsMap.put("careAdvisor", details);

        }

        steps.setSteps(stepsMap);
        connectedAppFavourites.setSteps(stepsMap);
        connectedAppFavouritesList.add(connectedAppFavourites);
        values.setConnectedAppFavouritesList(connectedAppFavouritesList);
        saveFavouriteRequest.setValues(values);

        saveFavouriteRequest.setOperation("add");

        // The check parameters are the "SN_"-prefixed serial number and a fresh millisecond
        // timestamp.
        List<String> checkParams = new ArrayList<String>();
        checkParams.add("SN_" + favAppliance.getMachineSrNo());
        checkParams.add(String.valueOf(System.currentTimeMillis()));
        saveFavouriteRequest.setCheckParams(checkParams);


        // The outcome is observed on the main thread, and both success and failure are only
        // logged.
        saveFavouriteUseCase
                .create(SaveFavouriteUseCase.Input.initialize(saveFavouriteRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<SendFeedbackResponse>() {

                    @Override
                    protected void succeed(SendFeedbackResponse data) {
                        Log.d("CA_Fav: ", "Success");
                    }

                    @Override
                    protected void fail(Result.Error e) {
                        Log.d("CA_Fav: ", "Failure");
                    }
                });

    }

    @Override
    public void OnNegativeButtonClick() {

    }

    /**
     * Runs on the main thread, so it can change optionsList and notify the adapter directly.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(CareAdvisorStateChangeUpdatedEvent event) {


        // Every entry whose key equals the event's serial number gets freshly built parameters.
        // Entries without a key (no command to resolve) are skipped. indexOf returns the first
        // equal entry.
        for (CareAdvisorApplianceOptions options : optionsList) {
            if (options.getPnc() != null && options.getPnc().equals(event.getSerialNo())) {
                int index = optionsList.indexOf(options);
                optionsList.get(index).setCareAdvisorConfigParameters(createCareAdvisorOptionParameterModel());
                careAdvisorSettingAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Builds the rows shown on a card from CareAdvisorConfigParsing.careAdvisorList. Each config
     * entry adds at most one row, taken from the first non-null field in this chain. The program
     * row always goes to the front, and the enabled extras are joined into one "other settings"
     * row at the end. Example: entries temperature "40", program "P", stain "1", anti-crease "30"
     * give Program P, Temperature 40°C, and Other settings "Stain, Anticrease : 30 mins".
     */
    private List<CareAdvisorOptionParameters> createCareAdvisorOptionParameterModel() {

        List<CareAdvisorOptionParameters> parametersList = new ArrayList<>();
        String otherSettings = "";
        for (FabricApplianceConfig config : CareAdvisorConfigParsing.careAdvisorList) {
            if (config.getPrograms() != null) {
                CareAdvisorOptionParameters careAdvisorOptionParameters = new CareAdvisorOptionParameters();
                careAdvisorOptionParameters.setName(context.getString(R.string.program_title));
                careAdvisorOptionParameters.setValue(config.getPrograms().getLocalizationKey());
                parametersList.add(0, careAdvisorOptionParameters);
            } else if (config.getAnalogTemperature() != null) {
                CareAdvisorOptionParameters careAdvisorOptionParameters = new CareAdvisorOptionParameters();
                careAdvisorOptionParameters.setName(context.getString(R.string.temparature_title));
                // The temperature value gets a degree sign and "C" added, so "40" is shown as
                // "40°C".
                careAdvisorOptionParameters.setValue(config.getAnalogTemperature().getValue() + "" + '\u00B0' + "C");
                parametersList.add(careAdvisorOptionParameters);
            } else if (config.getAnalogSpinSpeed() != null) {
                CareAdvisorOptionParameters careAdvisorOptionParameters = new CareAdvisorOptionParameters();
                careAdvisorOptionParameters.setName(context.getString(R.string.spin_speed_title));
                careAdvisorOptionParameters.setValue(config.getAnalogSpinSpeed().getValueLocalizationKey());
                parametersList.add(careAdvisorOptionParameters);
            } else if (config.getDrynessLevel() != null) {
                CareAdvisorOptionParameters careAdvisorOptionParameters = new CareAdvisorOptionParameters();
                careAdvisorOptionParameters.setName(context.getString(R.string.dryness_level_title));
                careAdvisorOptionParameters.setValue(config.getDrynessLevel().getValueLocalizationKey());
                parametersList.add(careAdvisorOptionParameters);
            } else if (config.getStain() != null && config.getStain().getValue().equals("1")) {
                otherSettings = "Stain";
            } else if (config.getUltraMix() != null && config.getUltraMix().getValue().equals("1")) {
                if (!TextUtils.isEmpty(otherSettings))
                    otherSettings = otherSettings.concat(", ");
                otherSettings = otherSettings.concat("Ultramix");
            } else if (config.getPreWash() != null && config.getPreWash().getValue().equals("1")) {
                if (!TextUtils.isEmpty(otherSettings))
                    otherSettings = otherSettings.concat(", ");
                otherSettings = otherSettings.concat("Prewash");
            } else if (config.getRinseHold() != null && config.getRinseHold().getValue().equals("1")) {
                if (!TextUtils.isEmpty(otherSettings))
                    otherSettings = otherSettings.concat(", ");
                otherSettings = otherSettings.concat("Rinsehold");
            } else if (config.getAntiCrease() != null) {
                String value = config.getAntiCrease().getValue();
                if (!TextUtils.isEmpty(otherSettings))
                    otherSettings = otherSettings.concat(", ");
                otherSettings = otherSettings.concat("Anticrease : " + value + " mins");
            }
        }
        // The other-settings row is added only when at least one extra was enabled.
        if (!TextUtils.isEmpty(otherSettings)) {
            CareAdvisorOptionParameters careAdvisorOptionParameters = new CareAdvisorOptionParameters();
            careAdvisorOptionParameters.setName(context.getString(R.string.other_settings_title));
            careAdvisorOptionParameters.setValue(otherSettings);
            parametersList.add(careAdvisorOptionParameters);
        }

        return parametersList;
    }


}
