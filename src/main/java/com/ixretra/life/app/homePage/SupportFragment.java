/*
 * Builds the home page's support screen. It has a content-driven service card, rows for profile,
 * settings, connectivity guide, feedback and a region-only lifestyle entry, and contact actions to
 * book a service, locate a site on a map or phone. After onCreate injects dependencies,
 * onCreateView finds the views, wires click handlers and calls initGetData, which resolves the
 * region and starts independent fetches. Each fetch initializes a JSONStore collection and then
 * reads content-hub JSON from it. The fetch callbacks store URLs, coordinates, a phone number and
 * an availability flag in fields and adjust row state, and the click handlers read those fields at
 * tap time, showing an error dialog while a value is still empty. Guests get a sign-in prompt
 * instead of signed-in-only screens, and this fragment receives that prompt's button callbacks.
 */
package com.ixretra.life.app.homePage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.ServiceCardActivity;
import com.ixretra.life.app.UpdateProfileActivity;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.homePage.Support.FeedbackActivity;
import com.ixretra.life.app.homePage.appSettings.AppSettingsActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.ultimatelifestyle.UltimateLifestyleActivity;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DialogListener so the guest sign-in prompt shown by several rows can call back into
 * OnPositiveButtonClick and OnNegativeButtonClick below.
 */
public class SupportFragment extends Fragment implements DialogListener {

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private HashMap<String, Coordinates> coordMap = new HashMap<>();
    private Map<String, String> map;
    private String country;
    /**
     * Region code in any letter case. It decides whether the lifestyle row shows and is appended,
     * uppercased, to the service-card analytics label. It remains unset when a signed-in user has
     * no local profile.
     */
    private String regionCode;
    /**
     * Coordinates start empty and change only when the locate-us fetch finds both values usable.
     * The locate click treats an empty value as unavailable and shows the error dialog.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Filled only by fetchPhoneNumber when the first result carries a call value. While empty, the
     * talk-to-us click shows an error and feedback receives an empty phoneNum extra.
     */
    private String phoneNumber = "";
    /**
     * Set by fetchBookServiceUrl from the first result's URL. While empty, the book-a-service
     * click shows the error dialog instead of opening the web view.
     */
    private String bookServiceUrl = "";
    /**
     * Becomes true once the connectivity-guide fetch returns at least one result, and the shown
     * code never sets it back to false. It stays false for guests because their fetch is skipped.
     */
    private boolean isConnectivityGuideDataAvailable = false;
    /**
     * Target of the service-card button. setServiceCardData sets it to a fixed registration
     * address for the default card, and to the first result's URL or to empty for fetched content.
     */
    private String serviceCardCtaUrl = "";

    /**
     * Both use cases are supplied by the component injection in onCreate. Every fetch method
     * dereferences them, so injection must happen before initGetData runs.
     */
    @Inject
    InitializeJSONStore initializeJSONStore;
    @Inject
    GetContentHubData getContentHubData;
    private AppCompatTextView tvFeedback, tvProfile, tvAppSettings, tvConnectivityGuide,
            tvUltimateLifestyle;
    private View dividerViewUltimateLifestyle;
    private CardView serviceCardView;
    private ImageView ivServiceCard;
    private CardView layoutCardStack;
    private ImageView ivCardStack;
    private TextView tvDesc;
    private TextView tvtitle;
    private Button serviceCardCtaButton;
    private ConstraintLayout talkToLayout, bookServiceLayout, locateLayout;
    private UserModel user;
    private Toolbar toolbar;
    private String mParam1;
    private String mParam2;

    public SupportFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the arguments bundle, which the framework keeps and restores with
     * the fragment, unlike constructor parameters.
     */
    public static SupportFragment newInstance(String param1, String param2) {
        SupportFragment fragment = new SupportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injects initializeJSONStore and getContentHubData through the application's component. This
     * runs before onCreateView, so the fetches started there find both fields set. It dereferences
     * getActivity() directly, so it expects the fragment to be attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((Application) getActivity().getApplication()).getAppComponent().inject(this);
    }

