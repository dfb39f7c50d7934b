/*
 * Fetches several content hub payloads for a language and market and caches each raw response body
 * as text in its own JSON Store collection. Each topic has a call method and a save method. The
 * call method subscribes to a use case's ResponseBody stream and reads the body into a string in
 * onNext. The save method then initializes a collection with two string search fields and, only if
 * that succeeds, saves the text under the topic's key. callCmsApi starts every topic, and both
 * public methods read the static LandingActivity.isGuestMode flag to skip the connectivity guide
 * and appliance explore content. Failures are only logged, and nothing is reported back to the
 * caller.
 */
package com.ixretra.life.domain.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveContentHubData;
import com.ixretra.life.domain.usecase.contenthub.BlenderUserManualUseCase;
import com.ixretra.life.domain.usecase.contenthub.BookServiceUseCase;
import com.ixretra.life.domain.usecase.contenthub.ConnectivityGuideUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetContactUsUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetDiscoverProductsExploreUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetExploreApplianceContentUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetLocateUsLatLongUseCase;
import com.ixretra.life.domain.usecase.contenthub.ServiceCardUseCase;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.worklight.jsonstore.database.SearchFieldType;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;

/**
 * Keeps no state of its own beyond the injected use cases. Results reach the rest of the app only
 * through the JSON Store collections written here, so callers learn of success by reading those
 * collections later.
 */
public class CmsContentHubApiManager {
    /**
     * Used only inside an initialize success callback, so a save never runs against a collection
     * whose initialization failed.
     */
    @Inject
    SaveContentHubData saveContentHubData;
    @Inject
    GetDiscoverProductsExploreUseCase discoverProductsExploreUseCase;
    @Inject
    ServiceCardUseCase serviceCardUseCase;
    @Inject
    BookServiceUseCase bookServiceUseCase;
    @Inject
    ConnectivityGuideUseCase connectivityGuideUseCase;
    @Inject
    BlenderUserManualUseCase blenderUserManualUseCase;
    @Inject
    GetContactUsUseCase getContactUsUseCase;
    @Inject
    GetLocateUsLatLongUseCase getLocateUsLatLongUseCase;
    @Inject
    GetExploreApplianceContentUseCase exploreApplianceContentUseCase;
    /**
     * Called once for every payload before its save, so each refresh initializes the collection
     * again with the same two search fields.
     */
    @Inject
    InitializeJSONStore initializeJSONStore;

    /**
     * The fields are filled by javax.inject field injection after this constructor runs, so an
     * instance built with plain new has null use cases and would fail on the first call.
     */
    @Inject
    public CmsContentHubApiManager() {
    }

    /**
     * Starts the six topics every user gets, passing languageCode and marketCode through unchanged
     * with the fixed brand string "Ixretra" as the third argument. No request here depends on
     * another's result, so the order only affects when each one starts.
     */
    public void callCmsApi(Context context, String languageCode, String marketCode) {
        callLocateUsApi(context, languageCode, marketCode);
        callContactUsApi(context, languageCode, marketCode);
        callBookServiceApi(context, languageCode, marketCode);
        callServiceCardApi(context, languageCode, marketCode);
        callDiscoverProductApi(context, languageCode, marketCode);
        callBlenderUserManualApi(context, languageCode, marketCode);
        // The guest flag is read at call time, so guests never fetch the connectivity guide or
        // appliance explore content, and nothing is written to those two collections in that case.
        if (!LandingActivity.isGuestMode) {
            callConnectivityGuideApi(context, languageCode, marketCode);
            initiateApplianceExploreContentApi(context, languageCode, marketCode);
        }
    }

    /**
     * Lets a caller refresh only the appliance explore content, for example after the appliance
     * list changes, under the same guest mode rule as callCmsApi.
     */
    public void callApplianceExploreContentApi(Context context, String languageCode, String marketCode) {
        if (!LandingActivity.isGuestMode) {
            initiateApplianceExploreContentApi(context, languageCode, marketCode);
        }
    }


