/*
 * Shows a help screen after an appliance fails to connect during onboarding. It reads the
 * appliance details and an error name from the launching intent, fills the views, and offers call,
 * email and connectivity-guide actions. onCreate starts two asynchronous JSONStore reads, one for
 * contact data and one for the connectivity guide, before wiring the views. Each read first
 * initializes its collection and only then fetches from it, with results observed on the main
 * thread. The results land in phoneNumber and isConnectivityGuideDataAvailable, which the call and
 * how-to-reconnect handlers check at tap time, so a tap before a read finishes shows an error
 * dialog.
 */
package com.ixretra.life.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.homePage.constants.OnBoardingError;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.google.gson.Gson;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;

public class OnBoardingHelpActivity extends BaseActivity {
    private Toolbar toolbar;
    private AppCompatTextView pnc;
    private AppCompatTextView productType;
    private AppCompatTextView modelNo;
    private AppCompatTextView machineSrNo;
    private AppCompatTextView macAddressValue;
    private AppCompatTextView tvErrorTitle;
    private AppCompatTextView tvErrorDesc;
    /**
     * Set only on the success path of fetchPhoneNumber and null until then; the call button treats
     * null or empty as no number.
     */
    private String phoneNumber;
    private AllTypeAppliances appliance;
    private OnBoardingError onBoardingError;
    private String error;
    private ImageView backgroundImage;
    /**
     * False until the connectivity guide read finds at least one result; the how-to-reconnect
     * handler reads it.
     */
    private boolean isConnectivityGuideDataAvailable;

    /**
     * Both use cases are injected in onCreate and must be set before initGetData uses them.
     */
    @Inject
    InitializeJSONStore initializeJSONStore;