    /**
     * Inflates with attachToRoot false because the framework adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        // initViews must come first: initGetData sets visibility on views that initViews looks up,
        // and the fetch callbacks write to them later.
        initViews(view);
        initGetData();
        return view;
    }

    /**
     * Logs a screen view under SUPPORT on every resume, so returning from any screen launched here
     * counts again. It is skipped while detached.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            Analytics.getInstance().trackGoogleAnalyticsScreenEvent(getActivity(), "SUPPORT", SupportFragment.class.getSimpleName());
        }
    }

    /**
     * Resolves the region code, puts the lifestyle and contact rows into their starting state,
     * then starts the fetches. A signed-in user's region comes from the locally stored profile. A
     * guest's region comes from the RegionCode entry in the SharedPreferences file, with
     * SelectedRegion kept in country.
     */
    public void initGetData() {
        if (!LandingActivity.isGuestMode) {
            GetLocalProfile getLocalProfile = GetLocalProfile.Instance();
            user = getLocalProfile.getUser();
            if (user != null) {
                regionCode = user.getRegion();
                Log.d("regionCode", String.valueOf(regionCode));
            }
        } else {
            SharedPreferences preferences = getActivity().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            country = preferences.getString("SelectedRegion", null);
            regionCode = preferences.getString("RegionCode", null);

        }
        // Only the code sg, matched without case, shows the lifestyle row and its divider; any
        // other value, including null, hides both. The constant is on the left so a null
        // regionCode gives false instead of throwing.
        if ("sg".equalsIgnoreCase(regionCode)) {
            tvUltimateLifestyle.setVisibility(View.VISIBLE);
            dividerViewUltimateLifestyle.setVisibility(View.VISIBLE);
        } else {
            tvUltimateLifestyle.setVisibility(View.GONE);
            dividerViewUltimateLifestyle.setVisibility(View.GONE);
        }
        // Starting state before any callback: the locate row is hidden, and the book row is dimmed
        // and disabled. Neither works until its own fetch decides.
        handleLocateUsVisibility(false);
        handleBookAServiceLayoutVisibility(false);
        // Guests skip the connectivity-guide fetch, so the availability flag stays false for them;
        // their tap on that row shows the sign-in prompt anyway.
        if (!LandingActivity.isGuestMode)
            fetchConnectivityGuide();
        // Each remaining fetch is an independent subscription whose callbacks touch only its own
        // fields and views, so the order in which they complete does not affect the others.
        fetchServiceCardData();
        fetchLocateUsLatLong();
        fetchBookServiceUrl();
        fetchPhoneNumber();
    }

    /**
     * Looks up every view and attaches all click handlers. The handlers read the fetched fields
     * and LandingActivity.isGuestMode when tapped, not when attached, so they see later fetch
     * results and mode changes.
     */
    private void initViews(View view) {
        tvtitle = view.findViewById(R.id.tv_title);
        tvDesc = view.findViewById(R.id.tv_desc);
        serviceCardCtaButton = view.findViewById(R.id.button);
        layoutCardStack = view.findViewById(R.id.layout_card_stack);
        ivCardStack = view.findViewById(R.id.iv_card_stack);
        ivServiceCard = view.findViewById(R.id.iv_chapter);
        serviceCardView = view.findViewById(R.id.card_view);
        // Fills the card with the default resource texts and fixed registration URL at once, so it
        // has content before fetchServiceCardData replaces it. It must follow the card lookups
        // above because it writes to those views.
        setServiceCardData(null);
        tvProfile = view.findViewById(R.id.tv_support_profile);
        tvAppSettings = view.findViewById(R.id.tv_support_settings);
        tvConnectivityGuide = view.findViewById(R.id.tv_support_connectivity);
        bookServiceLayout = view.findViewById(R.id.layout_book_service);
        talkToLayout = view.findViewById(R.id.layout_talk_to_us);
        locateLayout = view.findViewById(R.id.layout_locate_us);
        tvFeedback = view.findViewById(R.id.tv_support_feedback);
        tvUltimateLifestyle = view.findViewById(R.id.tv_ultimate_lifestyle);
        dividerViewUltimateLifestyle = view.findViewById(R.id.ultimate_lifestyle_divider_view);
        // Tapping the card body, as opposed to its button, opens ServiceCardActivity for guests
        // and signed-in users alike.
        serviceCardView.setOnClickListener(v -> startActivity(new Intent(getActivity(), ServiceCardActivity.class)));
        serviceCardCtaButton.setOnClickListener(v -> {
            Log.d("ServiceCard CTA URL: ", String.valueOf(serviceCardCtaUrl));
            if (getActivity() == null)
                return;
            // The event label is the button text, an underscore and the uppercased region. Text
            // Register with region sg gives Register_SG, and a null region gives Register_. Only
            // the action, Guest or User, differs between the branches.
            if (LandingActivity.isGuestMode) {
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Support", "Guest", serviceCardCtaButton.getText().toString() + "_" + (regionCode != null ? regionCode.toUpperCase() : ""));
            } else {
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Support", "User", serviceCardCtaButton.getText().toString() + "_" + (regionCode != null ? regionCode.toUpperCase() : ""));
            }
            // An empty URL, for example from a fetched first result without one, shows the generic
            // error dialog instead of starting an ACTION_VIEW intent.
            if (!TextUtils.isEmpty(serviceCardCtaUrl)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(serviceCardCtaUrl)));
            } else {
                ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });
        // Guests get the sign-in prompt, whose buttons call back into this fragment. Signed-in
        // users open profile editing with isFromSupport set to true, launched for a result under
        // request code 2.
        tvProfile.setOnClickListener(view1 -> {
            if (LandingActivity.isGuestMode) {
                ApplicationUtils.showDialog(getActivity(), SupportFragment.this, getResources().getString(R.string.not_signed_up), getResources().getString(R.string.guest_alert_sub_title), getResources().getString(R.string.signin), getResources().getString(R.string.later));
            } else {
                Intent profileIntent = new Intent(getActivity(), UpdateProfileActivity.class);
                profileIntent.putExtra("isFromSupport", true);
                startActivityForResult(profileIntent, 2);
            }
        });

