/*
 * Shows the washing step of the care-label flow, where the user picks a washing option for a
 * garment. initGetData reads the category list and flow values from the launching intent.
 * setButtons groups the categories by code into a map and shows one button per code in a
 * three-column grid. bindAdapter fills the category list with the "catClbWashing" group, and
 * tapping a code button swaps in that code's group. A tapped item is recorded through
 * onCareItemClick, and Continue opens CareLabelBleachingActivity with the forwarded extras, the
 * chosen setting and a longer careLabelNextStep path.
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

public class CareLabelWashingActivity extends BaseActivity implements CareLabelCategoryItemsAdapter.ICareItemClickListener {

    private RecyclerView rvCategory, rvButtons;

    private List<CareAdvisorCategories> careAdvisorCategoriesList, categoriesList;
    /**
     * Maps each category code to every category that has it; filled in setButtons and read by
     * bindAdapter and onSelectedItem.
     */
    private Map<String, List<CareAdvisorCategories>> list;
    private TextView tvTitle;
    private Button btnContinue;
    private CareLabelCategoryAdapter categoryAdapter;
    private List<AllTypeAppliances> allApplainces;
    /**
     * clothSelectedUrl and clothSelectedName stay null until an item is tapped, which is how
     * launchCareLabelBleachinngType tells whether anything was chosen.
     */
    private String explore, flowtype, clothSelectedUrl, clothSelectedName;
    private String param, careLabelNextStep;
    /**
     * Reused on every launch and cleared first, so it holds at most one selection.
     */
    private List<CareAdvisorSelectedSettings> careAdvisorSelectedSettings = new ArrayList<>();
    private CareAdvisorSelectedSettings selections;
    private String step, codeName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_care_advisor_colour);
        // Must run before initViews: setButtons streams careAdvisorCategoriesList, which is null
        // until this call fills it.
        initGetData();
        initViews();
        // Clickerlistener on continue button on washing type
        btnContinue.setOnClickListener(view -> {
            launchCareLabelBleachinngType();
        });
    }
    private void initGetData(){
        // Get data from the launching intent
        careAdvisorCategoriesList = (List<CareAdvisorCategories>) getIntent().getSerializableExtra("categoryList");
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle.
        param = getIntent().getExtras().getString("param");
        careLabelNextStep = getIntent().getExtras().getString("careLabelNextStep");
        allApplainces = (List<AllTypeAppliances>) getIntent().getSerializableExtra("allApplainces");
        explore = getIntent().getExtras().getString("explore");
        flowtype = getIntent().getExtras().getString("flowtype");
    }
    private void initViews() {
        // Init the tollbar view
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.care_advisor_title);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // findview bi id
        rvCategory = findViewById(R.id.rv_category);
        rvButtons = findViewById(R.id.buttons_list);
        btnContinue = findViewById(R.id.btn_continue);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.select_washing_type_title);
        // setButtons must come before bindAdapter, because bindAdapter reads the map that
        // setButtons builds.
        setButtons();
        bindAdapter();
    }
    // launch CareLabelBleachinngType
    private void launchCareLabelBleachinngType() {
        Intent intent = new Intent(this, CareLabelBleachingActivity.class);
        // Send data to the CareLabelBleachingActivity
        intent.putExtra("categoryList", (Serializable) careAdvisorCategoriesList);
        intent.putExtra("param", (Serializable) param);
        intent.putExtra("allApplainces", (Serializable) allApplainces);

        // Cloth Option Selected Url And Name Value
        careAdvisorSelectedSettings.clear();
        // With no item tapped, an empty list is sent, so the next screen still receives the extra.
        if (!TextUtils.isEmpty(clothSelectedName)) {
            selections = new CareAdvisorSelectedSettings();
            selections.setUrl(clothSelectedUrl);
            selections.setName(clothSelectedName);
            careAdvisorSelectedSettings.add(selections);
        }
        intent.putExtra("careAdvisorSelectedSettings", (Serializable) careAdvisorSelectedSettings);
        intent.putExtra("explore", explore);
        intent.putExtra("flowtype", flowtype);
        // CareLabel / NextStep Append the care label step and the selected code to the path
        if (!TextUtils.isEmpty(clothSelectedName)) {
            // With careLabelNextStep "a" and codeName "x", the next screen gets
            // "a/stlCareLabel/x"; with no selection it gets "a/stlCareLabel/".
            intent.putExtra("careLabelNextStep", careLabelNextStep + "/stlCareLabel/" + codeName);
        } else {
            intent.putExtra("careLabelNextStep", careLabelNextStep + "/stlCareLabel/");
        }
        startActivity(intent);
    }
    private void setButtons() {
        // Three buttons per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvButtons.setLayoutManager(gridLayoutManager);
        // groupingBy rejects a null key, so every category must have a non-null code; it also
        // gives no ordering promise, so button order follows the map's key iteration rather than
        // the input order.
        list = careAdvisorCategoriesList.stream().collect(Collectors.groupingBy(CareAdvisorCategories::getCode));
        CareAdvisorButtonAdapter careAdvisorButtonAdapter = new CareAdvisorButtonAdapter(this, list.keySet());
        rvButtons.setAdapter(careAdvisorButtonAdapter);

    }

    private void bindAdapter() {
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // The washing group is shown first; if no category has that code, the adapter is given
        // null.
        List<CareAdvisorCategories> categoriesList = list.get("catClbWashing");
        categoryAdapter = new CareLabelCategoryAdapter(categoriesList, this);
        rvCategory.setAdapter(categoryAdapter);
    }

    /**
     * Replaces the rows in the category list with the group for the given code; the button adapter
     * calls it while binding the selected button.
     */
    private void onSelectedItem(String name) {
        List<CareAdvisorCategories> categoriesList = list.get(name);
        categoryAdapter.updateList(categoriesList);

    }
    @Override
    public void onCareItemClick(String stp, String url, String name, String code, int selectedPosition) {
        step = stp;
        clothSelectedUrl = url;
        clothSelectedName = name;
        codeName = code;
    }
    /**
     * Single-choice button row: selectedPosition is -1 until a button is tapped, and only the
     * button at that index is drawn as selected.
     */
    class CareAdvisorButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Set<String> list;
        private int selectedPosition = -1;
        List<String> siteIdList;
        private Context context;


        public CareAdvisorButtonAdapter(CareLabelWashingActivity careAdvisorCategoryActivity, Set<String> keySet) {
            this.list = keySet;
            // Copies the key set into a list so buttons can be looked up by adapter position;
            // later changes to the set are not reflected.
            siteIdList = new ArrayList<>(this.list);
            this.context = careAdvisorCategoryActivity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_buttons_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder siteHolder = ((ViewHolder) holder);
            // Laundry type name with a capital first letter
            final String siteNames = siteIdList.get(position).substring(0, 1).toUpperCase() + siteIdList.get(position).substring(1).toLowerCase();
            siteHolder.catergoryBtn.setText(siteIdList.get(position));
            // Every rebind resets the look from selectedPosition, because recycled holders may
            // still carry the state of another row.
            if (selectedPosition != position) {
                siteHolder.catergoryBtn.setSelected(false);
                siteHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.textColorHint));

            } else {
                siteHolder.catergoryBtn.setSelected(true);
                siteHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                // Binding the selected row is what switches the category list, so the list follows
                // whichever row is bound as selected.
                onSelectedItem(siteHolder.catergoryBtn.getText().toString());
            }
            // Rebinding the old and new rows moves the highlight. For example, with 0 selected and
            // button 2 tapped, row 0 rebinds as unselected, then row 2 rebinds as selected and
            // loads its code's group.
            siteHolder.catergoryBtn.setOnClickListener(v -> {
                if (selectedPosition >= 0)
                    notifyItemChanged(selectedPosition);

                // Updating new position
                selectedPosition = holder.getAdapterPosition();
                notifyItemChanged(selectedPosition);
            });

        }
        @Override
            public int getItemCount () {
                return siteIdList.size();
            }

            public class ViewHolder extends RecyclerView.ViewHolder {
                private AppCompatButton catergoryBtn;

                public ViewHolder(View itemView) {
                    super(itemView);
                    // The id comes from a library's R class, so layout_category_buttons_row must
                    // contain a button with that id or catergoryBtn will be null.
                    catergoryBtn = itemView.findViewById(com.facebook.R.id.button);

                }
            }
        }

}
