/*
 * Lets the user pick which of their registered laundry appliances the care advice should cover.
 * initViews reads the local profile, keeps onboarded appliances whose sdi is WM, WD or TD, and
 * builds a matching display entry for each in a three-column grid. The adapter reports the chosen
 * set through onItemClickAppliance, which enables Continue only when the set is not empty.
 * Continue encodes each chosen appliance's pnc and elc into a param string and opens
 * CareAdvisorLabelSelection with that param, an explore flag and the appliance list passed in by
 * the caller.
 */
package com.ixretra.life.app.careAdvisor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.SelectApplianceAdapter;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ApplianceSelection;
import com.ixretra.life.domain.model.Request.CareAdvisorRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

public class SelectApplianceActivity extends BaseActivity implements SelectApplianceAdapter.ItemListener {

    private RecyclerView recyclerView;
    private SelectApplianceAdapter adapter;
    /**
     * Filtered appliances shown in the grid; its indices line up with androidVersions.
     */
    private ArrayList<AllTypeAppliances> onboardedAppliances;
    /**
     * Latest selection reported by the adapter; null until the first report.
     */
    private Set<AllTypeAppliances> allTypeAppliances1;
    private Context context;

    @Inject
    GetCareAdvisorOptions getCareAdvisorOptions;
    @Inject
    GetCareAdvisorSelections getCareAdvisorSelections;

    private String[] android_version_names;
    private int images;
    private ArrayList<ApplianceSelection> androidVersions;
    private ProgressButton btnContinue;
    private Toolbar toolbar;
    private ProgressBar spinner;
    private String param;
    private List<AllTypeAppliances> allApplainces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_care_advisor_select_appliance);
        getResources();
        initViews();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.care_advisor_title);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        context = this.getApplicationContext();
        // Registered after initViews, because btnContinue is assigned there.
        btnContinue.setOnClickListener(view -> launchCareAdvisorSelectionScreen(allTypeAppliances1));
        // Read here but only used when Continue launches the next screen.
        allApplainces = (List<AllTypeAppliances>) getIntent().getSerializableExtra("allApplainces");
    }

    private void initViews() {
        // With no stored user, the list stays empty and the grid shows nothing.
        UserModel user = GetLocalProfile.Instance().getUser();
        onboardedAppliances = new ArrayList<>();
        if (user != null) {
            // Copies the registered appliances, so a user record must also carry a non-null
            // appliance list.
            ArrayList<AllTypeAppliances> list = new ArrayList<>(user.getRegisteredAppliances());
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // equals is called on the returned sdi, so it must be non-null for every
                    // onboarded appliance.
                    if ("onBoarded".equals(list.get(i).getOnBoardStatus())) {
                        if (list.get(i).getSdi().equals("WM") || list.get(i).getSdi().equals("WD") || list.get(i).getSdi().equals("TD")) {
                            onboardedAppliances.add(list.get(i));
                        }
                    }
                }
            }
        }
        androidVersions = prepareData_prod();
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        btnContinue = findViewById(R.id.btn_continue);
        // Stays disabled until the adapter reports a non-empty selection.
        btnContinue.setEnabled(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Both lists are passed together; the adapter relies on entry i describing
        // onboardedAppliances entry i.
        adapter = new SelectApplianceAdapter(getApplicationContext(), androidVersions, onboardedAppliances,this);
        recyclerView.setAdapter(adapter);
        spinner = findViewById(R.id.loading_spinner);
    }

    /**
     * Builds one display entry per filtered appliance, keeping the same order. The sdi check
     * repeats the filter from initViews, so every appliance yields an entry.
     */
    private ArrayList<ApplianceSelection> prepareData_prod() {
        ArrayList<ApplianceSelection> android_version = new ArrayList<>();
        for (int i = 0; i < onboardedAppliances.size(); i++) {
            ApplianceSelection androidVersion = new ApplianceSelection();
            if (onboardedAppliances.get(i).getSdi().equals("WM") || onboardedAppliances.get(i).getSdi().equals("WD") || onboardedAppliances.get(i).getSdi().equals("TD")) {
                androidVersion.setAndroid_version_name(onboardedAppliances.get(i).getDisplayAs());
                // Resolves the appliance type to an image resource id; the field is overwritten on
                // each pass and only the current value is used.
                images = Constants.getSdiNamesImages(onboardedAppliances.get(i).getSdi(), context);
                androidVersion.setAndroid_image_url(images);
                android_version.add(androidVersion);
            }
        }
        return android_version;
    }

    @Override
    public void onItemClickAppliance(Set<AllTypeAppliances> allTypeAppliances) {
        allTypeAppliances1 = allTypeAppliances;
        // Continue is enabled exactly when at least one appliance is selected.
        if (!allTypeAppliances.isEmpty()) {
            btnContinue.setEnabled(true);
        } else btnContinue.setEnabled(false);
    }


    private void launchCareAdvisorSelectionScreen(Set<AllTypeAppliances> allTypeAppliances1) {
        new CareAdvisorRequest();
        // Build the param as a list of quoted "pnc,elc" pairs
        param = "";
        for (AllTypeAppliances allTypeAppliances : allTypeAppliances1) {
            // %22 is the URL-encoded double quote. One appliance with pnc P1 and elc E1 gives
            // "%22P1,E1%22,", and a second adds "%22P2,E2%22,". The string keeps a trailing comma,
            // and pair order follows the set's iteration order.
            param = param.concat("%22" + allTypeAppliances.getPnc() + "," + allTypeAppliances.getElc() + "%22" + ",");
        }
        Intent intent = new Intent(this, CareAdvisorLabelSelection.class);
        intent.putExtra("param", param);
        // Sends the literal string "explore" as the flag for the next screen.
        intent.putExtra("explore", "explore");
        intent.putExtra("allApplainces", (Serializable) allApplainces);
        startActivity(intent);
    }
}