        tvAppSettings.setOnClickListener(view1 -> {
            if (!LandingActivity.isGuestMode) {
                startActivity(new Intent(getActivity(), AppSettingsActivity.class));
            } else {
                ApplicationUtils.showDialog(getActivity(), SupportFragment.this, getResources().getString(R.string.not_signed_up), getResources().getString(R.string.guest_alert_sub_title), getResources().getString(R.string.signin), getResources().getString(R.string.later));
            }
        });

        // Signed-in users open the guide only after fetchConnectivityGuide has reported results.
        // Before that, or if it found none or failed, they see the error dialog.
        tvConnectivityGuide.setOnClickListener(view1 -> {
            if (!LandingActivity.isGuestMode) {
                if (getActivity() != null) {
                    if (isConnectivityGuideDataAvailable)
                        startActivity(new Intent(getActivity(), ConnectivityGuideActivity.class));
                    else
                        ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
                }
            } else {
                ApplicationUtils.showDialog(getActivity(), SupportFragment.this, getResources().getString(R.string.not_signed_up), getResources().getString(R.string.guest_alert_sub_title), getResources().getString(R.string.signin), getResources().getString(R.string.later));
            }
        });
        // The event is logged before the URL check, so taps that end in the error dialog are
        // counted too. A failed fetch can leave the row enabled with an empty URL, and a tap then
        // reaches that dialog.
        bookServiceLayout.setOnClickListener(v -> {
            if (getActivity() != null) {
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Support", "Contact", "Book a service");
            }
            // The URL opens inside WebViewActivity through the url extra, not in an external
            // browser.
            if (!TextUtils.isEmpty(bookServiceUrl)) {
                Log.d("Book Service URL: ", bookServiceUrl);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", bookServiceUrl);
                startActivity(intent);
            } else {
                ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });
        // This row is not gated by guest mode. It can only be tapped when the region check in
        // initGetData has made it visible.
        tvUltimateLifestyle.setOnClickListener(v -> startActivity(new Intent(getActivity(), UltimateLifestyleActivity.class)));
        locateLayout.setOnClickListener(v -> {
            if (getActivity() != null) {
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Support", "Contact", "Locate us");
            }
            // Both coordinates must be non-empty, and they are joined with a comma into a loc
            // query: latitude 12.5 and longitude 45.25 give q=loc:12.5,45.25.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                String strUri = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude;
                Log.d("maps: ", strUri);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                // Restricting the intent to the Google Maps app makes resolveActivity return null
                // when that app is absent. In that case the tap does nothing and shows no dialog.
                intent.setPackage("com.google.android.apps.maps");
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            } else {
                ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });
        talkToLayout.setOnClickListener(v -> {
            if (getActivity() != null) {
                Analytics.getInstance().trackGoogleAnalyticsEvent(getActivity(), "Support", "Contact", "Talk to us");
            }
            // ACTION_DIAL with a tel URI only fills in the dialer, so no call permission is needed
            // and the user still places the call.
            if (!TextUtils.isEmpty(phoneNumber)) {
                Log.d("Phone: ", phoneNumber);
                Intent mobDialerIntent = new Intent(Intent.ACTION_DIAL);
                mobDialerIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(mobDialerIntent);
            } else {
                ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });
        // Passes phoneNumber as phoneNum even while it is still empty, since nothing here waits
        // for fetchPhoneNumber to finish.
        tvFeedback.setOnClickListener(view1 -> {
            if (!LandingActivity.isGuestMode) {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                intent.putExtra("phoneNum", phoneNumber);
                startActivity(intent);
            } else {
                ApplicationUtils.showDialog(getActivity(), SupportFragment.this, getResources().getString(R.string.not_signed_up), getResources().getString(R.string.guest_alert_sub_title), getResources().getString(R.string.signin), getResources().getString(R.string.later));
            }
        });
    }

    /**
     * Works in two steps. First it initializes serviceCardCollection with serviceCardData and data
     * as string search fields, and only on success reads the serviceCardData entry as JSON.
     * Non-empty results are sorted and handed to setServiceCardData. An empty, null or failed step
     * only logs, so the default card stays in place.
     */
    private void fetchServiceCardData() {
        // Returns early when detached, because the store is initialized with the activity as its
        // context.
        if (getActivity() == null)
            return;
        HashMap<String, SearchFieldType> collectionSearchFields = new HashMap<>();
        collectionSearchFields.put("serviceCardData", SearchFieldType.STRING);
        collectionSearchFields.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(getActivity(), collectionSearchFields, "serviceCardCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch serviceCard", ":InitializeJSONStore Success");
                        getContentHubData.create(GetContentHubData.Input.init(getActivity(), "serviceCardData", "serviceCardCollection"))
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<String>() {
                            @Override
                            protected void succeed(String data) throws JSONException {
                                if (!TextUtils.isEmpty(data)) {
                                    CmsContentHubResponse contentHubResponse = new Gson().fromJson(data, CmsContentHubResponse.class);
                                    if (contentHubResponse != null && contentHubResponse.getResults() != null && !contentHubResponse.getResults().isEmpty()) {
                                        Log.d("Fetch serviceCard", "fetch serviceCard success");
                                        // The sorted list replaces the response's results, so
                                        // setServiceCardData treats index 0 as the first card in
                                        // that order and index 1 as the stacked one.
                                        contentHubResponse.setResults(ApplicationUtils.sortContentHubResultsBasedOnOrder(contentHubResponse.getResults()));
                                        // Delivery is already on the main thread through
                                        // observeOn, where runOnUiThread runs the update at once.
                                        // The getActivity() check skips the update once the
                                        // fragment has detached.
                                        if (getActivity() != null)
                                            getActivity().runOnUiThread(() -> {
                                                setServiceCardData(contentHubResponse.getResults());
                                            });
                                    } else {
                                        Log.d("Fetch serviceCard", "Response null");
                                    }
                                } else {
                                    Log.d("Fetch serviceCard", "Response null");
                                }
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("Fetch serviceCard", "Response error");
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch serviceCard", ":InitializeJSONStore failed");
                    }
                });
    }

