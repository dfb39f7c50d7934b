/*
 * Shows care-advisor categories passed in through the intent: a three-column grid of filter
 * buttons, one per distinct category name, above a vertical list that shows either every category
 * or only the group of the selected button. Clicks in the category list come back through
 * onCareItemClick, which records the next step and the chosen item's url and name, and enables
 * Continue only when that step is non-empty. Continue sends a request built from that step and the
 * "param" extra. A response with data opens the colour or soil-level screen according to its code,
 * while a response with a result list opens the selected-options screen. Each of these screens
 * gets the returned list, the chosen item as a settings entry, the appliance list, and the explore
 * and flowtype extras unchanged.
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
import com.ixretra.life.domain.model.Response.CareAdvisorSelectedResponse;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelectionBasedOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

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
 * Acts as the click listener handed to the category list adapter, so row clicks set the step and
 * the chosen item used by the next request.
 */
public class CareAdvisorCategoryActivity extends BaseActivity implements CareAdvisorCategoryItemsAdapter.ICareItemClickListener {

    private CareAdvisorCategoryAdapter categoryAdapter;
    /**
     * The settings entry built from clothSelectedUrl and clothSelectedName just before a screen is
     * launched.
     */
    private CareAdvisorSelectedSettings selections;
    private RecyclerView rvButtons, rvCategory;
    private List<CareAdvisorCategories> categoriesList;
    /**
     * Result entries copied from the last response that had no data part. They are read only by
     * launchCareAdvisorSelectedOptionScreen.
     */
    private List<CareAdvisorSelectedOptionsResult> categoriesList1;
    private List<CareAdvisorCategories> careAdvisorCategoriesList;
    /**
     * step, clothSelectedUrl and clothSelectedName stay null until the first onCareItemClick, and
     * each later click overwrites them.
     */
    private String step,param,clothSelectedUrl,clothSelectedName;
    /**
     * Position of the last clicked category row, where -1 means none yet. It is kept so the
     * previously selected row can be redrawn when another row is chosen.
     */
    private int globalSelectedCategoryPosition = -1;
    /**
     * Cleared at the start of each request. Within one response only one branch runs, so it holds
     * at most one entry when a screen is launched.
     */
    private List<CareAdvisorSelectedSettings> careAdvisorSelectedSettings = new ArrayList<>();
    private List<AllTypeAppliances> allApplainces;
    private ProgressButton  btnContinue;
    /**
     * Category name mapped to all categories with that name. It is built in setButtons, and its
     * keys are the button labels used again as lookup keys in onSelectedItem.
     */
    private Map<String, List<CareAdvisorCategories>> list;
    private String explore;
    private String flowtype;
    /**
     * Subscription of the latest request, replaced on each Continue tap, so onDestroy can dispose
     * the current one.
     */
    private Disposable selectionsDisposable;

    @Inject
    GetCareAdvisorSelections getCareAdvisorSelections;
    @Inject
    GetCareAdvisorOptions getCareAdvisorOptions;
    @Inject
    GetCareAdvisorSelectionBasedOptions getCareAdvisorSelectionBasedOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((Application) getApplication())
                .getAppComponent()
                .inject(this);

        setContentView(R.layout.activity_care_advisor_category);

        // Must run before initViews: setButtons and bindAdapter read careAdvisorCategoriesList, so
        // the "categoryList" extra has to be present.
        initGetData();
        initViews();

