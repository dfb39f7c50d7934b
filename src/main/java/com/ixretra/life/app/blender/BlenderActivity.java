/*
 * Shows blender presets as list sections grouped by category. The user can expand one preset row
 * at a time and send that preset's id to an appliance, and can open a user manual whose URL is
 * read from a JSON store. onCreate injects the use cases, then initViews reads the appliance code
 * and token and starts both the preset request and the manual lookup. The preset success path
 * fills blenderCategoryList, which showdata turns into sections. The adapter calls back through
 * onExpand and sendToAppliance, and the prev fields let toggle_contents collapse the row expanded
 * before.
 */
package com.ixretra.life.app.blender;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixretra.life.app.utils.Tools;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.adapters.ExpandableListAdapter;
import com.ixretra.life.app.adapters.ItemAdapter;
import com.ixretra.life.app.adapters.SectionAdapter;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.BlenderCategory;
import com.ixretra.life.domain.model.BlenderRC;
import com.ixretra.life.domain.model.Request.SendDeltaCommandRequest;
import com.ixretra.life.domain.model.Response.BlenderPresetsResponse;
import com.ixretra.life.domain.model.Response.SendDeltaCommandResponse;
import com.ixretra.life.domain.model.Section;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.user.GetPresetList;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance;
import com.ixretra.life.domain.usecase.user.SendDeltaCommand;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.google.gson.Gson;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Acts as the adapter's ExpandableListener: row taps arrive in onExpand and send taps arrive in
 * sendToAppliance.
 */
public class BlenderActivity extends BaseActivity implements ItemAdapter.ExpandableListener {
    @Inject
    GetPresetList getPresetList;
    @Inject
    RegisterDeltaAppliance registerDeltaAppliance;
    @Inject
    SendDeltaCommand sendDeltaCommand;
    @Inject
    GetContentHubData getContentHubData;
    @Inject
    InitializeJSONStore initializeJSONStore;


    private ApplicationUtils applicationUtils;
    /**
     * Visible from the start of the preset request until either of its callbacks hides it on the
     * UI thread.
     */
    private ProgressBar spinner;
    private TextView tvalertTitle, tvalertSubTitle;
    /**
     * Written by the fail callbacks just before the error dialog is posted to the UI thread.
     */
    private String Title, SubTitle;
    /**
     * One entry per distinct preset category in sorted key order, each holding that category's
     * presets; getPresetList fills it and showdata reads it.
     */
    private ArrayList<BlenderCategory> blenderCategoryList;
    /**
     * Distinct raw category keys from the preset response, used to group presets and to look up
     * each category's display string.
     */
    private ArrayList<String> categoryList;
    private List<String> itemArrayList;
    private CardView manual;
    private Toolbar toolbar;
    /**
     * Read once from shared preferences in initViews; it is null when nothing was saved and is
     * sent unchanged with every command.
     */
    private String blendertoken;
    /**
     * Taken from the launching intent's "pnc" extra and sent as the appliance field of every
     * command.
     */
    private String pnc;
    /**
     * Stays empty until the content hub lookup yields a URL, and userManuals returns early while
     * it is empty.
     */
    private String blenderUserMnualUrl = "";

    ExpandableListAdapter expandableListAdapter;
    ExpandableListView expandableListView;
    HashMap<String, List<String>> expandableListDetail;
    List<String> expandableListTitle;

