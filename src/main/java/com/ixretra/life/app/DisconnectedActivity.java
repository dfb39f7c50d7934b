/*
 * Shows the details of an appliance passed as the "applianceDetails" extra, tinted by SDI, with
 * call, email and reconnect-guide actions. Each of the two loads first initialises a JSONStore
 * collection and, only on success, reads its content hub data. Results land on the main thread in
 * phoneNumber and isConnectivityGuideDataAvailable, which the buttons read at tap time and treat
 * as missing until loaded. All subscriptions share one CompositeDisposable that is disposed in
 * onDestroy. Leaving by toolbar or back sets ApplicationUtils.isNavigationAllowedToOverView to
 * true.
 */
package com.ixretra.life.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.utils.Tools;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.google.gson.Gson;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;

public class DisconnectedActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private AppCompatTextView modelNo, machineSrNo, pnc, productType, tvReconnect;
    private AllTypeAppliances appliance;
    private ImageView backgroundImage;
    /**
     * Null until fetchPhoneNumber succeeds; it stays null on any failure.
     */
    private String phoneNumber;
    @Inject
    InitializeJSONStore initializeJSONStore;
    @Inject
    GetContentHubData getContentHubData;
    /**
     * False until the guide collection returns a non-empty results list.
     */
    private boolean isConnectivityGuideDataAvailable;
    /**
     * Holds both the outer and the nested subscriptions, so one dispose in onDestroy cancels all
     * of them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disconnected);
        ((Application) getApplication()).getAppComponent().inject(this);
        // The extra must be present: bindData dereferences appliance without a null check.
        appliance = (AllTypeAppliances) getIntent().getSerializableExtra("applianceDetails");
        // Must run after injection above, because both fetch methods use the injected use cases.
        initGetData();
        initViews();
    }

    private void initGetData() {
        fetchConnectivityGuide();
        fetchPhoneNumber();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Toolbar navigation sets the same flag as onBackPressed, then finishes.
        toolbar.setNavigationOnClickListener(v -> {
            ApplicationUtils.isNavigationAllowedToOverView.set(true);
            DisconnectedActivity.this.finish();
        });
        pnc = findViewById(R.id.pnc_value);
        productType = findViewById(R.id.product_type_value);
        modelNo = findViewById(R.id.model_no_value);
        machineSrNo = findViewById(R.id.serial_no_value);
        AppCompatButton btnCallUs = findViewById(R.id.btn_call_us);
        AppCompatButton btnMailUs = findViewById(R.id.btn_email_us);
        tvReconnect = findViewById(R.id.how_to_reconnect_title);
        backgroundImage = findViewById(R.id.background);
        // Must follow the findViewById calls, because bindData writes into those views and the
        // toolbar.
        bindData();

        btnCallUs.setOnClickListener(v -> {
            // TextUtils.isEmpty covers both null and "", so a tap before the load completes or
            // after it fails shows the error dialog.
            if (!TextUtils.isEmpty(phoneNumber)) {
                Log.d("Phone: ", phoneNumber);
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            } else
                ApplicationUtils.showAlertDialog(DisconnectedActivity.this, this.getResources().getString(
                        R.string.error_title), this.getResources().getString(R.string.error_10));
        });

        btnMailUs.setOnClickListener(v -> {
                    // ACTION_SENDTO with a mailto URI limits the chooser to email apps. If none is
                    // installed, the ActivityNotFoundException shows a toast instead.
                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                    Email.setData(Uri.parse("mailto:recipient@example.com"));
                    Email.putExtra(Intent.EXTRA_SUBJECT, "My email's subject");
                    Email.putExtra(Intent.EXTRA_TEXT, "My email's body");
                    try {
                        startActivity(Intent.createChooser(Email, "Send email using..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(DisconnectedActivity.this, "No email clients installed.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
        );

        tvReconnect.setOnClickListener(view -> {
            // A tap before the guide data loads, or after its load failed, shows the error dialog
            // instead of opening the guide.
            if (isConnectivityGuideDataAvailable)
                startActivity(new Intent(this, ConnectivityGuideActivity.class));
            else
                ApplicationUtils.showAlertDialog(DisconnectedActivity.this, this.getResources().getString(
                        R.string.error_title), this.getResources().getString(R.string.error_10));
        });

    }

    /**
     * Fills the detail rows, then sets the card colour.
     */
    private void bindData() {
        pnc.setText(appliance.getPnc());
        productType.setText(appliance.getProductType());
        modelNo.setText(appliance.getModel());
        machineSrNo.setText(appliance.getMachineSrNo());
        toolbar.setTitle(appliance.getDisplayAs());
        // For ASIR, the serial row shows the device DID, passed to Tools.splitIntoLine with 14.
        // The PNC and product type labels and values are hidden.
        if (appliance.getSdi().equals("ASIR")) {
            machineSrNo.setText(Tools.splitIntoLine(appliance.getDeviceDid(), 14));
            findViewById(R.id.pnc).setVisibility(View.GONE);
            pnc.setVisibility(View.GONE);
            findViewById(R.id.product_type).setVisibility(View.GONE);
            productType.setVisibility(View.GONE);
        }
        setCardColor(appliance, backgroundImage);
    }


    /**
     * Picks a background and matching toolbar colour from the SDI; an unknown code gets grey.
     * PUREA9 sets only a drawable background and leaves the toolbar colour unchanged.
     */
    private void setCardColor(AllTypeAppliances mItem, ImageView cardView) {
          /*
            Updates the background color of the card View
          */
        switch (mItem.getSdi()) {
            case "OV":
            case "SO":
                cardView.setBackgroundResource(R.color.oven_color);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.oven_color));
                break;
            case "AC":
                cardView.setBackgroundResource(R.color.purifier_background);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.purifier_background));
                break;
            case "ASIR":
                cardView.setBackgroundResource(R.color.appliance_aircon_color);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.appliance_aircon_color));
                break;
            case "PUREA9":
                cardView.setBackgroundResource(R.drawable.ic_a9_appliance_card);
                break;
            case "MASTER9":
                cardView.setBackgroundResource(R.color.blender_background_color);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.blender_background_color));
                break;
            case "CR":
                cardView.setBackgroundResource(R.color.fridge_background);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.fridge_background));
                break;
            default:
                cardView.setBackgroundResource(R.color.grey_background);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_background));
                break;
        }
    }

    /**
     * Initialises "contactUsCollection" with string indexes "contactUsData" and "data". Only after
     * that succeeds does it read "contactUsData" from the same collection.
     */
    private void fetchPhoneNumber() {
        HashMap<String, SearchFieldType> indexes = new HashMap<>();
        indexes.put("contactUsData", SearchFieldType.STRING);
        indexes.put("data", SearchFieldType.STRING);
        disposables.add(initializeJSONStore.create(InitializeJSONStore.Input.initialize(DisconnectedActivity.this, indexes,
                "contactUsCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch PhoneNumber", ":InitializeJSONStore Success");
                        // The nested subscription goes into the same composite, so onDestroy
                        // cancels it too.
                        disposables.add(getContentHubData.create(
                                GetContentHubData.Input.init(DisconnectedActivity.this, "contactUsData", "contactUsCollection"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<String>() {

                                    @Override
                                    protected void succeed(String data) throws JSONException {

                                        if (!TextUtils.isEmpty(data)) {
                                            Gson gson = new Gson();
                                            CmsContentHubResponse cmsContentHubResponse = gson.fromJson(data, CmsContentHubResponse.class);
                                            // Each link is checked before use: a null response,
                                            // null or empty results, null metadata, or an empty
                                            // call value all leave phoneNumber unset. Only the
                                            // first result is read.
                                            if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null && !
                                                    cmsContentHubResponse.getResults().isEmpty()
                                                    && cmsContentHubResponse.getResults().get(0).getMetadata() != null &&
                                                    !TextUtils.isEmpty(cmsContentHubResponse.getResults().get(0).getMetadata()
                                                            .getCall())) {
                                                phoneNumber = cmsContentHubResponse.getResults().get(0).getMetadata().getCall();
                                                Log.d("Fetch PhoneNumber", "fetch Phone Number success");
                                            } else {
                                                Log.d("Fetch PhoneNumber", "Response null");
                                            }

                                        } else {
                                            Log.d("Fetch PhoneNumber", "Response null");
                                        }
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        // On failure phoneNumber stays null, so the call button
                                        // shows the error dialog.
                                        Log.d("Fetch PhoneNumber", "Response error");
                                    }

                                }));

                    }

                    @Override
                    protected void fail(Result.Error error) {
                        // If the store cannot be initialised, the content hub read is never made.
                        Log.d("Fetch PhoneNumber", ":InitializeJSONStore failed");
                    }
                }));
    }

    /**
     * Same two-step load as fetchPhoneNumber, using "connectivityGuideCollection" and the
     * "connectivityGuideData" key. Only whether results exist is kept, not their content.
     */
    private void fetchConnectivityGuide() {
        HashMap<String, SearchFieldType> indexes = new HashMap<>();
        indexes.put("connectivityGuideData", SearchFieldType.STRING);
        indexes.put("data", SearchFieldType.STRING);
        disposables.add(initializeJSONStore.create(InitializeJSONStore.Input.initialize(DisconnectedActivity.this, indexes,
                "connectivityGuideCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch Connectivity Guide", ":InitializeJSONStore Success");
                        disposables.add(getContentHubData.create(
                                GetContentHubData.Input.init(DisconnectedActivity.this, "connectivityGuideData",
                                        "connectivityGuideCollection"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<String>() {

                                    @Override
                                    protected void succeed(String data) throws JSONException {

                                        if (!TextUtils.isEmpty(data)) {
                                            Gson gson = new Gson();
                                            CmsContentHubResponse cmsContentHubResponse = gson.fromJson(data,
                                                    CmsContentHubResponse.class);
                                            if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null
                                                    && !cmsContentHubResponse.getResults().isEmpty()) {
                                                // Any non-empty results list counts as available;
                                                // for example, one result with no metadata still
                                                // sets the flag.
                                                isConnectivityGuideDataAvailable = true;
                                                Log.d("Fetch Connectivity Guide", "fetch ConnectivityGuide success");
                                            } else {
                                                Log.d("Fetch Connectivity Guide", "Response null");
                                            }
                                        } else {
                                            Log.d("Fetch Connectivity Guide", "Response null");
                                        }
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        Log.d("Fetch Connectivity Guide", "Response error");
                                    }

                                }));

                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch Connectivity Guide", ":InitializeJSONStore failed");
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same flag as the toolbar navigation path, so either way of leaving enables navigation to
        // the overview.
        ApplicationUtils.isNavigationAllowedToOverView.set(true);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super, so pending callbacks are not delivered to a destroyed activity.
        // RxJava disposes at once anything later added to a disposed CompositeDisposable.
        disposables.dispose();
        super.onDestroy();
    }
}