        btnContinue.setOnClickListener(view -> {
            // The loading state is cleared again in succeed, in fail and in
            // launchCareAdvisorSelectedOptionScreen.
            btnContinue.enableLoadingState();
            getCareAdvisorSelections(step, param);
        });

    }

    @Override
    protected void onDestroy() {
        // Stops a request still in flight from calling back into a destroyed activity.
        if (selectionsDisposable != null) {
            selectionsDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initGetData() {
        // The extra keys and element types must match what the starting screen put in. The casts
        // are unchecked, so a wrong element type only fails later, when an element is used.
        careAdvisorCategoriesList = (List<CareAdvisorCategories>) getIntent().getSerializableExtra("categoryList");
        // getExtras() must be non-null, so this screen has to be started with extras.
        param = getIntent().getExtras().getString("param");
        allApplainces = (List<AllTypeAppliances>) getIntent().getSerializableExtra("allApplainces");
        explore = getIntent().getExtras().getString("explore");
        flowtype = getIntent().getExtras().getString("flowtype");
    }

    private void initViews() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.care_advisor_title);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        rvCategory = findViewById(R.id.rv_category);
        rvButtons= findViewById(R.id.buttons_list);
        btnContinue = findViewById(R.id.btn_continue);

        setButtons();
        bindAdapter();
    }

    private void setButtons() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvButtons.setLayoutManager(manager);

        // groupingBy merges categories that share a name. For example, names Cotton, Wool, Cotton
        // give two keys, with Cotton mapped to two entries. Button order follows the map's key
        // iteration, not the input order.
        list = careAdvisorCategoriesList.stream().collect(Collectors.groupingBy(CareAdvisorCategories::getName));
        CareAdvisorButtonAdapter adapter = new CareAdvisorButtonAdapter(this, list.keySet());
        rvButtons.setAdapter(adapter);

    }
    /**
     * Single-choice filter over the category names. A tap selects a button, and tapping the
     * selected button again clears the filter.
     */
    class CareAdvisorButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Set<String> list;
        private Context context;
        /**
         * Adapter position of the selected button, or -1 when no filter is active.
         */
        private int selectedPosition = -1;
        List<String> siteIdList;

        public CareAdvisorButtonAdapter(CareAdvisorCategoryActivity careAdvisorCategoryActivity, Set<String> keySet) {
            this.list = keySet;
            // The set is copied into a list so that adapter positions can index the names.
            this.siteIdList = new ArrayList<>(list);
            this.context = careAdvisorCategoryActivity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_buttons_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            CareAdvisorCategoryActivity.CareAdvisorButtonAdapter.ViewHolder holder1 = (CareAdvisorCategoryActivity.CareAdvisorButtonAdapter.ViewHolder) holder;

            String cap = siteIdList.get(position).substring(0, 1).toUpperCase() +
                    siteIdList.get(position).substring(1).toLowerCase();

            holder1.catergoryBtn.setText(siteIdList.get(position));

            // Binding also drives the category list. With nothing selected, each bound button
            // resets it to the full list. Only the selected button's bind narrows it to that
            // name's group.
            if (selectedPosition == -1) {
                holder1.catergoryBtn.setSelected(false);
                holder1.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.textColorHint));
                onSelectedItem("");
            } else if (selectedPosition != position) {
                holder1.catergoryBtn.setSelected(false);
                holder1.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.textColorHint));
            } else {
                holder1.catergoryBtn.setSelected(true);
                holder1.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                onSelectedItem(holder1.catergoryBtn.getText().toString());
            }
            // Toggles the selection and then redraws every button, which reapplies the colours
            // and, through the bind above, the category filter.
            holder1.catergoryBtn.setOnClickListener(v -> {
                if (selectedPosition == holder.getAdapterPosition()) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = holder.getAdapterPosition();
                }
                notifyDataSetChanged();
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

    private void bindAdapter() {
        // The list starts unfiltered. The button adapter's bind then calls updateList as the
        // filter changes.
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CareAdvisorCategoryAdapter(careAdvisorCategoriesList, this);
        rvCategory.setAdapter(categoryAdapter);

    }

    private void onSelectedItem(String selectedCategory){
        // An empty name means no filter, so the full list is shown. Otherwise the name is always a
        // key of the map, since the button labels come from its key set.
        if (TextUtils.isEmpty(selectedCategory)) {
            categoryAdapter.updateList(careAdvisorCategoriesList);
        }else {
             List<CareAdvisorCategories> careAdvisorCategoriesList =  list.get(selectedCategory);
             categoryAdapter.updateList(careAdvisorCategoriesList);
        }

    }

    private void getCareAdvisorSelections(String  step, String appliances) {
        SharedPreferences prefs = getSharedPreferences("SharedPreferences",Context.MODE_PRIVATE);
        // The stored language code, or empty if none is saved, is converted by Constants into the
        // code the care-advisor request expects.
        String langCode = prefs.getString("LangCode", "");
        langCode = com.ixretra.life.app.appConstants.Constants.getCareAdvisorLanguageCodes(langCode, this);

        CareAdvisorRequest request = new CareAdvisorRequest();
        request.setAppliances(appliances);
        request.setLanguageCode(langCode);
        request.setPath(step);
        request.setBrand("elux");
        Log.d("GetCAO", appliances);

        // Entries from an earlier tap must not carry over into the extras of the next screen.
        careAdvisorSelectedSettings.clear();
        selectionsDisposable = getCareAdvisorSelections.create(GetCareAdvisorOptions.Input.initialize(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<CareAdvisorSelectedResponse>() {
                    @Override
                    protected void succeed(CareAdvisorSelectedResponse data) throws JSONException {
                        // A response with data leads to the colour or soil-level screen. A
                        // response with only a result list leads to the selected-options screen.
                        if (data.getData()!=null){
                            Log.d("GetCAO",new Gson().toJson(data.getData().getCategories()));
                            categoriesList = data.getData().getCategories();
                            btnContinue.disableLoadingState();

                            // For any other code the loading state is already cleared and nothing
                            // is launched, so the user stays on this screen.
                            if (data.getData().getCode().equals("stlColour")) {
                                Intent intent = new Intent(CareAdvisorCategoryActivity.this, CareAdvisorColourActivity.class);

                                intent.putExtra("categoryList", (Serializable) categoriesList);
                                intent.putExtra("param", (Serializable) appliances);

                                // The chosen item is passed on only if one was clicked with a
                                // non-empty name.
                                if (!TextUtils.isEmpty(clothSelectedName)) {
                                    selections = new CareAdvisorSelectedSettings();
                                    selections.setUrl(clothSelectedUrl);
                                    selections.setName(clothSelectedName);
                                    careAdvisorSelectedSettings.add(selections);
                                }

                                intent.putExtra("careAdvisorSelectedSettings", (Serializable) careAdvisorSelectedSettings);
                                intent.putExtra("allApplainces", (Serializable) allApplainces);
                                intent.putExtra("explore",explore);
                                intent.putExtra("flowtype",flowtype);
                                startActivity(intent);
                            } else if (data.getData().getCode().equals("stlSoliLevel")) {
                                Intent intent = new Intent(CareAdvisorCategoryActivity.this, CareAdvisorSoilLevelActivity.class);

                                intent.putExtra("categoryList", (Serializable) categoriesList);
                                intent.putExtra("param", (Serializable) appliances);

                                if (!TextUtils.isEmpty(clothSelectedName)) {
                                    selections = new CareAdvisorSelectedSettings();
                                    selections.setUrl(clothSelectedUrl);
                                    selections.setName(clothSelectedName);
                                    careAdvisorSelectedSettings.add(selections);
                                }

                                intent.putExtra("careAdvisorSelectedSettings", (Serializable) careAdvisorSelectedSettings);
                                intent.putExtra("allApplainces", (Serializable) allApplainces);
                                intent.putExtra("explore",explore);
                                intent.putExtra("flowtype",flowtype);
                                startActivity(intent);
                            }

                        }else if(data.getResult()!=null){
                            // Only the first result's cycles are logged, and only when the list is
                            // non-empty.
                            if (!data.getResult().isEmpty()) {
                                Log.d("GetCAO",new Gson().toJson(data.getResult().get(0).getCycles()));
                            }
                            // Copied into a new list so the field does not share the response's
                            // list object.
                            categoriesList1 = new ArrayList<>(data.getResult());
                            runOnUiThread(() -> {
                                launchCareAdvisorSelectedOptionScreen();
                              });
                        }
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        // Clearing the loading state lets the user retry with the same step after
                        // dismissing the error dialog.
                        btnContinue.disableLoadingState();
                        Log.d("GetCAO","failure");
                        runOnUiThread(() -> ApplicationUtils.showErrorAlertDialog(getString(R.string.error_subTitle), CareAdvisorCategoryActivity.this));
                    }
                });
    }

    /**
     * Builds the intent from categoriesList1 and the current choice. It uses the "categoriesList1"
     * key, not "categoryList", and sends no "param" extra.
     */
    private void launchCareAdvisorSelectedOptionScreen() {

        btnContinue.disableLoadingState();
        Intent intent = new Intent(CareAdvisorCategoryActivity.this, CareAdvisorSelectedOptionsActivity.class);
        intent.putExtra("explore",explore);
        intent.putExtra("categoriesList1",(Serializable) categoriesList1);
        // Same rule as the other branches: a settings entry is added only when an item name was
        // chosen.
        if(!TextUtils.isEmpty(clothSelectedName)) {
            selections = new CareAdvisorSelectedSettings();
            selections.setUrl(clothSelectedUrl);
            selections.setName(clothSelectedName);
            careAdvisorSelectedSettings.add(selections);
        }
        intent.putExtra("careAdvisorSelectedSettings",(Serializable) careAdvisorSelectedSettings);
        intent.putExtra("allApplainces",(Serializable) allApplainces);
        intent.putExtra("flowtype", flowtype);
        startActivity(intent);

    }

    @Override
    public void onCareItemClick(String nextStep, String url,String name,int selectedCategoryPosition) {

        Log.d("nextStep", nextStep);
        step = nextStep;
        clothSelectedUrl = url;
        clothSelectedName = name;
        // An item without a next step disables Continue, so the request is never sent with an
        // empty step from this click.
        btnContinue.setEnabled(!TextUtils.isEmpty(nextStep));

        // Redraws the previously selected row so it can show as unselected. Clicking the same row
        // again skips the refresh.
        if (globalSelectedCategoryPosition != selectedCategoryPosition) {
            categoryAdapter.notifyItemChanged(globalSelectedCategoryPosition);
        }
        globalSelectedCategoryPosition = selectedCategoryPosition;

    }

}
