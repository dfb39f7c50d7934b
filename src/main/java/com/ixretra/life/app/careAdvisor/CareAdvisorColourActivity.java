/*
 * Runs the colour step of the care advisor. Categories from the launching intent are grouped by
 * code into a three-column grid of filter buttons, and tapping a button narrows the category list
 * below to that group. Tapping a category item records its next step, URL and name, and enables
 * Continue. Continue sends a selections request built from that step and the intent's param; a
 * successful response opens the soil-level screen with the new categories and the carried-over
 * extras. The subscription is kept so onDestroy can dispose of it.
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
import com.ixretra.life.domain.model.Response.CareAdvisorSelectedResponse;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions;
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
 * Serves as the item click listener for the category adapter, so every item tap arrives in
 * onCareItemClick.
 */
public class CareAdvisorColourActivity extends BaseActivity implements CareAdvisorCategoryItemsAdapter.ICareItemClickListener {

    private List<CareAdvisorCategories> categoriesList;
    private CareAdvisorCategoryAdapter categoryAdapter;
    private RecyclerView rvCategory, rvButtons;
    private TextView tvTitle;
    /**
     * colourSelectedUrl and colourSelectedNme hold the last tapped item and are read only when the
     * response arrives, so a tap made while a request is pending changes what gets forwarded.
     */
    private String clothSelectedUrl, clothSelectedName, colourSelectedUrl, colourSelectedNme;
    /**
     * Categories grouped by code; its key set names the filter buttons, and a selected button's
     * group replaces the category list.
     */
    private Map<String, List<CareAdvisorCategories>> list;
    private List<CareAdvisorCategories> careAdvisorCategoriesList;
    private List<CareAdvisorSelectedSettings> careAdvisorSelectedSettings;
    private CareAdvisorSelectedSettings selections;
    /**
     * param comes from the intent and step from the last item tap; getCareAdvisorSelections puts
     * step on the request as its path and param as its appliances.
     */
    private String param, explore, step, flowtype;
    private List<AllTypeAppliances> allApplainces;
    private ProgressButton btnContinue;
    /**
     * Kept so onDestroy can dispose of the pending request; each Continue tap overwrites it with
     * the newest subscription.
     */
    private Disposable selectionsDisposable;

