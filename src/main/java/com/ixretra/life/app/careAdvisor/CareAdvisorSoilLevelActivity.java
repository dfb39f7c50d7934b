/*
 * Shows the soil-level step of a care advisor flow. It lists the categories received from the
 * previous screen and lets the user narrow them with a grid of code buttons. On Continue it
 * requests options for the chosen item and opens the selected-options screen. Intent extras are
 * read first, then the views and both adapters are built from the category list. Tapping an item
 * records its path, code and name in fields. Continue sends that path with the appliance parameter
 * to the selection-based use case, and its success handler forwards the result with the
 * accumulated selections and the pass-through extras.
 */
package com.ixretra.life.app.careAdvisor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.CareAdvisorCategoryAdapter;
import com.ixretra.life.app.adapters.CareAdvisorCategoryItemsAdapter;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.CareAdvisorRequest;
import com.ixretra.life.domain.model.Request.CareAdvisorSelectedSettings;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.CareAdvisorCategories;
import com.ixretra.life.domain.model.Response.CareAdvisorSelectedOptionsResult;
import com.ixretra.life.domain.model.Response.CareAdvisorSettingsBasedResponse;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelectionBasedOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Acts as the category adapter's item listener, so onCareItemClick below receives every item tap.
 */
public class CareAdvisorSoilLevelActivity extends BaseActivity implements CareAdvisorCategoryItemsAdapter.ICareItemClickListener {


    @Inject
    GetCareAdvisorSelections getCareAdvisorSelections;

    @Inject
    GetCareAdvisorOptions getCareAdvisorOptions;

    @Inject
    GetCareAdvisorSelectionBasedOptions getCareAdvisorSelectionBasedOptions;

