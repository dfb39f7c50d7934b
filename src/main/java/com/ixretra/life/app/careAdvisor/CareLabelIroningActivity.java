/*
 * Shows the ironing step of the care-label flow. Category groups received from the previous screen
 * appear as a three-column grid of buttons, and the chosen group's items fill the list below.
 * Picking an item only records its name, image URL and code. Continue starts
 * CareLabelTextileActivity with the same category list, appliance list and flow extras. When an
 * item was picked, its name and URL are added to the carried selections and its code to the
 * comma-separated step path; otherwise both pass on unchanged.
 */
package com.ixretra.life.app.careAdvisor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.CareLabelCategoryAdapter;
import com.ixretra.life.app.adapters.CareLabelCategoryItemsAdapter;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Request.CareAdvisorSelectedSettings;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.CareAdvisorCategories;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Item clicks from the category list arrive through onCareItemClick, which only records the pick;
 * nothing leaves the screen until Continue is pressed.
 */
public class CareLabelIroningActivity extends BaseActivity implements CareLabelCategoryItemsAdapter.ICareItemClickListener {

    private RecyclerView rvCategory;
    private RecyclerView rvButtons;
    private CareLabelCategoryAdapter categoryAdapter;
    /**
     * Received categories grouped by their code, built once in setButtons. Each key becomes one
     * grid button, and its value is the list shown when that button is selected.
     */
    private Map<String, List<CareAdvisorCategories>> list;
    private TextView tvTitle;
    private Button btnContinue;
    private String drySelectedName, colourSelectedNme, soilSelectedName;
    private String drySelectedUrl, colourSelectedUrl, soilSelectedUrl;
    private String clothSelectedUrl, clothSelectedName;
    /**
     * Last item picked in the list. An empty name means nothing is picked yet, so Continue
     * forwards the selections and step path unchanged.
     */
    private String IroningSelectedUrl, IroningSelectedName;
    /**
     * Step path from the launching intent; it is never reassigned here, only extended in the
     * outgoing intent.
     */
    private String careLabelNextStep;
    private List<CareAdvisorCategories> careAdvisorCategoriesList;
    private List<AllTypeAppliances> allApplainces;
    private String param;
    /**
     * Never modified here, so pressing Continue again after a new pick sends the earlier
     * selections plus only the latest pick.
     */
    private List<CareAdvisorSelectedSettings> careAdvisorSelectedSettings;
    private CareAdvisorSelectedSettings selections;
    private String explore;
    private String flowtype;
    private String step;
    private List<CareAdvisorCategories> categoriesList;
    private String codeName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_care_advisor_colour);
        initGetData();
        initViews();
        btnContinue.setOnClickListener(view -> {
            Intent intent = new Intent(CareLabelIroningActivity.this, CareLabelTextileActivity.class);
            intent.putExtra("categoryList", (Serializable) careAdvisorCategoriesList);
            intent.putExtra("param", (Serializable) param);

            intent.putExtra("allApplainces", (Serializable) allApplainces);
            // The pick is added to a copy of the list received from the previous screen, so the
            // next screen gets the earlier selections plus this one, once per press of Continue.
            List<CareAdvisorSelectedSettings> settingsToPass = careAdvisorSelectedSettings;
            if (!TextUtils.isEmpty(IroningSelectedName)) {
                settingsToPass = new ArrayList<>(careAdvisorSelectedSettings);
                selections = new CareAdvisorSelectedSettings();
                selections.setUrl(IroningSelectedUrl);
                selections.setName(IroningSelectedName);
                settingsToPass.add(selections);
            }
            intent.putExtra("careAdvisorSelectedSettings", (Serializable) settingsToPass);


            intent.putExtra("explore",explore);
            intent.putExtra("flowtype",flowtype);
            if (!TextUtils.isEmpty(IroningSelectedName)) {
                // Example: a received path "a,b" and a picked code "c" give "a,b,c".
                intent.putExtra("careLabelNextStep", careLabelNextStep+","+codeName);
            }else {
                intent.putExtra("careLabelNextStep",careLabelNextStep);
            }
            startActivity(intent);
        });
    }

    private void initGetData(){
        // Unchecked casts: these extras must hold lists of the declared element types.
        careAdvisorCategoriesList = (List<CareAdvisorCategories>) getIntent().getSerializableExtra("categoryList");

        careAdvisorSelectedSettings = (List<CareAdvisorSelectedSettings>) getIntent().getSerializableExtra("careAdvisorSelectedSettings");
        // getExtras() is read without a null check, so the launching intent must carry extras; a
        // missing string key gives null.
        param = getIntent().getExtras().getString("param");
        careLabelNextStep = getIntent().getExtras().getString("careLabelNextStep");
        allApplainces = (List<AllTypeAppliances>) getIntent().getSerializableExtra("allApplainces");
        explore = getIntent().getExtras().getString("explore");
        flowtype = getIntent().getExtras().getString("flowtype");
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
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.select_ironing_type_title);

        setButtons();
        bindAdapter();
    }

    private void setButtons(){
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvButtons.setLayoutManager(manager);

        // groupingBy keys the map by code, so there is one button per distinct code. The buttons
        // follow the map's key order, not the input order.
        list = careAdvisorCategoriesList
                .stream()
                .collect(Collectors.groupingBy(CareAdvisorCategories::getCode));
        CareAdvisorButtonAdapter adapter = new CareAdvisorButtonAdapter(CareLabelIroningActivity.this, list.keySet());
        rvButtons.setAdapter(adapter);
    }

    private void bindAdapter() {
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // The ironing group is shown before any grid button is tapped, since the button adapter
        // starts with no selection.
        List<CareAdvisorCategories> items = list.get("catClbIroning");
        categoryAdapter = new CareLabelCategoryAdapter(items, this);
        rvCategory.setAdapter(categoryAdapter);
    }

    /**
     * Called while the selected grid button is bound, with that button's text, which is the group
     * code as stored.
     */
    private void onSelectedItem(String selectedCategory) {
        List<CareAdvisorCategories> items = list.get(selectedCategory);
        categoryAdapter.updateList(items);
    }

    @Override
    public void onCareItemClick(String careLabelNextStep, String selectedUrl, String selectedCategory,String codeName,int selectedCategoryPosition) {
        // The parameter shadows the careLabelNextStep field, so the received path stays intact and
        // the item's own next step goes to step.
        step = careLabelNextStep;
        IroningSelectedUrl = selectedUrl;
        IroningSelectedName = selectedCategory;
        this.codeName = codeName;
    }

    /**
     * Keeps a single choice over the group codes. Selection lives only in selectedPosition, and
     * binding the selected row is what swaps the list below.
     */
    class CareAdvisorButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Set<String> list;
        /**
         * -1 means no button is selected, so the first tap has no previous row to redraw.
         */
        private int selectedPosition = -1;
        List<String> siteIdList ;
        private Context context;
        public CareAdvisorButtonAdapter( CareLabelIroningActivity CareLabelIroningActivity, Set<String> keySet) {
            this.list = keySet;
            siteIdList = new ArrayList<>(list);
            context = CareLabelIroningActivity;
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

                // The button shows the code exactly as stored, and onSelectedItem looks the group
                // up by this text. Showing different text would break that lookup.
                viewHolder.catergoryBtn.setText(siteIdList.get(position));
                if (selectedPosition != position) {
                    viewHolder.catergoryBtn.setSelected(false);
                    viewHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.textColorHint));
                } else {
                    viewHolder.catergoryBtn.setSelected(true);
                    viewHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context,R.color.whiteColor));
                    // Runs on every bind of the selected row, so a rebind after scrolling loads
                    // the same group again.
                    onSelectedItem(viewHolder.catergoryBtn.getText().toString());
                }
                // Example: with button 0 selected, tapping button 2 redraws row 0 as unselected,
                // sets selectedPosition to 2, then redraws row 2, whose bind loads that group into
                // the list.
                viewHolder.catergoryBtn.setOnClickListener(v -> {
                    if (selectedPosition >= 0) {
                        notifyItemChanged(selectedPosition);
                    }
                    // The position is read at click time because the position captured at bind
                    // time can be stale after the adapter changes.
                    selectedPosition = holder.getAdapterPosition();

                    notifyItemChanged(selectedPosition);

                });
            }

            @Override
            public int getItemCount() {
                return siteIdList.size();
            }
        }

}