    private void callDiscoverProductApi(Context context, String languageCode, String marketCode) {
        // The Disposable from onSubscribe is not kept, so nothing in this class can cancel the
        // request once it starts. The same pattern repeats in every call method below.
        discoverProductsExploreUseCase.getDiscoverProducts(languageCode, marketCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Log.d("Fetch Discover Products", "Api Success");
                try {
                    // ResponseBody.string() reads the whole body into memory and can be consumed
                    // only once. Its IOException, and any exception thrown while setting up the
                    // save chain, is caught and printed here rather than reaching onError.
                    saveDiscoverProductDataToJSONStore(context, responseBody.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Fetch Discover Products", "Api Failure");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Registers "discoverProductsData" and "data" as string search fields on
     * "discoverProductsCollection", then saves the text under the "discoverProductsData" key. The
     * key passed to the save matches the first search field name, and every save method below
     * follows this same pairing.
     */
    private void saveDiscoverProductDataToJSONStore(Context context, String discoverProductsData) {
        final String discoverProduct = "discoverProductsData";
        final String collectionName = "discoverProductsCollection";
        HashMap<String, SearchFieldType> options = new HashMap<>();
        options.put(discoverProduct, SearchFieldType.STRING);
        options.put("data", SearchFieldType.STRING);
        // observeOn moves both the initialize result and the nested save result onto the Android
        // main thread, so the succeed and fail callbacks run there whatever thread the use case
        // worked on.
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, options, collectionName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch Discover Products", ":InitializeJSONStore Success");
                        // The save is nested inside the initialize success callback to enforce
                        // order: initialize first, then save. A failed initialize goes to fail
                        // below and skips the save entirely.
                        saveContentHubData.create(SaveContentHubData.Input.init(context, discoverProductsData, discoverProduct, collectionName)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("Fetch Discover Products", "discoverProductsJsonStore: Data saved Successfully");
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("Fetch Discover Products", "discoverProductsJsonStore: Data failed to save");
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch Discover Products", ":InitializeJSONStore failed");
                    }
                });
    }

    private void callServiceCardApi(Context context, String languageCode, String marketCode) {
        // Follows the same fetch-then-save path as discover products, with the raw body routed to
        // saveServiceCardDataToJsonStore.
        serviceCardUseCase.getServiceCard(languageCode, marketCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Log.d("Fetch Service Card", "Api success");
                try {
                    saveServiceCardDataToJsonStore(context, responseBody.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Fetch Service Card", "Api Failure");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void saveServiceCardDataToJsonStore(Context context, String serviceCardData) {
        // The local variable connectivityGuide holds the service card key "serviceCardData". It is
        // both the first search field name and the save key for "serviceCardCollection", so
        // changing it changes both together.
        final String connectivityGuide = "serviceCardData";
        final String collectionName = "serviceCardCollection";
        HashMap<String, SearchFieldType> options = new HashMap<>();
        options.put(connectivityGuide, SearchFieldType.STRING);
        options.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, options, collectionName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch serviceCard", ":InitializeJSONStore Success");
                        saveContentHubData.create(SaveContentHubData.Input.init(context, serviceCardData, connectivityGuide, collectionName)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("Fetch serviceCard", "serviceCardJsonStore: Data saved Successfully");
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("Fetch serviceCard", "serviceCardJsonStore: Data failed to save");
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch serviceCard", ":InitializeJSONStore failed");
                    }
                });
    }

    private void callConnectivityGuideApi(Context context, String languageCode, String marketCode) {
        // Reached from callCmsApi only when isGuestMode is false. Its body goes to the
        // "connectivityGuideCollection" save below.
        connectivityGuideUseCase.getConnectivityGuideUrl(languageCode, marketCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Log.d("Fetch Connectivity Guide URL", "Api success");
                try {
                    saveConnectivityGuideDataToJsonStore(context, responseBody.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Fetch Connectivity Guide URL", "Api Failure");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the key "connectivityGuideData" for both the search field and the save, on
     * "connectivityGuideCollection". The init, then save, order is the same as in
     * saveDiscoverProductDataToJSONStore.
     */
    private void saveConnectivityGuideDataToJsonStore(Context context, String connectivityGuideData) {
        final String connectivityGuide = "connectivityGuideData";
        final String collectionName = "connectivityGuideCollection";
        HashMap<String, SearchFieldType> options = new HashMap<>();
        options.put(connectivityGuide, SearchFieldType.STRING);
        options.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, options, collectionName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch connectivityGuide URL", ":InitializeJSONStore Success");
                        saveContentHubData.create(SaveContentHubData.Input.init(context, connectivityGuideData, connectivityGuide, collectionName)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("Fetch connectivityGuide URL", "connectivityGuideJsonStore: Data saved Successfully");
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("Fetch connectivityGuide URL", "connectivityGuideJsonStore: Data failed to save");
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch connectivityGuide URL", ":InitializeJSONStore failed");
                    }
                });
    }

    private void callBookServiceApi(Context context, String languageCode, String marketCode) {
        // Fetches the book service content. Its failure log uses "Api failed", so log searches for
        // "Api Failure" will not match this topic.
        bookServiceUseCase.bookServiceUrl(languageCode, marketCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Log.d("Fetch Book Service URL", "Api success");
                try {
                    saveBookServiceDataToJsonStore(context, responseBody.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Fetch Book Service URL", "Api failed");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Stores the book service text under the key "bookServiceData" in "bookServiceCollection",
     * after the collection is initialized with that key and "data" as string fields.
     */
    private void saveBookServiceDataToJsonStore(Context context, String bookServiceData) {
        final String bookService = "bookServiceData";
        final String collectionName = "bookServiceCollection";
        HashMap<String, SearchFieldType> options = new HashMap<>();
        options.put(bookService, SearchFieldType.STRING);
        options.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, options, collectionName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch Book Service URL", ":InitializeJSONStore Success");
                        saveContentHubData.create(SaveContentHubData.Input.init(context, bookServiceData, bookService, collectionName)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("Fetch Book Service URL", "BookServiceJsonStore: Data saved Successfully");
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("Fetch Book Service URL", "BookServiceJsonStore: Data failed to save");
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch Book Service URL", ":InitializeJSONStore failed");
                    }
                });
    }

    private void callBlenderUserManualApi(Context context, String languageCode, String marketCode) {
        // Fetches the blender user manual content and passes the raw body to
        // saveBlenderUserManualDataToJsonStore.
        blenderUserManualUseCase.blenderUserManualUrl(languageCode, marketCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Log.d("Fetch blenderUserManual URL", "Api success");
                try {
                    saveBlenderUserManualDataToJsonStore(context, responseBody.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Fetch blenderUserManual URL", "Api failed");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Stores under "blenderUserManualData" in "blenderUserManualCollection". Its log tag adds
     * "Data" to the tag used by the call method, so the two stages log under different tags.
     */
    private void saveBlenderUserManualDataToJsonStore(Context context, String blenderUserManualData) {
        final String blenderUserManual = "blenderUserManualData";
        final String collectionName = "blenderUserManualCollection";
        HashMap<String, SearchFieldType> options = new HashMap<>();
        options.put(blenderUserManual, SearchFieldType.STRING);
        options.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, options, collectionName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch blenderUserManualData URL", ":InitializeJSONStore Success");
                        saveContentHubData.create(SaveContentHubData.Input.init(context, blenderUserManualData, blenderUserManual, collectionName)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("Fetch blenderUserManualData URL", "blenderUserManualData: Data saved Successfully");
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("Fetch blenderUserManualData URL", "blenderUserManualData: Data failed to save");
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch blenderUserManualData URL", ":InitializeJSONStore failed");
                    }
                });
    }

    private void callContactUsApi(Context context, String languageCode, String marketCode) {
        // Fetches the contact us content. All of its logs use the tag "Fetch PhoneNumber", not a
        // contact-us tag.
        getContactUsUseCase.getContact(languageCode, marketCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Log.d("Fetch PhoneNumber", "Api success");
                try {
                    saveContactUsDataToJsonStore(context, responseBody.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Fetch PhoneNumber", "Api failed");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The variable talkToUs holds the key "contactUsData". That key is used for the search field
     * and for the save into "contactUsCollection".
     */
    private void saveContactUsDataToJsonStore(Context context, String talkToUsData) {
        final String talkToUs = "contactUsData";
        final String collectionName = "contactUsCollection";
        HashMap<String, SearchFieldType> options = new HashMap<>();
        options.put(talkToUs, SearchFieldType.STRING);
        options.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, options, collectionName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch PhoneNumber", ":InitializeJSONStore Success");
                        saveContentHubData.create(SaveContentHubData.Input.init(context, talkToUsData, talkToUs, collectionName)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("Fetch PhoneNumber", "ContactUsJsonStore: Data saved Successfully");
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("Fetch PhoneNumber", "ContactUsJsonStore: Data failed to save");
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
     * Call the Locate Us service and save its data to JsonStore
     */
    private void callLocateUsApi(Context context, String languageCode, String marketCode) {
        getLocateUsLatLongUseCase.getLocateUsLatLong(languageCode, marketCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Log.d("Fetch LocateUS", "Api success");
                try {
                    // As in the other topics, a body read or save setup exception is only printed,
                    // and nothing is stored for Locate Us on that run.
                    saveLocateUsDataToJsonStore(context, responseBody.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Fetch LocateUS", "Api failed");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Stores under "locateUsData" in "locateUsCollection", with the same two string search fields
     * and the same init, then save, chain.
     */
    private void saveLocateUsDataToJsonStore(Context context, String locateUsData) {
        final String locateUs = "locateUsData";
        final String collectionName = "locateUsCollection";
        HashMap<String, SearchFieldType> options = new HashMap<>();
        options.put(locateUs, SearchFieldType.STRING);
        options.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, options, collectionName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch LocateUS", ":InitializeJSONStore Success");
                        saveContentHubData.create(SaveContentHubData.Input.init(context, locateUsData, locateUs, collectionName)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("Fetch LocateUS", "LocateUsJsonStore: Data saved successfully");
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("Fetch LocateUS", "LocateUsJsonStore: Data failed to save");
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch LocateUS", ":InitializeJSONStore failed");
                    }
                });
    }

    /**
     * Merges registered appliances from the local profile and the delta profile. It builds a set
     * of pnc values for the request and a list of the accepted appliances, whose size decides
     * whether to call. Example: local has A (onBoarded, pnc 1) and B (another status, pnc 2), and
     * delta has C (null status, pnc 3) and D (onBoarded, pnc 1). The list then holds A, C and D,
     * the set holds 1 and 3, and the request is made.
     */
    private void initiateApplianceExploreContentApi(Context context, String languageCode, String marketCode) {
        UserModel user = GetLocalProfile.Instance().getUser();
        DeltaModel deltaModel = GetDeltaProfile.Instance().getUser();
        ArrayList<AllTypeAppliances> allTypeAppliances = new ArrayList<>();
        HashSet<String> pncList = new HashSet<>();
        ArrayList<AllTypeAppliances> onBoardApplianceList = new ArrayList<>();

        // With no local user this block is skipped, but the delta profile below is still checked
        // on its own.
        if (user != null) {
            if (user.getRegisteredAppliances() != null) {
                // Replaces the empty list created above, so the loop walks the profile's own list.
                allTypeAppliances = user.getRegisteredAppliances();

                if (allTypeAppliances != null && allTypeAppliances.size() > 0) {
                    for (int i = 0; i < allTypeAppliances.size(); i++) {
                        // Comparing from the literal side means a null status here is simply
                        // skipped. Only an exact, case-sensitive "onBoarded" is accepted from the
                        // local profile.
                        if ("onBoarded".equals(allTypeAppliances.get(i).getOnBoardStatus())) {
                            pncList.add(allTypeAppliances.get(i).getPnc());
                            onBoardApplianceList.add(allTypeAppliances.get(i));

                        }
                    }
                }
            }
        }
        // Reuses allTypeAppliances for the delta list. The appliances found from the local profile
        // stay in pncList and onBoardApplianceList, and delta entries are added to them.
        if (deltaModel != null) {
            allTypeAppliances = deltaModel.getRegisteredAppliances();
            if (allTypeAppliances != null && allTypeAppliances.size() > 0) {
                for (int i = 0; i < allTypeAppliances.size(); i++) {
                    // The delta profile accepts appliances whose status is exactly "onBoarded". It
                    // also accepts those whose status is null, while a non-null status of any
                    // other value excludes the appliance.
                    if(allTypeAppliances.get(i).getOnBoardStatus() != null){
                        if (allTypeAppliances.get(i).getOnBoardStatus().equals("onBoarded")) {
                            pncList.add(allTypeAppliances.get(i).getPnc());
                            onBoardApplianceList.add(allTypeAppliances.get(i));

                        }
                    }else{
                        // Null-status delta entries are accepted here. This differs from the local
                        // profile loop, which ignores them.
                        pncList.add(allTypeAppliances.get(i).getPnc());
                        onBoardApplianceList.add(allTypeAppliances.get(i));
                    }
                }
            }
        }

        // Only the list size is checked. Whenever the list is non-empty, pncList has at least one
        // entry, although duplicates across profiles make the list longer than the set.
        if (onBoardApplianceList.size() > 0) {
            Log.d("Fetch Explore Appliance Content", "OnBoarded Appliance greater than 0)");
            callExploreApplianceContentApi(context, languageCode, marketCode, pncList);
        } else
            Log.d("Fetch Explore Appliance Content", "No OnBoarded Appliance Avaiable)");
    }

    private void callExploreApplianceContentApi(Context context, String languageCode, String marketCode, HashSet<String> pncList) {
        // Joins the pnc values with commas, for example a set of 1 and 3 becomes "1,3" or "3,1".
        // HashSet iteration order is not fixed, so the same appliances may produce a differently
        // ordered string.
        String pnc = TextUtils.join(",", pncList);
        Log.d("Fetch Explore Appliance Content ", "pnc ->" + pnc);
        // Sends the joined pnc string as the fourth argument after the same language, market and
        // brand values used by the other topics.
        exploreApplianceContentUseCase.getExploreApplianceContent(languageCode, marketCode, "Ixretra", pnc).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Log.d("Fetch Explore Appliance Content", "Api Success");
                try {
                    saveExploreApplianceContentDataToJSONStore(context, responseBody.string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Fetch Explore Appliance Content", "Api Failure");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Stores the explore appliance content under "exploreApplianceContentData" in
     * "exploreApplianceContentCollection". Each run saves a response for the current pnc set; when
     * no appliance qualifies, the request is not made and nothing is written here.
     */
    private void saveExploreApplianceContentDataToJSONStore(Context context, String exploreApplianceData) {
        final String exploreApplianceName = "exploreApplianceContentData";
        final String collectionName = "exploreApplianceContentCollection";
        HashMap<String, SearchFieldType> options = new HashMap<>();
        options.put(exploreApplianceName, SearchFieldType.STRING);
        options.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, options, collectionName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        Log.d("Fetch Explore Appliance Content", ":InitializeJSONStore Success");
                        saveContentHubData.create(SaveContentHubData.Input.init(context, exploreApplianceData, exploreApplianceName, collectionName)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("Fetch Explore Appliance Content", "JsonStore: Data saved Successfully");
                            }

                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("Fetch Explore Appliance Content", "JsonStore: Data failed to save");
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Fetch Explore Appliance Content", ":InitializeJSONStore failed");
                    }
                });
    }

}