    private List<CareAdvisorCategories> categoriesList;
    private List<CareAdvisorCategories> careAdvisorCategoriesList;
    private List<CareAdvisorSelectedSettings> careAdvisorSelectedSettings;
    private CareAdvisorCategoryAdapter categoryAdapter;
    private List<AllTypeAppliances> allApplainces;
    private RecyclerView rvCategory, rvButtons;
    private ProgressButton btnContinue;
    /**
     * explore and flowtype are only read from the intent and passed on unchanged; step holds the
     * path of the last tapped item and is the path sent on Continue.
     */
    private String param, explore, flowtype, step, colourSelectedNme, clothSelectedName, TextileSelectedName, soilSelectedName, IroningSelectedName, drySelectedName;
    /**
     * soilSelectedUrl holds the tapped item's code, not its url, and becomes the url of the soil
     * entry passed to the next screen.
     */
    private String soilSelectedUrl, colourSelectedUrl, clothSelectedUrl, TextileSelectedUrl, IroningSelectedUrl, drySelectedUrl;
    private CareAdvisorSelectedSettings selections;
    private TextView tvTitle;
    /**
     * Options from the last successful request, forwarded as the categoriesList1 extra.
     */
    private List<CareAdvisorSelectedOptionsResult> categoriesList1;
    /**
     * Categories grouped by code; the keys label the buttons and each value replaces the category
     * list when its button is selected.
     */
    private Map<String, List<CareAdvisorCategories>> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_care_advisor_colour);
        // Extras must be read before initViews, because setButtons and bindAdapter build from
        // careAdvisorCategoriesList; swapping the two calls would hit a null list.
        initGetData();
        initViews();
        btnContinue.setOnClickListener(view -> {
            // The button stays loading until the request fails or the next screen is launched;
            // step is non-empty here because only onCareItemClick with a non-empty url enables the
            // button.
            btnContinue.enableLoadingState();
            getCareAdvisorSelections(step, param);

        });

    }

    private void initGetData() {
        // categoryList is required, since setButtons and bindAdapter use it without a null check.
        careAdvisorCategoriesList = (List<CareAdvisorCategories>) getIntent().getSerializableExtra("categoryList");
        careAdvisorSelectedSettings = (List<CareAdvisorSelectedSettings>) getIntent().getSerializableExtra("careAdvisorSelectedSettings");
        param = getIntent().getExtras().getString("param");
        explore = getIntent().getExtras().getString("explore");
        flowtype = getIntent().getExtras().getString("flowtype");
        allApplainces = (List<AllTypeAppliances>) getIntent().getSerializableExtra("allApplainces");
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.care_advisor_title);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        rvCategory = (RecyclerView) findViewById(R.id.rv_category);
        rvButtons = (RecyclerView) findViewById(R.id.buttons_list);
        btnContinue = (ProgressButton) findViewById(R.id.btn_continue);
        // Stays disabled until an item with a non-empty url is tapped.
        btnContinue.setEnabled(false);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.select_soil_type_title);
        setButtons();
        bindAdapter();
    }

    private void setButtons() {
        // Three buttons per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvButtons.setLayoutManager(gridLayoutManager);

        // Items with codes A, A and B give {A: [first, second], B: [third]}, so two buttons
        // appear; groupingBy promises no key order, so button order follows the map's key set.
        list = careAdvisorCategoriesList.stream().collect(Collectors.groupingBy(CareAdvisorCategories::getCode));
        CareAdvisorButtonAdapter adapter = new CareAdvisorButtonAdapter(this, list.keySet());
        rvButtons.setAdapter(adapter);
    }

    private void bindAdapter() {
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // Starts with the full, unfiltered list; selecting a button later swaps in a single group.
        categoryAdapter = new CareAdvisorCategoryAdapter(careAdvisorCategoriesList, this);
        rvCategory.setAdapter(categoryAdapter);
    }

    private void onSelectedItem(String s) {
        // s comes from a button's text, which is a key of list, so a group always exists for it.
        List<CareAdvisorCategories> categories = list.get(s);
        categoryAdapter.updateList(categories);

    }

    private void getCareAdvisorSelections(String url, String param) {
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // When no LangCode is stored, the empty default is what gets mapped to a care advisor
        // code.
        String langCode = sharedPreferences.getString("LangCode", "");
        String carelangCode = Constants.getCareAdvisorLanguageCodes(langCode, this);
        CareAdvisorRequest careAdvisorRequest = new CareAdvisorRequest();
        careAdvisorRequest.setAppliances(param);
        careAdvisorRequest.setLanguageCode(carelangCode);
        // url is the path of the last tapped item (step).
        careAdvisorRequest.setPath(url);
        careAdvisorRequest.setBrand("elux");
        Log.d("GetCAO", param);
        // Results are observed on the main thread, so the runOnUiThread calls below run their work
        // immediately on it.
        getCareAdvisorSelectionBasedOptions.create(GetCareAdvisorOptions.Input.initialize(careAdvisorRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<CareAdvisorSettingsBasedResponse>() {
                    @Override
                    protected void succeed(CareAdvisorSettingsBasedResponse result) throws JSONException {
                        // Logging only: the first result's cycles, when there is a result.
                        if (!result.getResult().isEmpty()) {
                            String s = new Gson().toJson(result.getResult().get(0).getCycles());
                            Log.d("GetCAO", s);
                        }
                        // Set before launching, because the launch reads categoriesList1 into the
                        // intent.
                        categoriesList1 = new ArrayList<>(result.getResult());
                        runOnUiThread(() -> launchCareAdvisorSelectedOptionScreen());
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        // step and param are unchanged, so pressing Continue again repeats the
                        // same request.
                        btnContinue.disableLoadingState();
                        Log.d("GetCAO", "failure");
                        runOnUiThread(() -> ApplicationUtils.showErrorAlertDialog(getString(R.string.error_subTitle), CareAdvisorSoilLevelActivity.this));

                    }
                });
    }

    private void launchCareAdvisorSelectedOptionScreen() {
        // Ends the loading state started by the Continue click before leaving this screen.
        btnContinue.disableLoadingState();
        Intent intent = new Intent(CareAdvisorSoilLevelActivity.this, CareAdvisorSelectedOptionsActivity.class);
        intent.putExtra("explore", explore);
        intent.putExtra("categoriesList1", (Serializable) categoriesList1);
        List<CareAdvisorSelectedSettings> settingsToPass = careAdvisorSelectedSettings;
        // With no soil name, the incoming list is passed on unchanged; otherwise an incoming
        // [colour, cloth] becomes [colour, cloth, soil].
        if (!TextUtils.isEmpty(soilSelectedName)) {
            // soil selection
            selections = new CareAdvisorSelectedSettings();
            selections.setUrl(soilSelectedUrl);
            selections.setName(soilSelectedName);
            // This appends to a copy of the list passed in from the previous screen, so each
            // press of Continue passes on exactly one soil entry.
            settingsToPass = new ArrayList<>(careAdvisorSelectedSettings);
            settingsToPass.add(selections);
        }
        intent.putExtra("careAdvisorSelectedSettings", (Serializable) settingsToPass);
        intent.putExtra("allApplainces", (Serializable) allApplainces);
        intent.putExtra("flowtype", flowtype);
        startActivity(intent);
    }

    @Override
    public void onCareItemClick(String url, String code, String name, int position) {
        // Each tap overwrites all three fields, so only the latest item counts.
        step = url;
        soilSelectedUrl = code;
        soilSelectedName = name;
        // An item with an empty url disables Continue again, even if an earlier item had enabled
        // it.
        btnContinue.setEnabled(!TextUtils.isEmpty(url));

    }

    /**
     * An inner class, so a bound selection can call the activity's onSelectedItem directly; it
     * keeps one selected index for all rows.
     */
    class CareAdvisorButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Set<String> list;
        List<String> siteIdList;
        /**
         * -1 means no button is selected yet, so nothing is filtered until the first tap.
         */
        private int selectedPosition=-1;
        private Context context;

        public CareAdvisorButtonAdapter(CareAdvisorSoilLevelActivity careAdvisorCategoryActivity, Set<String> keySet) {
            this.list = keySet;
            // An indexed copy of the key set, so each adapter position maps to one key.
            siteIdList = new ArrayList<>(list);
            context = careAdvisorCategoryActivity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_buttons_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            String value=siteIdList.get(position).substring(0, 1).toUpperCase()+siteIdList.get(position).substring(1).toLowerCase();
            // The raw key is shown, and onSelectedItem reads it back from the button text, so the
            // text must stay equal to the key.
            viewHolder.catergoryBtn.setText(siteIdList.get(position));
            // Rows are recycled, so both branches set the selected state and the colour
            // explicitly.
            if (selectedPosition!=position) {
                viewHolder.catergoryBtn.setSelected(false);
                viewHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.textColorHint));
            }else {
                viewHolder.catergoryBtn.setSelected(true);
                viewHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                // Binding the selected row is what applies the filter, so the category list is
                // reset to that group whenever the row is rebound.
                CareAdvisorSoilLevelActivity.this.onSelectedItem(viewHolder.catergoryBtn.getText().toString());

            }
            viewHolder.catergoryBtn.setOnClickListener(v -> {
                // Rebinds the old selection so it is drawn unselected; this is skipped while
                // nothing is selected.
                if(selectedPosition>=0){
                    notifyItemChanged(selectedPosition);
                }
                // getAdapterPosition gives the row's current index rather than the captured
                // position. Example: with button 0 selected, tapping button 2 rebinds 0 as plain
                // and 2 as selected, which filters the list to button 2's group.
                selectedPosition=holder.getAdapterPosition();
                notifyItemChanged(selectedPosition);


            });
        }

        @Override
        public int getItemCount() {
            return siteIdList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private AppCompatButton catergoryBtn;

            public ViewHolder(View itemView) {
                super(itemView);
                catergoryBtn = itemView.findViewById(R.id.button);
            }
        }
    }
}