    /**
     * The card, name, icon and toggled view of the last row passed to toggle_contents, used to
     * collapse that row when a different one is tapped; all null before the first tap.
     */
    CardView prevView;
    TextView prevItemName;
    ImageView prevIcon;
    View prevV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before initViews, because initViews starts the preset and manual use
        // cases through injected fields that would otherwise still be null.
        super.onCreate(savedInstanceState);
        Application app = (Application)getApplication();
        app.getAppComponent().inject(BlenderActivity.this);
        setContentView(R.layout.activity_blender);
        initViews();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key and the toolbar arrow both set this shared flag to true when leaving the
        // screen.
        ApplicationUtils.isNavigationAllowedToOverView.set(true);
    }

    private void showdata() {
        RecyclerView recyclerView;
        recyclerView = findViewById(R.id.expandListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<Section> sectionList = new ArrayList<>();
        // Builds one section per category in the order of blenderCategoryList, so sections appear
        // sorted by raw category key.
        for (int i = 0; i < blenderCategoryList.size(); i++) {
            itemArrayList = new ArrayList<>();
            Section section = new Section();
            section.setSectionTitle(blenderCategoryList.get(i).getCategoryName());
            section.setAllItemsInSection(blenderCategoryList.get(i).getBlenderCatergory());
            sectionList.add(section);
        }
        SectionAdapter adapter = new SectionAdapter(this, sectionList);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.blender_title));

        SharedPreferences prefs = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        blendertoken = prefs.getString("blendertoken", null);
        pnc = getIntent().getStringExtra("pnc");

        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener(view -> {
            ApplicationUtils.isNavigationAllowedToOverView.set(true);
            finish();
        });

        manual = findViewById(R.id.cv_user_manual);
        manual.setOnClickListener(view -> {
            userManuals();
        });

        categoryList = new ArrayList<>();
        blenderCategoryList = new ArrayList<>();
        spinner = findViewById(R.id.loading_spinner);
        // Both requests start together and finish independently, so the list can appear even if
        // the manual lookup fails, and the reverse.
        getPresetList();
        fetchBookServiceUrl();
    }
    private void userManuals() {
        // The manual URL is only known once the content hub lookup has succeeded
        if (TextUtils.isEmpty(blenderUserMnualUrl)) {
            return;
        }
        Uri webpage = Uri.parse(blenderUserMnualUrl);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
    }
    private void fetchBookServiceUrl() {

        // The two string search fields define the collection that is created before any data is
        // read from it.
        HashMap<String, SearchFieldType> locationVariables = new HashMap<>();
        locationVariables.put("blenderUserManualData", SearchFieldType.STRING);
        locationVariables.put("data", SearchFieldType.STRING);

        // The content read is nested inside the initialize success callback, so it runs only once
        // the collection exists; if initialization fails the URL stays empty. Both stages are
        // observed on the main thread, so the field write below happens on the same thread as the
        // manual card click.
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(this,
                locationVariables, "blenderUserManualCollection")).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
            @Override
            protected void succeed(Boolean data) throws JSONException {
                Log.d("Fetch BlenderUsermanual URL" , ":InitializeJSONStore Success");
                getContentHubData.create(GetContentHubData.Input.init(BlenderActivity.this, "blenderUserManualData", "blenderUserManualCollection"))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<String>() {
                    @Override
                    protected void succeed(String responseString) throws JSONException {
                        // Only the first result's URL is used; an empty response, a null or empty
                        // result list, or an empty URL only logs and leaves the field empty.
                        if (!TextUtils.isEmpty(responseString)) {
                            Gson gson = new Gson();
                            CmsContentHubResponse manualUrlResponse = gson.fromJson(responseString, CmsContentHubResponse.class);
                            if (manualUrlResponse != null && manualUrlResponse.getResults() != null && !manualUrlResponse.getResults().isEmpty()) {
                                Log.d("Fetch BlenderUsermanual URL" , "fetch BlenderUsermanual URL success");
                                if (!TextUtils.isEmpty(manualUrlResponse.getResults().get(0).getUrl())) {
                                    Log.d("Fetch BlenderUsermanual URL" , "is applicable");
                                    // The stored URL is the result of Tools.withAppTrackingTag, so
                                    // userManuals opens that form rather than the raw one.
                                    blenderUserMnualUrl = Tools.withAppTrackingTag(manualUrlResponse.getResults().get(0).getUrl());
                                } else {
                                    Log.d("Fetch BlenderUsermanual URL" , "is not applicable");
                                }

                            } else {
                                Log.d("Fetch BlenderUsermanual URL" , "Response null");
                            }

                        } else {
                            Log.d("Fetch BlenderUsermanual URL" , "Response null");
                        }


                    }


                    @Override
                    protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                        Log.d("Fetch BookService URL" , "Response error");
                    }
                });


            }

            @Override
            protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                Log.d("Fetch BookService URL" , ":InitializeJSONStore failed");

            }
        });

    }

    private void getPresetList() {
        Resources res = getApplicationContext().getResources();
        spinner.setVisibility(View.VISIBLE);
        spinner.setProgress(0);

        // Results are observed on Schedulers.io(), so succeed and fail run off the main thread;
        // for that reason every view change inside them goes through runOnUiThread.
        getPresetList.create(Empty.VALUE).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<BlenderPresetsResponse>() {
            @Override
            protected void succeed(BlenderPresetsResponse data) throws JSONException {
                Log.d("getPresets: ", data.toString());
                // First pass records each distinct category key once, in first-seen order, using a
                // linear contains check for each preset.
                for (int i = 0; i < data.getPresets().size(); i++) {
                    if (!categoryList.contains(data.getPresets().get(i).getCategory())) {
                        categoryList.add(data.getPresets().get(i).getCategory());
                    }
                }

                // Sorting fixes the section order. Example: presets in categories soup, smoothie
                // and soup give categoryList [smoothie, soup]; the second pass then puts the
                // smoothie preset in the first section and both soup presets, in response order,
                // in the second.
                Collections.sort(categoryList);
                for(int i = 0; i < categoryList.size(); i++) {
                    BlenderCategory category = new BlenderCategory();
                    ArrayList<BlenderRC> list = new ArrayList<>();
                    String cat = categoryList.get(i);

                    // Each category scans the full preset list, so the work grows with categories
                    // times presets.
                    for (int j = 0; j < data.getPresets().size(); j++) {
                        BlenderRC rc = new BlenderRC();
                        if (data.getPresets().get(j).getCategory().equals(cat)) {
                            // Every preset id must name both a string and a drawable in this
                            // package, and every category key must name a string; getIdentifier
                            // returns 0 for a missing name, and the lookup then throws
                            // Resources.NotFoundException.
                            rc.setId(data.getPresets().get(j).getId());
                            // Title and icon resources are named after the preset id
                            rc.setTitle(res.getString(res.getIdentifier(data.getPresets().get(j).getId(), "string", getApplicationContext().getPackageName())));
                            rc.setIcon(res.getDrawable(res.getIdentifier(data.getPresets().get(j).getId(), "drawable", getApplicationContext().getPackageName())));
                            list.add(rc);
                        }
                    }

                    category.setBlenderCatergory(list);
                    // The shown section name is the string named by the raw key, while grouping
                    // and sorting use the raw key itself.
                    category.setCategoryName(res.getString(res.getIdentifier(cat, "string", getApplicationContext().getPackageName())));
                    blenderCategoryList.add(category);
                }
                Log.d("CategoryList: ", categoryList.toString());

                Collections.sort(categoryList);
                Log.d("CategoryList: ", categoryList.toString());
                Log.d("CategoryList: ", blenderCategoryList.toString());

                // Runs only after both lists are fully filled, so showdata sees the complete
                // grouping.
                runOnUiThread(()->{
                    spinner.setVisibility(View.GONE);
                    showdata();
                });
            }

            @Override
            protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                // On failure the list stays empty and a fixed error dialog replaces it.
                Title = getString(R.string.error_title);
                SubTitle = getString(R.string.ERROR81);

                runOnUiThread(()->{
                    spinner.setVisibility(View.GONE);
                    showDialog(Title, SubTitle);
                });
            }
        });
    }

    private void sendDeltaCommand(String id, ProgressButton btnSTART) {
        // Disabling the button and showing its loading state before the request stops further taps
        // from sending the same preset while it is pending.
        btnSTART.setEnabled(false);
        btnSTART.enableLoadingState();
        SendDeltaCommandRequest request = new SendDeltaCommandRequest();
        Log.d("sendDeltaCommandres: ", String.valueOf(request));

        // Both values come from initViews, and a null value is passed on unchanged.
        request.setAppliance(pnc);
        request.setId(id);
        request.setToken(blendertoken);
        Log.d("sendDeltaCommandres: ", String.valueOf(request));

        // As with the preset request, callbacks run on an io thread, so the two button helpers
        // post their view changes to the main looper.
        sendDeltaCommand.create(request).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<SendDeltaCommandResponse>() {
            @Override
            protected void succeed(SendDeltaCommandResponse data) {
                Log.d("sendDeltaCommand: ", data.toString());
                // After a success the button stays disabled and only its text and color change; it
                // is enabled again the next time onExpand runs for a row.
                disableProgressBar(btnSTART);
            }

            @Override
            protected void fail(com.ixretra.life.domain.core.Result.Error error) {
                // After a failure the button is re-enabled with its current text, so the user can
                // send again.
                disableProgressBarFailure(btnSTART);
                Log.d("sendDelCommand Error: " , "Failed");
                Title = getString(R.string.error_title);
                SubTitle = getString(R.string.ERROR82);

                runOnUiThread(()->{
                    showDialog(Title, SubTitle);
                });

            }
        });
    }

    @Override
    public void onExpand(ProgressButton btnStart, TextView item_name, CardView view, ImageView item_image) {
        // The start button itself is the toggled view, so expanding a row shows its button and
        // collapsing hides it.
        toggle_contents(btnStart, item_name, view, item_image);
        // Resetting the button on every toggle also undoes the disabled state left by a successful
        // send.
        btnStart.setEnabled(true);
        btnStart.setText(R.string.btnSendToAppliance);
        btnStart.setTextColor(view.getContext().getResources().getColor(R.color.elux_main));
    }

    @Override
    public void sendToAppliance(BlenderRC item, ProgressButton btSend) {
        sendDeltaCommand(item.getId(), btSend);
    }

    /**
     * Called from an io-thread callback, so the view changes are posted to the main looper; the
     * color is read beforehand, which needs only resources.
     */
    public void disableProgressBar(ProgressButton button) {
        final int widgetColor = button.getContext().getResources().getColor(R.color.white);
        new Handler(Looper.getMainLooper()).post(() -> {
            button.disableLoadingState();
            button.setText(R.string.btnStartOnAppliance);
            button.setTextColor(widgetColor);
        });
    }
    /**
     * Same main-looper posting as the success helper, but it only ends loading and re-enables the
     * button, leaving text and color as they were.
     */
    public void disableProgressBarFailure(ProgressButton button) {
        final int widgetColor = button.getContext().getResources().getColor(R.color.white);
        new Handler(Looper.getMainLooper()).post(() -> {
            button.disableLoadingState();
            button.setEnabled(true);
        });
    }

    /**
     * Builds a dialog that cannot be cancelled, from a custom layout with only the positive button
     * visible, so the user must tap OK to close it.
     */
    private void showDialog(String Title, String SubTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_dialog, null);
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialog.show();
        // These fields are overwritten by each dialog and point at the latest one.
        tvalertTitle = (TextView) dialogLayout.findViewById(R.id.title);
        tvalertSubTitle = (TextView) dialogLayout.findViewById(R.id.sub_title);
        tvalertTitle.setText(Title);
        tvalertSubTitle.setText(SubTitle);

        TextView posBtn = dialogLayout.findViewById(R.id.positive_button);
        posBtn.setText(getResources().getString(R.string.OK));
        posBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });
        TextView negBtn = dialogLayout.findViewById(R.id.negative_button);
        negBtn.setVisibility(View.GONE);
    }

    /**
     * Keeps at most one row expanded. Example: a tap on A expands A; a tap on B collapses A,
     * resetting its colors, then expands B; a second tap on B skips the first block because the
     * names match and, since B's view is shown, collapses B.
     */
    public void toggle_contents(View v, TextView item_name, CardView view, ImageView item_image) {
        // Rows are matched by their name text, so two rows with the same title count as one row
        // here.
        if (prevV != null && !item_name.getText().equals(prevItemName.getText())) {
            prevV.setVisibility(View.GONE);
            final int cardColor = prevView.getContext().getResources().getColor(R.color.white);
            prevView.setCardBackgroundColor(cardColor);
            final int widgetColor = prevItemName.getContext().getResources().getColor(R.color.grey_background);
            prevItemName.setTextColor(widgetColor);
            prevItemName.setTypeface(ResourcesCompat.getFont(BlenderActivity.this,
                    R.font.electroluxsans_regular));
            prevIcon.setImageTintList(ColorStateList.valueOf(widgetColor));
        }

        // The current row is remembered before toggling, so it is the one collapsed when another
        // row is tapped next.
        prevV = v;
        prevItemName = item_name;
        prevView = view;
        prevIcon = item_image;

        // isShown is false when the view or any ancestor is hidden, so a VISIBLE view inside a
        // hidden parent takes the expand branch.
        if (v.isShown()) {
            v.setVisibility(View.GONE);
            final int cardColor = view.getContext().getResources().getColor(R.color.white);
            view.setCardBackgroundColor(cardColor);
            final int widgetColor = item_name.getContext().getResources().getColor(R.color.grey_background);
            item_name.setTextColor(widgetColor);
            item_name.setTypeface(ResourcesCompat.getFont(BlenderActivity.this,
                    R.font.electroluxsans_regular));
            item_image.setImageTintList(ColorStateList.valueOf(widgetColor));

        } else {
            v.setVisibility(View.VISIBLE);
            ApplicationUtils.slide_down(BlenderActivity.this, v);
            // The expanded style uses the main card color with white semibold text and white icon
            // tint, the reverse of the collapsed style above.
            final int cardColor = view.getContext().getResources().getColor(R.color.elux_main);
            view.setCardBackgroundColor(cardColor);
            final int widgetColor = item_name.getContext().getResources().getColor(R.color.white);
            item_name.setTextColor(widgetColor);
            item_name.setTypeface(ResourcesCompat.getFont(BlenderActivity.this,
                    R.font.electroluxsans_semibold));
            item_image.setImageTintList(ColorStateList.valueOf(widgetColor));
        }
    }

}