    /**
     * With a non-empty list whose first item is non-null, it shows that item's title, description,
     * CTA text, URL and header image, plus a stacked second image when more than one item exists.
     * Otherwise it restores the default resource texts and the fixed registration URL. That branch
     * leaves the button visibility and stack layout as they were.
     */
    private void setServiceCardData(List<com.ixretra.life.data.model.talktous.Result> contentHubResponse) {
        if (contentHubResponse != null && !contentHubResponse.isEmpty() && contentHubResponse.get(0) != null) {
            com.ixretra.life.data.model.talktous.Result result = contentHubResponse.get(0);
            tvtitle.setText(!TextUtils.isEmpty(result.getTitle()) ? result.getTitle() : "");
            tvDesc.setText(!TextUtils.isEmpty(result.getDescription()) ? result.getDescription() : "");
            // Reset first so a result without a URL clears whatever was set earlier, including the
            // default; the button then leads to the error dialog.
            serviceCardCtaUrl = "";
            if (!TextUtils.isEmpty(result.getUrl())) {
                serviceCardCtaUrl = result.getUrl();
            }
            // The button is shown only when the metadata carries CTA text. Without it the button
            // is hidden even if a URL is present.
            if (result.getMetadata() != null && !TextUtils.isEmpty(result.getMetadata().getCta())) {
                serviceCardCtaButton.setVisibility(View.VISIBLE);
                serviceCardCtaButton.setText(result.getMetadata().getCta());
            } else {
                serviceCardCtaButton.setVisibility(View.GONE);
            }
            // Loads asynchronously, with the same drawable as placeholder and error image. fit()
            // waits for the view to be measured before scaling and center-cropping. With an empty
            // URL the view keeps its previous image.
            if (!TextUtils.isEmpty(result.getHeaderImageUrl())) {
                Picasso.get()
                        .load(result.getHeaderImageUrl())
                        .placeholder(R.drawable.ic_product_register)
                        .error(R.drawable.ic_product_register)
                        .fit()
                        .centerCrop()
                        .into(ivServiceCard);
            }
            // Two or more items show the stack layer with the second item's image: three results
            // put results[1] behind the card, and a single result hides the layer. Items past the
            // second are not displayed.
            if (contentHubResponse.size() > 1) {
                layoutCardStack.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(contentHubResponse.get(1).getHeaderImageUrl())) {
                    Picasso.get()
                            .load(contentHubResponse.get(1).getHeaderImageUrl())
                            .placeholder(R.drawable.ic_product_register)
                            .error(R.drawable.ic_product_register)
                            .fit()
                            .centerCrop()
                            .into(ivCardStack);
                }
            } else {
                layoutCardStack.setVisibility(View.GONE);
            }
        } else {
            tvtitle.setText(R.string.support_card_title);
            tvDesc.setText(R.string.support_card_desc);
            serviceCardCtaButton.setText(R.string.support_card_register);
            // Dereferences getActivity(), so this branch expects the fragment to be attached,
            // which holds when it is called from initViews during onCreateView.
            SharedPreferences preferences = getActivity().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            preferences.getString("RegionCode", "");
            serviceCardCtaUrl = "https://www.appliance-brand.example/support/register-warranty/?utm_source=app";
        }
    }

    /**
     * Uses the same two-step read against contactUsCollection with key contactUsData. phoneNumber
     * is set only when the first result's metadata has a non-empty call value. Every other outcome
     * only logs, so an earlier number is kept and an unset one stays empty.
     */
    private void fetchPhoneNumber() {
        if (getActivity() == null)
            return;
        HashMap<String, SearchFieldType> collectionSearchFields = new HashMap<>();
        collectionSearchFields.put("contactUsData", SearchFieldType.STRING);
        collectionSearchFields.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(getActivity(), collectionSearchFields, "contactUsCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch PhoneNumber", ":InitializeJSONStore Success");
                        getContentHubData.create(GetContentHubData.Input.init(getActivity(), "contactUsData", "contactUsCollection"))
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<String>() {
                            @Override
                            protected void succeed(String data) throws JSONException {
                                if (!TextUtils.isEmpty(data)) {
                                    CmsContentHubResponse contentHubResponse = new Gson().fromJson(data, CmsContentHubResponse.class);
                                    // The conditions run left to right, so get(0) and
                                    // getMetadata() are reached only after the list is known to be
                                    // non-null and non-empty.
                                    if (contentHubResponse != null && contentHubResponse.getResults() != null && !contentHubResponse.getResults().isEmpty() && contentHubResponse.getResults().get(0).getMetadata() != null && !TextUtils.isEmpty(contentHubResponse.getResults().get(0).getMetadata().getCall())) {
                                        phoneNumber = contentHubResponse.getResults().get(0).getMetadata().getCall();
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
                                Log.d("Fetch PhoneNumber", "Response error");
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch PhoneNumber", ":InitializeJSONStore failed");
                    }
                });
    }

    /**
     * Uses the same two-step read against locateUsCollection with key locateUsData. Coordinates
     * are stored and the row shown only when both metadata values are non-empty and not na in any
     * case; blank or na values hide the row. Failures and responses without metadata show the row
     * with coordinates unchanged, so an empty pair makes a tap show the error dialog.
     */
    private void fetchLocateUsLatLong() {
        if (getActivity() == null)
            return;
        HashMap<String, SearchFieldType> collectionSearchFields = new HashMap<>();
        collectionSearchFields.put("locateUsData", SearchFieldType.STRING);
        collectionSearchFields.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(getActivity(), collectionSearchFields, "locateUsCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch LocateUs", ":InitializeJSONStore Success");
                        getContentHubData.create(GetContentHubData.Input.init(getActivity(), "locateUsData", "locateUsCollection"))
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<String>() {
                            @Override
                            protected void succeed(String data) throws JSONException {
                                if (!TextUtils.isEmpty(data)) {
                                    CmsContentHubResponse contentHubResponse = new Gson().fromJson(data, CmsContentHubResponse.class);
                                    if (contentHubResponse != null && contentHubResponse.getResults() != null && !contentHubResponse.getResults().isEmpty() && contentHubResponse.getResults().get(0).getMetadata() != null) {
                                        Log.d("Fetch LocateUs", "fetch Phone Number success");
                                        // Either coordinate blank or na hides the row, so latitude
                                        // 12.5 with longitude NA hides it and leaves the stored
                                        // coordinates as they were. TextUtils.isEmpty is true for
                                        // null, so the equalsIgnoreCase calls are never reached
                                        // with a null value.
                                        if (TextUtils.isEmpty(contentHubResponse.getResults().get(0).getMetadata().getLatitude()) || TextUtils.isEmpty(contentHubResponse.getResults().get(0).getMetadata().getLongitude()) || contentHubResponse.getResults().get(0).getMetadata().getLongitude().equalsIgnoreCase("na") || contentHubResponse.getResults().get(0).getMetadata().getLatitude().equalsIgnoreCase("na")) {
                                            Log.d("Fetch LocateUs", "is not applicable");
                                            handleLocateUsVisibility(false);
                                        } else {
                                            Log.d("Fetch LocateUs", "is applicable");
                                            latitude = contentHubResponse.getResults().get(0).getMetadata().getLatitude();
                                            longitude = contentHubResponse.getResults().get(0).getMetadata().getLongitude();
                                            handleLocateUsVisibility(true);
                                        }
                                        Log.d("Fetch LocateUs", "fetch Phone Number success");
                                    } else {
                                        // A result without metadata shows the row anyway, the same
                                        // as the empty and failed cases below.
                                        handleLocateUsVisibility(true);
                                        Log.d("Fetch LocateUs", "Response null");
                                    }
                                } else {
                                    handleLocateUsVisibility(true);
                                    Log.d("Fetch LocateUs", "Response null");
                                }
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                handleLocateUsVisibility(true);
                                Log.d("Fetch LocateUs", "Response error");
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        handleLocateUsVisibility(true);
                        Log.d("Fetch LocateUs", ":InitializeJSONStore failed");
                    }
                });
    }

    /**
     * Hiding uses GONE, so the row also gives up its layout space instead of leaving a blank gap.
     */
    private void handleLocateUsVisibility(boolean isVisible) {
        if (isVisible)
            locateLayout.setVisibility(View.VISIBLE);
        else
            locateLayout.setVisibility(View.GONE);
    }

    /**
     * Handles named messages: exit finishes the host activity, which requires the fragment to be
     * attached. The method returns null for every name.
     */
    public Object onMessage(String name, Object arguments) {

        if ("onReceivedError".equals(name)) {
            JSONObject errorParams = (JSONObject) arguments;

        } else if ("exit".equals(name)) {
            getActivity().finish();

        }
        return null;
    }

    /**
     * Uses the same two-step read against connectivityGuideCollection with key
     * connectivityGuideData. The content itself is not kept here. Only a non-empty results list
     * matters, and it sets isConnectivityGuideDataAvailable for the connectivity row's click.
     */
    private void fetchConnectivityGuide() {
        if (getActivity() == null)
            return;
        HashMap<String, SearchFieldType> collectionSearchFields = new HashMap<>();
        collectionSearchFields.put("connectivityGuideData", SearchFieldType.STRING);
        collectionSearchFields.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(getActivity(), collectionSearchFields, "connectivityGuideCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch Connectivity Guide", ":InitializeJSONStore Success");
                        getContentHubData.create(GetContentHubData.Input.init(getActivity(), "connectivityGuideData", "connectivityGuideCollection"))
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<String>() {
                            @Override
                            protected void succeed(String data) throws JSONException {
                                if (!TextUtils.isEmpty(data)) {
                                    CmsContentHubResponse contentHubResponse = new Gson().fromJson(data, CmsContentHubResponse.class);
                                    if (contentHubResponse != null && contentHubResponse.getResults() != null && !contentHubResponse.getResults().isEmpty()) {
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
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch Connectivity Guide", ":InitializeJSONStore failed");
                    }
                });
    }

    /**
     * Positive button of the guest prompt. It opens LandingActivity with FLAG_ACTIVITY_CLEAR_TOP,
     * so if that activity is already in the task, the activities above it are finished and it
     * comes to the front.
     */
    @Override
    public void OnPositiveButtonClick() {
        Intent intent = new Intent(getActivity(), LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The negative button of the guest prompt needs no action from this fragment.
     */
    @Override
    public void OnNegativeButtonClick() {

    }

    /**
     * Uses the same two-step read against bookServiceCollection with key bookServiceData. A first
     * result with a URL stores it and enables the row, and one without a URL disables the row.
     * Empty responses and either failure enable the row with bookServiceUrl unchanged, so a tap
     * opens any stored URL or shows the error dialog.
     */
    private void fetchBookServiceUrl() {
        if (getActivity() == null)
            return;
        HashMap<String, SearchFieldType> collectionSearchFields = new HashMap<>();
        collectionSearchFields.put("bookServiceData", SearchFieldType.STRING);
        collectionSearchFields.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(getActivity(), collectionSearchFields, "bookServiceCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch BookService URL", ":InitializeJSONStore Success");
                        getContentHubData.create(GetContentHubData.Input.init(getActivity(), "bookServiceData", "bookServiceCollection"))
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<String>() {
                            @Override
                            protected void succeed(String data) throws JSONException {
                                if (!TextUtils.isEmpty(data)) {
                                    CmsContentHubResponse contentHubResponse = new Gson().fromJson(data, CmsContentHubResponse.class);
                                    if (contentHubResponse != null && contentHubResponse.getResults() != null && !contentHubResponse.getResults().isEmpty()) {
                                        Log.d("Fetch BookService URL", "fetch BookService URL success");
                                        if (TextUtils.isEmpty(contentHubResponse.getResults().get(0).getUrl())) {
                                            Log.d("Fetch BookService URL", "is not applicable");
                                            handleBookAServiceLayoutVisibility(false);
                                        } else {
                                            Log.d("Fetch BookService URL", "is applicable");
                                            // Enabling before storing the URL is harmless because
                                            // both lines run on the main thread, where no click
                                            // can be handled in between.
                                            handleBookAServiceLayoutVisibility(true);
                                            bookServiceUrl = contentHubResponse.getResults().get(0).getUrl();
                                        }
                                    } else {
                                        Log.d("Fetch BookService URL", "Response null");
                                        handleBookAServiceLayoutVisibility(true);
                                    }
                                } else {
                                    Log.d("Fetch BookService URL", "Response null");
                                    handleBookAServiceLayoutVisibility(true);
                                }
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("Fetch BookService URL", "Response error");
                                handleBookAServiceLayoutVisibility(true);
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch BookService URL", ":InitializeJSONStore failed");
                        handleBookAServiceLayoutVisibility(true);
                    }
                });
    }

    /**
     * Disabled means half alpha and setEnabled(false), so the row stays visible and in place but
     * does not trigger its click handler. Enabled restores full alpha.
     */
    private void handleBookAServiceLayoutVisibility(boolean isEnabled) {
        if (isEnabled) {
            bookServiceLayout.setAlpha(1f);
            bookServiceLayout.setEnabled(true);
        } else {
            bookServiceLayout.setAlpha(0.5f);
            bookServiceLayout.setEnabled(false);
        }
    }
}