    @Inject
    GetContentHubData getContentHubData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding_help);
        ((Application) getApplication()).getAppComponent().inject(this);
        // The extra must hold an AllTypeAppliances, or the cast throws ClassCastException;
        // bindData later dereferences it without a null check.
        appliance = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
        error = getIntent().getStringExtra("ONBOARDING_ERROR");
        // The extra must be the exact name of an OnBoardingError constant. valueOf throws
        // IllegalArgumentException for any other string and NullPointerException when the extra is
        // missing.
        onBoardingError = OnBoardingError.valueOf(error);
        // The reads can start before the views are looked up because their callbacks only set
        // fields and never touch views.
        initGetData();
        initViews();
    }

    private void initGetData() {
        fetchConnectivityGuide();
        fetchPhoneNumber();
    }

    private void initViews() {
        toolbar= findViewById( R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if setSupportActionBar left no action bar in place.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextAppearance(this,R.style.toolbar);
        // 0xFFFFFFFF is opaque white in ARGB.
        toolbar.setTitleTextColor(0xFFFFFFFF);
        //Setting Customized Back Button
        toolbar.setNavigationOnClickListener(v -> {
            // Sets the same flag as onBackPressed, so both ways back leave it true.
            ApplicationUtils.isNavigationAllowedToOverView.set(true);
            finish();
        });
        pnc = findViewById(R.id.pnc_value);
        productType = findViewById(R.id.product_type_value);
        modelNo = findViewById(R.id.model_no_value);
        machineSrNo = findViewById(R.id.serial_no_value);
        macAddressValue = findViewById(R.id.mac_address_value);
        tvErrorTitle = findViewById(R.id.tv_title);
        tvErrorDesc = findViewById(R.id.tv_desc);
        AppCompatButton btnCallUs = findViewById(R.id.btn_call_us);
        AppCompatButton btnEmailUs = findViewById(R.id.btn_email_us);
        AppCompatTextView tvHowToReconnect = findViewById(R.id.how_to_reconnect_title);
        backgroundImage = findViewById(R.id.background);
        // bindData needs every view field above to be assigned first; otherwise setText would be
        // called on a null view.
        bindData();
        btnCallUs.setOnClickListener(v -> {
            // isEmpty is true for both null and an empty string, so the dialog appears when the
            // read has not finished, has failed or found no number.
            if(!TextUtils.isEmpty(phoneNumber)) {
                Log.d("Phone: ", phoneNumber);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
            else {
                ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });

        btnEmailUs.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:recipient@example.com")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_SUBJECT, "My email's subject");
            intent.putExtra(Intent.EXTRA_TEXT, "My email's body");
            try {
                // The chooser lets the user pick among matching apps. If none exists,
                // startActivity throws ActivityNotFoundException, which is caught here and turned
                // into a short toast.
                startActivity(Intent.createChooser(intent, "Send email using..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(OnBoardingHelpActivity.this,
                        "No email clients installed.", Toast.LENGTH_SHORT).show();
            }
        });

        tvHowToReconnect.setOnClickListener(v -> {
            // Only the flag is checked; the guide screen is started without any extras.
            if (isConnectivityGuideDataAvailable) {
                startActivity(new Intent(this, ConnectivityGuideActivity.class));
            }
            else {
                ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });
    }

    /**
     * The title is fixed and only the description depends on the error. Each appliance field shows
     * "--" when its getter returns null or empty; for example, a blank MAC address is shown as
     * "--".
     */
    private void bindData() {
        tvErrorTitle.setText(getString(R.string.unable_to_connect));
        tvErrorDesc.setText(getOnBoardingErrorDesc());
        pnc.setText(!TextUtils.isEmpty(appliance.getPnc()) ? appliance.getPnc() : "--");
        productType.setText(!TextUtils.isEmpty(appliance.getProductType()) ? appliance.getProductType() : "--" );
        modelNo.setText(!TextUtils.isEmpty(appliance.getModel()) ? appliance.getModel() : "--");
        machineSrNo.setText(!TextUtils.isEmpty(appliance.getMachineSrNo()) ? appliance.getMachineSrNo() : "--");
        macAddressValue.setText(!TextUtils.isEmpty(appliance.getMac()) ? appliance.getMac() : "--");
        toolbar.setTitle(getString(R.string.my_appliance));
        setCardColor(backgroundImage);

    }

    /**
     * Returns a string resource id, not text, which the caller passes to setText(int). ERROR_73 to
     * ERROR_79 each map to their own string, so ERROR_75 gives on_boarding_error_75; every other
     * constant falls to the unknown message.
     */
    private int getOnBoardingErrorDesc() {
        switch (onBoardingError) {
            case ERROR_73: return R.string.on_boarding_error_73;
            case ERROR_74: return R.string.on_boarding_error_74;
            case ERROR_75: return R.string.on_boarding_error_75;
            case ERROR_76: return R.string.on_boarding_error_76;
            case ERROR_77: return R.string.on_boarding_error_77;
            case ERROR_78: return R.string.on_boarding_error_78;
            case ERROR_79: return R.string.on_boarding_error_79;
            default: return R.string.on_boarding_error_unknown;
        }
    }

    /**
     * Uses one color resource for both the background image and the toolbar so the two match.
     */
    private void setCardColor(ImageView cardView) {
        cardView.setBackgroundResource(R.color.bg_onboarding_help);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_onboarding_help));
    }

    /**
     * Opens the contact-us JSONStore collection and reads the phone number
     * from the stored content hub data.
     */
    private void fetchPhoneNumber() {
        // Declares the string search fields the collection is initialized with; they are passed
        // only to the initialize call.
        HashMap<String, SearchFieldType> searchFields = new HashMap<>();
        searchFields.put("contactUsData", SearchFieldType.STRING);
        searchFields.put("data", SearchFieldType.STRING);

        InitializeJSONStore.Input input = InitializeJSONStore.Input.initialize(this, searchFields, "contactUsCollection");
        initializeJSONStore.create(input).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
            @Override
            protected void succeed(Boolean data) throws JSONException {
                Log.d("Fetch PhoneNumber", ":InitializeJSONStore Success");
                // The read is nested inside the init success callback so it runs only after the
                // collection has been opened; if init fails, no read is attempted.
                getContentHubData.create(GetContentHubData.Input.init(OnBoardingHelpActivity.this, "contactUsData", "contactUsCollection")).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<String>() {
                    @Override
                    protected void succeed(String data) throws JSONException {
                        if(!TextUtils.isEmpty(data)){
                            Gson gson = new Gson();
                            CmsContentHubResponse cmsContentHubResponse = gson.fromJson(data, CmsContentHubResponse.class);
                            // The conditions are checked left to right, so a missing results list,
                            // an empty list, missing metadata or a blank call value each skip the
                            // assignment and leave phoneNumber unset. Only the first result is
                            // used.
                            if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null && !cmsContentHubResponse.getResults().isEmpty()
                                    && cmsContentHubResponse.getResults().get(0).getMetadata() != null && !TextUtils.isEmpty(cmsContentHubResponse.getResults().get(0).getMetadata().getCall())) {
                                phoneNumber = cmsContentHubResponse.getResults().get(0).getMetadata().getCall();
                                Log.d("Fetch PhoneNumber", "fetch Phone Number success");
                            } else {
                                Log.d("Fetch PhoneNumber", "Response null");
                            }
                        }
                        else {
                            Log.d("Fetch PhoneNumber", "Response null");
                        }
                    }

                    @Override
                    protected void fail(com.ixretra.life.domain.core.Result.Error failure) {
                        // Failure is only logged; phoneNumber stays unset and the call button
                        // shows the error dialog.
                        Log.d("Fetch PhoneNumber", "Response error");
                    }
                });
            }

            @Override
            protected void fail(com.ixretra.life.domain.core.Result.Error failure) {
                Log.d("Fetch PhoneNumber", ":InitializeJSONStore failed");
            }
        });
    }

    /**
     * Opens the connectivity guide JSONStore collection and records whether
     * guide data is available.
     */
    private void fetchConnectivityGuide() {
        // Same two-step pattern as fetchPhoneNumber, but against the connectivity guide collection
        // and key.
        HashMap<String, SearchFieldType> searchFields = new HashMap<>();
        searchFields.put("connectivityGuideData", SearchFieldType.STRING);
        searchFields.put("data", SearchFieldType.STRING);

        InitializeJSONStore.Input input = InitializeJSONStore.Input.initialize(this, searchFields, "connectivityGuideCollection");
        initializeJSONStore.create(input).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
            @Override
            protected void succeed(Boolean data) throws JSONException {
                Log.d("Fetch Connectivity Guide", ":InitializeJSONStore Success");
                // Runs only after the connectivity guide collection has been initialized
                // successfully.
                getContentHubData.create(GetContentHubData.Input.init(OnBoardingHelpActivity.this, "connectivityGuideData", "connectivityGuideCollection")).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<String>() {
                    @Override
                    protected void succeed(String data) throws JSONException {
                        if(!TextUtils.isEmpty(data)){
                            Gson gson = new Gson();
                            CmsContentHubResponse cmsContentHubResponse = gson.fromJson(data, CmsContentHubResponse.class);
                            // Unlike the phone lookup, a non-empty results list is enough here; no
                            // field inside a result is checked.
                            if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null && !cmsContentHubResponse.getResults().isEmpty()) {
                                isConnectivityGuideDataAvailable = true;
                                Log.d("Fetch Connectivity Guide", "fetch ConnectivityGuide success");

                            } else {
                                Log.d("Fetch Connectivity Guide", "Response null");
                            }
                        }
                        else {
                            Log.d("Fetch Connectivity Guide", "Response null");
                        }
                    }

                    @Override
                    protected void fail(com.ixretra.life.domain.core.Result.Error failure) {
                        // Logged only; isConnectivityGuideDataAvailable stays false, so the
                        // reconnect link shows the error dialog.
                        Log.d("Fetch Connectivity Guide", "Response error");
                    }
                });
            }

            @Override
            protected void fail(com.ixretra.life.domain.core.Result.Error failure) {
                // Init failure is logged only; no read happens and the flag stays false.
                Log.d("Fetch Connectivity Guide", ":InitializeJSONStore failed");
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the same flag as the toolbar back button, after the default back handling has run.
        ApplicationUtils.isNavigationAllowedToOverView.set(true);
    }
}
