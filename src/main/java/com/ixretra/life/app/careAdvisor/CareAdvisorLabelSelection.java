/*
 * Lets the user pick one of two care flows for the appliances passed in the launching intent, then
 * opens the matching next screen. On creation it reads the intent extras and asks the options use
 * case which flows exist. The first returned option's next step feeds the advisor tile, the second
 * feeds the label tile, and a tile stays hidden while its step is empty. The two tiles work as an
 * exclusive toggle that enables the continue button. Continue requests the categories for the
 * chosen tile's step and, on success, passes them with the original extras to the category or
 * washing screen.
 */
package com.ixretra.life.app.careAdvisor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.CareAdvisorRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.CareAdvisorCategories;
import com.ixretra.life.domain.model.Response.CareAdvisorResponse;
import com.ixretra.life.domain.model.Response.CareAdvisorSelectedResponse;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;

public class CareAdvisorLabelSelection extends BaseActivity {
    private ImageView careAdvisor, careLabel;
    private LinearLayout layoutCareAdvisor, layoutCareLabel;

    private ProgressButton btnContinue;
    /**
     * Both use cases are filled by the app component's inject call in onCreate; the options one
     * runs at start and the selections one on continue.
     */
    @Inject
    GetCareAdvisorSelections getCareAdvisorSelections;
    @Inject
    GetCareAdvisorOptions getCareAdvisorOptions;
    /**
     * Appliance value from the "param" extra; it is sent as the appliances field of both requests
     * and forwarded to the next screen, and stays null when the intent has no extras.
     */
    private String param;
    /**
     * Next-step paths taken from the first and second entries of the options response; null until
     * that response arrives, they decide tile visibility and become the request path on continue.
     */
    private String careAdvisorNextStep;
    private String careLabelNextStep;
    /**
     * Categories from the latest selections response, forwarded to whichever screen is opened
     * next.
     */
    private List<CareAdvisorCategories> categoriesList;
    private ConstraintLayout layoutCareAdvisorOptions;
    private ProgressBar progressBar;
    private List<AllTypeAppliances> allApplainces;
    /**
     * Stays empty only when there are no extras; otherwise it takes the "explore" extra, which
     * Bundle.getString returns as null if the key is absent.
     */
    private String explore = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_care_advisor_label_selection);

        layoutCareAdvisor = findViewById(R.id.layout_care_advisor);
        layoutCareLabel = findViewById(R.id.layout_care_label);
        careAdvisor = findViewById(R.id.care_advisor_icon);
        careLabel = findViewById(R.id.care_label_icon);
        btnContinue = findViewById(R.id.btn_continue);
        layoutCareAdvisorOptions = findViewById(R.id.layout_care_advisor_option);
        progressBar = findViewById(com.facebook.R.id.progress_bar);


        //Toolbar with back navigation
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.care_advisor_title);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // Without extras, param and allApplainces stay null and explore stays empty, yet the
        // options request below is still sent.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            param = bundle.getString("param");
            allApplainces=(List<AllTypeAppliances>)getIntent().getSerializableExtra("allApplainces");
            explore = getIntent().getExtras().getString("explore");
        }
        // The response to this request, handled in UpdateUi, decides which tiles become visible.
        getCareAdvisorOptions(param);


        // Tapping a tile toggles it and clears the other, so at most one is selected, and continue
        // is enabled only while the tapped tile ends up selected. Example: tap advisor (continue
        // on), tap label (advisor cleared, continue stays on), tap label again (nothing selected,
        // continue off).
        layoutCareAdvisor.setOnClickListener(view -> {
            layoutCareAdvisor.setSelected(!layoutCareAdvisor.isSelected());
            careAdvisor.setSelected(layoutCareAdvisor.isSelected());
            layoutCareLabel.setSelected(false);
            careLabel.setSelected(false);
            btnContinue.setEnabled(layoutCareAdvisor.isSelected());
        });
        layoutCareLabel.setOnClickListener(view -> {
            layoutCareLabel.setSelected(!layoutCareLabel.isSelected());
            careLabel.setSelected(layoutCareLabel.isSelected());
            layoutCareAdvisor.setSelected(false);
            careAdvisor.setSelected(false);
            btnContinue.setEnabled(layoutCareLabel.isSelected());
        });

        // The selections result is delivered later on the main thread, so the loading state is set
        // before either callback clears it.
        btnContinue.setOnClickListener(view -> {
            getdata();
            btnContinue.enableLoadingState();
        });
    }

    /**
     * Runs from the selections success callback, so it reads the tile state at that moment. An
     * advisor selection opens the category screen with flowtype "advisor"; any other state opens
     * the washing screen with flowtype "label" plus the label step. The lists are cast to
     * Serializable for the intent.
     */
    private void goToSelection() {
        btnContinue.disableLoadingState();
        Intent intent;
        if (layoutCareAdvisor.isSelected()) {
            intent = new Intent(this, CareAdvisorCategoryActivity.class);
            intent.putExtra("categoryList", (Serializable) categoriesList);
            intent.putExtra("param", param);
            intent.putExtra("allApplainces", (Serializable) allApplainces);
            intent.putExtra("explore", explore);
            intent.putExtra("flowtype", "advisor");
            startActivity(intent);
        } else {
            intent = new Intent(this, CareLabelWashingActivity.class);
            intent.putExtra("categoryList", (Serializable) categoriesList);
            intent.putExtra("param", param);
            intent.putExtra("allApplainces", (Serializable) allApplainces);
            intent.putExtra("careLabelNextStep", (Serializable) careLabelNextStep);
            intent.putExtra("explore", explore);
            intent.putExtra("flowtype", "label");

            startActivity(intent);
        }
    }

    /**
     * Sends the options request with an empty path, using the "LangCode" preference (empty if
     * never saved) mapped through Constants, and the fixed brand value.
     */
    private void getCareAdvisorOptions(String param) {
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        String langCode = sharedPreferences.getString("LangCode", "");
        String careAdvisorLanguageCode = Constants.getCareAdvisorLanguageCodes(langCode, this);
        CareAdvisorRequest careAdvisorRequest = new CareAdvisorRequest();


        Log.d("GetCAO", String.valueOf(param));
        careAdvisorRequest.setAppliances(param);
        careAdvisorRequest.setLanguageCode(careAdvisorLanguageCode);
        careAdvisorRequest.setPath("");
        careAdvisorRequest.setBrand("elux");
        getCareAdvisorOptions.create(GetCareAdvisorOptions.Input.initialize(careAdvisorRequest))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<CareAdvisorResponse>() {
            @Override
            protected void succeed(CareAdvisorResponse careAdvisorResponse) throws JSONException {
                // The empty check avoids indexing an empty list; with only one option,
                // careLabelNextStep keeps its previous value, which is null on first load.
                if (!careAdvisorResponse.getCareAdvisorOptionsResponse().isEmpty()) {
                    careAdvisorNextStep = careAdvisorResponse.getCareAdvisorOptionsResponse().get(0).getNextStep();
                }
                Log.d("GetCAO", String.valueOf(careAdvisorNextStep));
                if (careAdvisorResponse.getCareAdvisorOptionsResponse().size() > 1) {
                    careLabelNextStep = careAdvisorResponse.getCareAdvisorOptionsResponse().get(1).getNextStep();
                }
                // Results already arrive on the main thread, so runOnUiThread runs this update
                // immediately.
                runOnUiThread(() -> {
                    UpdateUi(true, careAdvisorNextStep, careLabelNextStep, "");
                });
            }

            @Override
            protected void fail(Result.Error error) {
                // Clears the loading state and shows the error dialog; confirming that dialog
                // finishes the activity.
                btnContinue.disableLoadingState();
                Log.d("GetCAO", error.getCode());
                runOnUiThread(() -> {
                    UpdateUi(false, "", "", error.getCode());
                });

            }
        });

    }

    /**
     * TextUtils.isEmpty treats null as empty. Example: a response with one option leaves
     * careLabelNextStep null, so only the advisor tile is shown. On failure both the spinner and
     * the option container are hidden before the alert appears.
     */
    private void UpdateUi(boolean success, String careAdvisorNextStep, String careLabelNextStep, String message) {
        if (success) {
            progressBar.setVisibility(View.GONE);
            layoutCareAdvisorOptions.setVisibility(View.VISIBLE);
            layoutCareAdvisor.setVisibility(!TextUtils.isEmpty(careAdvisorNextStep) ? View.VISIBLE : View.GONE);
            layoutCareLabel.setVisibility(!TextUtils.isEmpty(careLabelNextStep) ? View.VISIBLE : View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            layoutCareAdvisorOptions.setVisibility(View.GONE);
            showAlertMessage(this.getString(R.string.error_subTitle), message);
        }
    }

    /**
     * The dialog uses the fixed alert title plus the given title; the positive button closes the
     * activity and the negative button does nothing.
     */
    private void showAlertMessage(String title, String message) {
        ApplicationUtils.showAlertDialogWithCallback(this,
                getResources().getString(R.string.alert_title), title, new InputDialogListener() {
                    @Override
                    public void OnPositiveButtonClickWithInput(String input) {
                        finish();
                    }

                    @Override
                    public void OnNegativeButtonClick() {

                    }
                });
    }

    /**
     * Picks the step of the selected tile and uses an empty path when that step is null or empty.
     * With no tile selected, the label branch is taken.
     */
    private void getdata() {
        if (layoutCareAdvisor.isSelected()) {
            if (!TextUtils.isEmpty(careAdvisorNextStep)) {
                getCareAdvisorSelections(careAdvisorNextStep, param);
            } else {
                getCareAdvisorSelections("", param);
            }
        } else {
            if (!TextUtils.isEmpty(careLabelNextStep)) {
                getCareAdvisorSelections(careLabelNextStep, param);
            } else {
                getCareAdvisorSelections("", param);
            }
        }

    }

    /**
     * Builds the same request shape as the options call, but with the chosen step as the path; it
     * uses the same language lookup and brand.
     */
    private void getCareAdvisorSelections(String nextStep, String param) {
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        String langCode = sharedPreferences.getString("LangCode", "");
        String careAdvisorLanguageCode = Constants.getCareAdvisorLanguageCodes(langCode, this);
        CareAdvisorRequest careAdvisorRequest = new CareAdvisorRequest();
        careAdvisorRequest.setAppliances(param);
        careAdvisorRequest.setLanguageCode(careAdvisorLanguageCode);
        careAdvisorRequest.setPath(nextStep);
        careAdvisorRequest.setBrand("elux");
        Log.d("GetCAO", nextStep);
        getCareAdvisorSelections.create(GetCareAdvisorOptions.Input.initialize(careAdvisorRequest))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<CareAdvisorSelectedResponse>() {
            @Override
            protected void succeed(CareAdvisorSelectedResponse careAdvisorOptionsResponseCareAdvisorResponse) throws JSONException {
                // Gson is used here only to serialise the categories for the debug log.
                final Gson gson = new Gson();
                Log.d("GetCAO", gson.toJson(careAdvisorOptionsResponseCareAdvisorResponse.getData().getCategories()));
                categoriesList = careAdvisorOptionsResponseCareAdvisorResponse.getData().getCategories();
                // The categories must be stored before goToSelection, which puts them into the
                // next intent.
                goToSelection();
            }

            @Override
            protected void fail(Result.Error error) {
                // Clears the loading state so the user can press continue again, then shows a
                // generic error dialog that does not close the screen.
                btnContinue.disableLoadingState();
                Log.d("GetCAO", "failure");
                runOnUiThread(() -> {
                    ApplicationUtils.showErrorAlertDialog(getString(R.string.error_subTitle), CareAdvisorLabelSelection.this);

                });
            }
        });

    }
}