    @Inject
    GetCareAdvisorSelections getCareAdvisorSelections;
    @Inject
    GetCareAdvisorOptions getCareAdvisorOptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_care_advisor_colour);
        // Intent data must be read before initViews, because setButtons and bindAdapter both use
        // careAdvisorCategoriesList.
        initGetData();
        initViews();
        btnContinue.setOnClickListener(view -> {
            // The loading state set here is cleared in both succeed and fail.
            btnContinue.enableLoadingState();
            getCareAdvisorSelections(step,param);
        });

    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late response from starting the next screen or showing a dialog on a
        // destroyed activity.
        if (selectionsDisposable != null) {
            selectionsDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initGetData(){
        // The launching intent must supply categoryList, because setButtons streams it without a
        // null check.
        careAdvisorCategoriesList = (List<CareAdvisorCategories>) getIntent().getSerializableExtra("categoryList");
        careAdvisorSelectedSettings = (List<CareAdvisorSelectedSettings>) getIntent().getSerializableExtra("careAdvisorSelectedSettings");
        // getExtras() is dereferenced directly, so the intent must carry an extras bundle.
        param = getIntent().getExtras().getString("param");
        explore = getIntent().getExtras().getString("explore");
        allApplainces = (List<AllTypeAppliances>) getIntent().getSerializableExtra("allApplainces");
        flowtype = getIntent().getExtras().getString("flowtype");
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.care_advisor_title);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.select_colour_type_title);

        rvCategory = findViewById(R.id.rv_category);
        rvButtons = findViewById(R.id.buttons_list);
        btnContinue = findViewById(R.id.btn_continue);
        // Continue stays disabled until an item with a non-empty next step is tapped.
        btnContinue.setEnabled(false);
        setButtons();
        bindAdapter();
    }

    private void setButtons() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvButtons.setLayoutManager(manager);
        // groupingBy makes one list per distinct code. For example, codes A, A, B give A with two
        // items and B with one, so two buttons appear. Button order follows the map's key order,
        // which groupingBy does not guarantee.
        list = careAdvisorCategoriesList.stream().collect(Collectors.groupingBy(CareAdvisorCategories::getCode));
        CareAdvisorButtonAdapter adapter = new CareAdvisorButtonAdapter(this, list.keySet());
        rvButtons.setAdapter(adapter);

    }

    private void bindAdapter() {
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // Until a button is selected, the list shows every category, ungrouped.
        categoryAdapter = new CareAdvisorCategoryAdapter(careAdvisorCategoriesList, this);
        rvCategory.setAdapter(categoryAdapter);
    }

    private void onSelectedItem(String selectedCategory) {
        // The key is always a button's text, which is one of the map's keys, so the lookup finds a
        // group.
        List<CareAdvisorCategories> list = this.list.get(selectedCategory);
        categoryAdapter.updateList(list);
    }

    private void getCareAdvisorSelections(String step,String path) {
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // The stored language code is empty when unset; it is mapped to the care advisor's code
        // before it goes on the request.
        String languageCode = sharedPreferences.getString("LangCode", "");
        String careAdvisorLanguageCode = Constants.getCareAdvisorLanguageCodes(languageCode, this);
        CareAdvisorRequest careAdvisorRequest = new CareAdvisorRequest();
        careAdvisorRequest.setAppliances(path);
        careAdvisorRequest.setLanguageCode(careAdvisorLanguageCode);
        careAdvisorRequest.setPath(step);
        careAdvisorRequest.setBrand("elux");
        Log.d("GetCAO", path);

        // Results are observed on the main thread, so succeed and fail can touch views and start
        // activities.
        selectionsDisposable = getCareAdvisorSelections.create(GetCareAdvisorOptions.Input.initialize(careAdvisorRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<CareAdvisorSelectedResponse>() {
                    @Override
                    protected void succeed(CareAdvisorSelectedResponse data) throws JSONException {
                        Log.d("GetCAO", new Gson().toJson(data.getData().getCategories()));
                        // Stored in a field and forwarded as categoryList, so the next screen gets
                        // the server's categories for the chosen step.
                        categoriesList = data.getData().getCategories();

                        btnContinue.disableLoadingState();
                        Intent intent = new Intent(CareAdvisorColourActivity.this, CareAdvisorSoilLevelActivity.class);
                        intent.putExtra("categoryList", (Serializable) categoriesList);
                        // param is passed on unchanged, alongside the new categories.
                        intent.putExtra("param",(Serializable) path);
                        // The colour entry is appended only when an item with a non-empty name was
                        // picked. It goes into a copy of the list received from the intent, so
                        // repeated responses do not accumulate entries.
                        List<CareAdvisorSelectedSettings> nextSelections = careAdvisorSelectedSettings;
                        if (!TextUtils.isEmpty(colourSelectedNme)) {
                            selections = new CareAdvisorSelectedSettings();
                            selections.setUrl(colourSelectedUrl);
                            selections.setName(colourSelectedNme);
                            nextSelections = new ArrayList<>(careAdvisorSelectedSettings);
                            nextSelections.add(selections);
                        }
                        intent.putExtra("careAdvisorSelectedSettings", (Serializable) nextSelections);
                        intent.putExtra("allApplainces",(Serializable)allApplainces);
                        intent.putExtra("explore", explore);
                        intent.putExtra("flowtype",flowtype);
                        startActivity(intent);

                    }

                    @Override
                    protected void fail(Result.Error error) {
                        // The loading state is cleared before the alert, so the button can be used
                        // again once the dialog is dismissed.
                        btnContinue.disableLoadingState();
                        Log.d("GetCAO", "failure");
                        runOnUiThread(() -> {
                            ApplicationUtils.showErrorAlertDialog(getString(R.string.error_subTitle), CareAdvisorColourActivity.this);
                        });
                    }

                });
    }

    @Override
    public void onCareItemClick(String nextStep,String url, String name, int selectedCategoryPosition) {
        step = nextStep;
        colourSelectedUrl = url;
        colourSelectedNme = name;
        btnContinue.setEnabled(!TextUtils.isEmpty(nextStep));
    }

    /**
     * Declared as an inner class so its bind can call the activity's onSelectedItem;
     * selectedPosition starts at -1, meaning no button is highlighted.
     */
    class CareAdvisorButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int selectedPosition = -1;
        private Set<String> list;
        List<String> siteIdList;
        private Context context;

        public CareAdvisorButtonAdapter(CareAdvisorColourActivity careAdvisorCategoryActivity, Set<String> keySet) {
            list = keySet;
            // The set is copied into a list so buttons can be addressed by position.
            siteIdList = new ArrayList<>(list);
            context = careAdvisorCategoryActivity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_buttons_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            String siteId = siteIdList.get(position).substring(0, 1).toUpperCase() + siteIdList.get(position).substring(1).toLowerCase();
            viewHolder.catergoryBtn.setText(siteIdList.get(position));
            // Only the selected row is highlighted. Binding it also pushes its group into the
            // category list, so the filtering happens on rebind rather than in the click handler
            // itself.
            if (selectedPosition != position) {
                viewHolder.catergoryBtn.setSelected(false);
                viewHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.textColorHint));

            } else {
                viewHolder.catergoryBtn.setSelected(true);
                viewHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                onSelectedItem(viewHolder.catergoryBtn.getText().toString());
            }

            // A tap rebinds the old selection to clear it and the new one to highlight it. The
            // holder's adapter position is read at click time because the bound position can be
            // stale.
            viewHolder.catergoryBtn.setOnClickListener(v -> {
                if (selectedPosition >= 0)
                    notifyItemChanged(selectedPosition);
                selectedPosition = holder.getAdapterPosition();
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
