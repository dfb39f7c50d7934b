/*
 * Shows the textile-care step of the care-label flow with the same grouped button grid and item
 * list as the ironing step, starting on the professional textile care group. Continue is enabled
 * at start only when the received step path contains "clb"; after that, each pick decides it.
 * Pressing Continue shows a loading state and sends a request built from the appliance parameter,
 * the stored language, and the step path extended by the picked code. A response with data opens
 * CareAdvisorSoilLevelActivity with the returned categories; otherwise a result list opens
 * CareAdvisorSelectedOptionsActivity. Either way, the textile pick is added to the carried
 * selections just before navigating.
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
import com.ixretra.life.app.adapters.CareLabelCategoryAdapter;
import com.ixretra.life.app.adapters.CareLabelCategoryItemsAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.json.JSONException;

public class CareLabelTextileActivity extends BaseActivity implements CareLabelCategoryItemsAdapter.ICareItemClickListener {

    private RecyclerView rvCategory;
    private RecyclerView rvButtons;
    private CareLabelCategoryAdapter categoryAdapter;
    /**
     * Received categories grouped by code; the keys become grid buttons and the values become the
     * lists shown below.
     */
    private Map<String, List<CareAdvisorCategories>> list;
    private TextView tvTitle;
    /**
     * Enters its loading state when Continue is pressed and leaves it on failure or before either
     * navigation.
     */
    private ProgressButton btnContinue;
    private String drySelectedName, colourSelectedNme, soilSelectedName;
    private String drySelectedUrl, colourSelectedUrl, soilSelectedUrl;
    private String clothSelectedUrl, clothSelectedName;
    private String IroningSelectedUrl, IroningSelectedName;
    /**
     * Last textile pick. An empty name leaves the request path and carried selections as received.
     */
    private String TextileSelectedUrl, TextileSelectedName;
    private String careLabelNextStep;
    private List<CareAdvisorCategories> careAdvisorCategoriesList;
    private List<AllTypeAppliances> allApplainces;
    private String param;
    /**
     * Received selections. Unlike the ironing step, this screen adds its pick to this same list in
     * place.
     */
    private List<CareAdvisorSelectedSettings> careAdvisorSelectedSettings;
    /**
     * Entry this screen last added to careAdvisorSelectedSettings, kept so the next navigation can
     * remove it first; it is null until the first navigation.
     */
    private CareAdvisorSelectedSettings selections;
    private String step;
    private List<CareAdvisorCategories> categoriesList;
    private String codeName;
    /**
     * Copy of the response's result list, read by launchCareAdvisorSelectedOptionScreen.
     */
    private List<CareAdvisorSelectedOptionsResult> categoriesList1;
    private String explore;
    private String flowtype;
    /**
     * Set by the app component injection in onCreate, so these are null before that call.
     */
    @Inject
    GetCareAdvisorOptions getCareAdvisorOptions;
    @Inject
    GetCareAdvisorSelectionBasedOptions getCareAdvisorSelectionBasedOptions;
    @Inject
    GetCareAdvisorSelections getCareAdvisorSelections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_care_advisor_colour);
        initGetData();
        initViews();
        // Each press sends a new request and shows the loading state until a navigation or failure
        // clears it.
        btnContinue.setOnClickListener(view -> {
            btnContinue.enableLoadingState();
        getCareAdvisorSoilSelections(step,param);
        });
    }

    private void initGetData(){
        careAdvisorCategoriesList = (List<CareAdvisorCategories>) getIntent().getSerializableExtra("categoryList");
        careAdvisorSelectedSettings = (List<CareAdvisorSelectedSettings>) getIntent().getSerializableExtra("careAdvisorSelectedSettings");
        // getExtras() is read without a null check, so the launching intent must carry extras.
        param = getIntent().getExtras().getString("param");
        careLabelNextStep = getIntent().getExtras().getString("careLabelNextStep");
        allApplainces = (List<AllTypeAppliances>) getIntent().getSerializableExtra("allApplainces");
        flowtype = getIntent().getExtras().getString("flowtype");
        explore = getIntent().getExtras().getString("explore");

    }

    private void initViews(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.care_advisor_title);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        rvCategory = findViewById(R.id.rv_category);
        rvButtons = findViewById(R.id.buttons_list);
        btnContinue = findViewById(R.id.btn_continue);
        // Example: a received path containing "clb" lets the user continue without picking; any
        // other path needs a pick first.
        btnContinue.setEnabled(careLabelNextStep.contains("clb"));
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.select_textile_type_title);

        setButtons();
        bindAdapter();
    }

    private void setButtons(){
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvButtons.setLayoutManager(manager);

        list = careAdvisorCategoriesList
                .stream()
                .collect(Collectors.groupingBy(CareAdvisorCategories::getCode));
        CareAdvisorButtonAdapter adapter = new CareAdvisorButtonAdapter(CareLabelTextileActivity.this, list.keySet());
        rvButtons.setAdapter(adapter);
    }

    private void bindAdapter() {
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // Initial list is the professional textile care group, shown before any grid button is
        // tapped.
        List<CareAdvisorCategories> items = list.get("catClbProfessionalTextileCare");
        categoryAdapter = new CareLabelCategoryAdapter(items, this);
        rvCategory.setAdapter(categoryAdapter);
    }

    private void onSelectedItem(String selectedCategory) {
        List<CareAdvisorCategories> items = list.get(selectedCategory);
        categoryAdapter.updateList(items);
    }

    @Override
    public void onCareItemClick(String careLabelNextStep, String selectedUrl, String selectedCategory,String codeName,int selectedCategoryPosition) {
        // The parameter shadows the careLabelNextStep field, so the received path is kept for the
        // request and the item's own next step goes to step.
        step = careLabelNextStep;
        TextileSelectedUrl = selectedUrl;
        TextileSelectedName = selectedCategory;
        // A pick whose next step is empty disables Continue, even when the received path had
        // enabled it.
        btnContinue.setEnabled(!TextUtils.isEmpty(careLabelNextStep));
        this.codeName = codeName;
    }

    class CareAdvisorButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Set<String> list;
        /**
         * -1 means no button is selected, so the first tap has nothing to redraw.
         */
        private int selectedPosition = -1;
        List<String> siteIdList ;
        private Context context;
        public CareAdvisorButtonAdapter( CareLabelTextileActivity CareLabelTextileActivity, Set<String> keySet) {
            this.list = keySet;
            siteIdList = new ArrayList<>(list);
            context = CareLabelTextileActivity;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private AppCompatButton catergoryBtn;

            public ViewHolder(View itemView) {
                super(itemView);
                catergoryBtn = itemView.findViewById(R.id.button);
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_category_buttons_row, parent, false);
            return new CareAdvisorButtonAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            CareAdvisorButtonAdapter.ViewHolder viewHolder = (CareAdvisorButtonAdapter.ViewHolder) holder;
            String siteId = siteIdList.get(position).substring(0, 1).toUpperCase() + siteIdList.get(position).substring(1).toLowerCase();

            // Shows the raw code; onSelectedItem looks the group up by this same text.
            viewHolder.catergoryBtn.setText(siteIdList.get(position));
            if (selectedPosition != position) {
                viewHolder.catergoryBtn.setSelected(false);
                viewHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.textColorHint));
            } else {
                viewHolder.catergoryBtn.setSelected(true);
                viewHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context,R.color.whiteColor));
                // Runs each time the selected row is bound, which is how a tap swaps the list
                // below.
                onSelectedItem(viewHolder.catergoryBtn.getText().toString());
            }
            // Example: with row 1 selected, tapping row 0 redraws row 1 as unselected, stores 0,
            // then redraws row 0, whose bind loads its group.
            viewHolder.catergoryBtn.setOnClickListener(v -> {
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = holder.getAdapterPosition();

                notifyItemChanged(selectedPosition);

            });
        }

        @Override
        public int getItemCount() {
            return siteIdList.size();
        }
    }

    private void getCareAdvisorSoilSelections(String step, String param){
        String LANG_CODE;
        SharedPreferences prefs = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
        // The stored language code defaults to empty and is mapped by
        // Constants.getCareAdvisorLanguageCodes before it goes into the request.
        LANG_CODE = prefs.getString("LangCode", "");
        LANG_CODE = Constants.getCareAdvisorLanguageCodes(LANG_CODE,this);

        CareAdvisorRequest request = new CareAdvisorRequest();
        request.setAppliances(param);
        request.setLanguageCode(LANG_CODE);
        // Example: a received path "a" with a picked code "b" sends "a,b"; without a pick the path
        // is sent as received.
        if (!TextUtils.isEmpty(TextileSelectedName)) {
            request.setPath(careLabelNextStep + "," + codeName);
        }else {
            request.setPath(careLabelNextStep);
        }

        // The brand is fixed for every request from this screen.
        request.setBrand("elux");

        // Results are delivered on the main thread, where succeed and fail update views and start
        // activities.
        getCareAdvisorSelections.create(GetCareAdvisorOptions.Input.initialize(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<CareAdvisorSelectedResponse>() {
                    @Override
                    protected void succeed(CareAdvisorSelectedResponse data) throws JSONException {
                        // data takes precedence: the result list is used only when data is null.
                        if (data.getData() != null) {
                            Log.d("GetCAO", new Gson().toJson(data.getData().getCategories()));
                            categoriesList = data.getData().getCategories();
                            btnContinue.disableLoadingState();
                            Intent soil = new Intent(CareLabelTextileActivity.this, CareAdvisorSoilLevelActivity.class);
                            soil.putExtra("categoryList", (Serializable) categoriesList);
                            soil.putExtra("param", (Serializable) param);

                            soil.putExtra("allApplainces", (Serializable) allApplainces);
                            soil.putExtra("soilSelectedName", soilSelectedName);
                            // The textile pick is added at navigation time in whichever branch
                            // runs. A repeated Continue replaces the entry added before.
                            if (!TextUtils.isEmpty(TextileSelectedName)) {
                                // On the first navigation selections is still null, so this looks
                                // for a null element; on later ones it targets the entry added
                                // before.
                                careAdvisorSelectedSettings.remove(selections);
                                selections = new CareAdvisorSelectedSettings();
                                selections.setUrl(TextileSelectedUrl);
                                selections.setName(TextileSelectedName);
                                careAdvisorSelectedSettings.add(selections);
                            }
                            soil.putExtra("careAdvisorSelectedSettings", (Serializable) careAdvisorSelectedSettings);


                            soil.putExtra("flowtype", flowtype);
                            soil.putExtra("explore", explore);
                            startActivity(soil);
                        }
                        else if (data.getResult() != null) {

                            // Only the first result's cycles are logged, and only when the list is
                            // not empty.
                            if (!data.getResult().isEmpty()) {
                                Log.d("GetCAO", new Gson().toJson(data.getResult().get(0).getCycles()));
                            }
                            // Copies the response list into a new list that is handed over as the
                            // intent extra.
                            categoriesList1 = new ArrayList(data.getResult());
                            CareLabelTextileActivity.this.runOnUiThread(() -> {

                                launchCareAdvisorSelectedOptionScreen();

                            });
                        }
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        btnContinue.disableLoadingState();
                        Log.d("GetCAO", "failure");
                        CareLabelTextileActivity.this.runOnUiThread(() -> {

                            ApplicationUtils.showErrorAlertDialog(getString(R.string.error_subTitle), CareLabelTextileActivity.this);
                        });
                    }
                });

    }

    /**
     * Only one of the two response branches runs per response, so this path adds the textile pick
     * itself, the same way the soil branch does.
     */
    private void launchCareAdvisorSelectedOptionScreen(){
        btnContinue.disableLoadingState();
        Intent intent = new Intent(CareLabelTextileActivity.this, CareAdvisorSelectedOptionsActivity.class);
        intent.putExtra("categoriesList1", (Serializable) categoriesList1);
        intent.putExtra("param", (Serializable) param);

        intent.putExtra("allApplainces", (Serializable) allApplainces);
        if (!TextUtils.isEmpty(TextileSelectedName)) {
            careAdvisorSelectedSettings.remove(selections);
            selections = new CareAdvisorSelectedSettings();
            selections.setUrl(TextileSelectedUrl);
            selections.setName(TextileSelectedName);
            careAdvisorSelectedSettings.add(selections);
        }
        intent.putExtra("careAdvisorSelectedSettings", (Serializable) careAdvisorSelectedSettings);


        intent.putExtra("flowtype", flowtype);
        intent.putExtra("explore", explore);
        startActivity(intent);
    }

}
