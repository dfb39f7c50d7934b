/*
 * Shows the drying step of a care-label flow. It reads the category list, earlier picks and
 * pass-through values from its launching Intent, groups the categories by code, and shows one grid
 * button per code above a list of the items in the chosen group. Tapping a grid button switches
 * the item list to that code's group. Tapping an item, reported through onCareItemClick, records
 * the latest pick. Continue starts CareLabelDryingActivity with the same extras, adding the pick
 * to the settings list and its code to careLabelNextStep when the pick's name is non-empty.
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
 * Serves as the item listener for CareLabelCategoryAdapter, which receives this activity in
 * bindAdapter, so item taps arrive in onCareItemClick.
 */
public class CareLabelBleachingActivity extends BaseActivity implements CareLabelCategoryItemsAdapter.ICareItemClickListener {

    private TextView tvTitle;
    private RecyclerView rvCategory;
    private RecyclerView rvButtons;
    private Button btnContinue;
    private List<CareAdvisorCategories> categoriesList;
    private CareLabelCategoryAdapter categoryAdapter;
    private List<CareAdvisorCategories> careAdvisorCategoriesList;
    /**
     * Categories keyed by their code, built once in setButtons; its keys become the grid buttons
     * and each value is one list the item list can show.
     */
    private Map<String, List<CareAdvisorCategories>> list;
    private String clothSelectedUrl;
    private String clothSelectedName;
    /**
     * Url and name of the latest tapped item, overwritten on each onCareItemClick; when the name
     * is null or empty, Continue adds no pick.
     */
    private String colourSelectedUrl;
    private String colourSelectedNme;
    private CareAdvisorSelectedSettings selections;
    /**
     * Picks from earlier screens as received in the Intent; Continue adds only to a copy, so this
     * list keeps what it received.
     */
    private List<CareAdvisorSelectedSettings> careAdvisorSelectedSettings;
    private String step;
    private String param;
    private List<AllTypeAppliances> allApplainces;
    private String explore;
    private String flowtype;
    /**
     * Code of the latest tapped item, appended to careLabelNextStep on Continue.
     */
    private String codeName;
    /**
     * Comma-joined codes received from earlier screens; for example "x" here is passed on as "x,y"
     * when the tapped item's code is "y".
     */
    private String careLabelNextStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before the layout is set so the base activity's members are ready before
        // any screen work.
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_care_advisor_colour);

        // initGetData must run first because setButtons groups careAdvisorCategoriesList, and
        // initViews must run before the listener is set because it assigns btnContinue.
        initGetData();
        initViews();
        btnContinue.setOnClickListener(view -> {
            // The next screen reads these extras under the same keys that initGetData reads here,
            // so each screen relays them forward, changing only the settings list and
            // careLabelNextStep.
            Intent intent = new Intent(this, CareLabelDryingActivity.class);
            intent.putExtra("categoryList", (Serializable) careAdvisorCategoriesList);
            intent.putExtra("param", (Serializable) param);
            intent.putExtra("allApplainces", (Serializable) allApplainces);
            // A pick is added only when it has a non-empty name. Each press adds it to a copy of
            // the list held by this activity, so pressing Continue again after coming back passes
            // only the current pick.
            List<CareAdvisorSelectedSettings> passedSettings = careAdvisorSelectedSettings;
            if (!TextUtils.isEmpty(colourSelectedNme)) {
                selections = new CareAdvisorSelectedSettings();
                selections.setUrl(colourSelectedUrl);
                selections.setName(colourSelectedNme);
                passedSettings = new ArrayList<>(careAdvisorSelectedSettings);
                passedSettings.add(selections);
            }
            intent.putExtra("careAdvisorSelectedSettings", (Serializable) passedSettings);
            intent.putExtra("explore", explore);
            intent.putExtra("flowtype", flowtype);
            // Uses the same non-empty-name test as the pick above, so the settings list and the
            // code string grow together; for example "a" with code "b" gives "a,b", and with no
            // pick the received string passes on as is.
            if (!TextUtils.isEmpty(colourSelectedNme)) {
                intent.putExtra("careLabelNextStep", careLabelNextStep + "," + codeName);

            } else {
                intent.putExtra("careLabelNextStep", careLabelNextStep);

            }
            // This activity stays on the back stack, so coming back from the next screen shows it
            // with its last pick still recorded.
            startActivity(intent);
        });
    }

    @SuppressWarnings("unchecked")
    private void initGetData() {
        // Reads what the previous screen put in its Intent; the lists are cast to their element
        // types unchecked, which the annotation above allows.
        careAdvisorCategoriesList = (List<CareAdvisorCategories>) getIntent().getSerializableExtra("categoryList");
        careAdvisorSelectedSettings = (List<CareAdvisorSelectedSettings>) getIntent().getSerializableExtra("careAdvisorSelectedSettings");
        param = getIntent().getExtras().getString("param");
        careLabelNextStep = getIntent().getExtras().getString("careLabelNextStep");
        explore = getIntent().getExtras().getString("explore");
        flowtype = getIntent().getExtras().getString("flowtype");
        allApplainces = (List<AllTypeAppliances>) getIntent().getSerializableExtra("allApplainces");
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.care_advisor_title);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);

        // The navigation icon closes this screen and returns to the one that started it.
        toolbar.setNavigationOnClickListener(v -> finish());

        rvCategory = findViewById(R.id.rv_category);
        rvButtons = findViewById(R.id.buttons_list);
        btnContinue = findViewById(R.id.btn_continue);
        tvTitle = findViewById(R.id.tv_title);

        // The bleaching and drying screens share one layout and differ here in the title.
        tvTitle.setText(R.string.select_bleaching_type_title);
        setButtons();
        bindAdapter();
    }

    private void setButtons() {
        // Three columns, so five codes, for example, lay out as a row of three and a row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvButtons.setLayoutManager(layoutManager);
        // groupingBy keeps each code's items in list order; the buttons follow whatever order the
        // map's key set gives.
        list = careAdvisorCategoriesList.stream().collect(Collectors.groupingBy(CareAdvisorCategories::getCode));

        CareAdvisorButtonAdapter buttonAdapter = new CareAdvisorButtonAdapter(this, list.keySet());
        rvButtons.setAdapter(buttonAdapter);
    }

    private void bindAdapter() {
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // Before any button is tapped, the item list shows the group whose code is
        // catClbBleaching.
        List<CareAdvisorCategories> list1 = list.get("catClbBleaching");
        categoryAdapter = new CareLabelCategoryAdapter(list1, this);
        rvCategory.setAdapter(categoryAdapter);
    }

    /**
     * Called while the selected button is being bound, with that button's text; the text is the
     * raw code, so it matches a key of list.
     */
    private void onSelectedItem(String type) {
        List<CareAdvisorCategories> list1 = list.get(type);
        categoryAdapter.updateList(list1);
    }

    @Override
    public void onCareItemClick(String nextStep, String url, String name, String code, int selectedCategoryPosition) {
        // Each tap replaces the previous pick; the Continue handler reads only the last tapped
        // item.
        step = nextStep;
        colourSelectedUrl = url;
        colourSelectedNme = name;
        codeName = code;
    }

    /**
     * Grid of code buttons with single selection: selectedPosition marks the highlighted button,
     * and binding that position tells the activity to show its group.
     */
    class CareAdvisorButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * -1 means no button has been chosen, so the item list keeps its first group until the
         * first tap.
         */
        private int selectedPosition = -1;
        private Set<String> list;
        List<String> siteIdList;
        private Context context;

        public CareAdvisorButtonAdapter(CareLabelBleachingActivity careAdvisorCategoryActivity, Set<String> categoriesList) {
            list = categoriesList;
            // Copies the key set into a list so each adapter position maps to a fixed code.
            siteIdList = new ArrayList<>(list);
            context = careAdvisorCategoryActivity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.layout_category_buttons_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder buttonHolder = (ViewHolder) holder;
            String text = siteIdList.get(position).substring(0, 1).toUpperCase() + siteIdList.get(position).substring(1).toLowerCase();
            // Shows the raw code, since onSelectedItem reads this text back as the map key.
            buttonHolder.catergoryBtn.setText(siteIdList.get(position));

            // Every bind either resets or highlights the button, because RecyclerView reuses views
            // and a recycled button could otherwise keep an old highlight.
            if (selectedPosition != position) {
                buttonHolder.catergoryBtn.setSelected(false);
                buttonHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.textColorHint));
            } else {
                buttonHolder.catergoryBtn.setSelected(true);
                buttonHolder.catergoryBtn.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                onSelectedItem(buttonHolder.catergoryBtn.getText().toString());
            }

            // A tap rebinds the old selection to clear it, then rebinds the new one, whose bind
            // highlights it and switches the item list; getAdapterPosition gives the row's current
            // place rather than the position captured at bind time.
            buttonHolder.catergoryBtn.setOnClickListener(view -> {
                // Skipped on the first tap, when there is no earlier selection to clear.
                if (selectedPosition >= 0)
                    notifyItemChanged(selectedPosition);
                selectedPosition = holder.getAdapterPosition();
                notifyItemChanged(selectedPosition);
            });
        }

        @Override
        public int getItemCount() {
            // One button per distinct code.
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
