/*
 * Decides which screen follows the splash screen, based on the session and profile stored on the
 * device and on network state. onCreate sets up the client and challenge handler, then
 * launchSplash opens the local JSONStore collections and loads the saved user, going to
 * HomePageActivity when a profile is found and to getUserRegion otherwise. getUserRegion chooses
 * between LandingActivity and RegionLanguageActivity from the stored region. While the home screen
 * opens, fetchCloudantData, fetchDeltaData and the Asir login run as fire-and-forget chains that
 * only log or fill shared singletons. Each step is a use case observable whose ResultConsumer
 * callback starts the next step, so order comes from nesting, not from sequential statements.
 */
package com.ixretra.life.app.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.regionLanguage.RegionLanguageActivity;
import com.ixretra.life.connectivity.utils.AsirUtils;
import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.data.model.appupdate.AppUpdateResponse;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Response.AsirAccessTokenResponse;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.UserRegionModel;
import com.ixretra.life.domain.usecase.JSONStore.GetDeltaData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.contenthub.AppUpdateUseCase;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetUser;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.GetUserRegion;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.AppUpdateEvent;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.google.gson.Gson;
import com.worklight.androidgap.api.WL;
import com.worklight.jsonstore.database.SearchFieldType;
import com.worklight.wlclient.api.WLClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

/**
 * Holds no state besides the injected use cases and the application context, and each navigation
 * path ends in a startActivity call, with finish or task-clearing flags so this screen does not
 * stay on the back stack.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Fetches the app update descriptor used by callAppUpdateContentApi, which runs on every
     * launch whatever the network state.
     */
    @Inject
    AppUpdateUseCase appUpdateUseCase;
    /**
     * Used only as a gate in both launchSplash branches: its Boolean success lets the chain go on
     * to loadUserProfile, and its failure sends the user to getUserRegion.
     */
    @Inject
    GetUser getUser;
    /**
     * Reads the remote profile; used both to refresh a loaded local profile in fetchCloudantData
     * and to recover when no local profile can be loaded.
     */
    @Inject
    GetUserProfile getUserProfile;
    /**
     * Writes a profile as a new document; fetchCloudantData uses it only when
     * LoadUserProfile.documentId is null.
     */
    @Inject
    SaveUserProfile saveUserProfile;
    /**
     * Reads the locally stored profile; its success is what sends a returning user to the home
     * screen.
     */
    @Inject
    LoadUserProfile loadUserProfile;
    /**
     * Overwrites the existing profile document; chosen over saveUserProfile whenever
     * LoadUserProfile.documentId is set.
     */
    @Inject
    UpdateUserProfile updateUserProfile;
    /**
     * Loads the delta data placed in GetDeltaProfile by fetchDeltaData.
     */
    @Inject
    GetDeltaData getDeltaData;
    /**
     * Opens a named JSONStore collection with the given search fields; every read in this class is
     * nested inside its success callback so the collection exists first.
     */
    @Inject
    InitializeJSONStore initializeJSONStore;
    /**
     * Reads the stored region and language; its success decides between the landing screen and the
     * region picker.
     */
    @Inject
    GetUserRegion getUserRegion;
    /**
     * Injected but not called anywhere in this class.
     */
    @Inject
    LoginUser loginUser;

    /**
     * Returns the session token, nickname and user id that AsirUtils needs to log in; called only
     * for users whose profile reports Asir appliances.
     */
    @Inject
    GetAsirAccessToken getAsirAccessToken;

    /**
     * Application context set in onCreate before launchSplash runs; it is the context passed to
     * the JSONStore and use case inputs, while activity-bound calls use SplashActivity.this.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ((Application) getApplication()).getAppComponent().inject(this);

        // Stores the application context rather than the activity, so the long-running use case
        // inputs do not hold the activity itself.
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        // The client instance and the login challenge handler are set up here, before launchSplash
        // starts any use case.
        WLClient.createInstance(context);
        UserLoginChallengeHandler.createAndRegister();
        // Starts the launch flow; each of its branches ends in one startActivity call, so nothing
        // after this line in onCreate may navigate.
        launchSplash();

    }

    /**
     * Reached from every failure branch of launchSplash, so it is the fallback when no usable
     * session or profile is found. It opens the "userPreference" collection, then reads the saved
     * region: success saves it and opens LandingActivity, and failure at either step opens
     * RegionLanguageActivity.
     */
    void getUserRegion() {
        // Search fields for the "userPreference" collection; both are indexed as strings.
        HashMap<String, SearchFieldType> userPreferencesUser = new HashMap<>();
        userPreferencesUser.put("localRegionData", SearchFieldType.STRING);
        userPreferencesUser.put("data", SearchFieldType.STRING);
        // The region read is nested in this callback so it runs only after the collection is open.
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, userPreferencesUser, "userPreference"))
                .observeOn(io())
                .subscribeOn(mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) {
                        getUserRegion.create(GetUserRegion.Input.initialize(context))
                                .observeOn(io())
                                .subscribeOn(mainThread())
                                .subscribe(new ResultConsumer<UserRegionModel>() {
                                    @Override
                                    protected void succeed(UserRegionModel data) {
                                        // A saved region and language mean setup was done earlier,
                                        // so the picker is skipped.
                                        Log.d("debug", "success");
                                        // Same "SharedPreferences" file and MODE_PRIVATE that
                                        // goToHome writes to, so the saved region and language sit
                                        // beside the stored first name.
                                        SharedPreferences prefs = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        // For example, a model with country "IN" and language "en"
                                        // stores SelectedRegion="IN" and SelectedLang="en", the
                                        // values the landing flow can read back.
                                        editor.putString("SelectedRegion", data.getCountry());
                                        editor.putString("SelectedLang", data.getLanguage());
                                        // apply writes to disk asynchronously but updates the
                                        // in-memory preferences at once, so the next activity
                                        // already sees the new values.
                                        editor.apply();

                                        // finish removes the splash screen so Back from the
                                        // landing screen does not come back here.
                                        Intent i = new Intent(SplashActivity.this, LandingActivity.class);
                                        startActivity(i);
                                        finish();
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        // With no stored region the user must choose one, so the
                                        // picker opens and the splash finishes.
                                        startActivity(new Intent(SplashActivity.this, RegionLanguageActivity.class));
                                        finish();
                                    }
                                });
                    }

                    // If the collection cannot be opened, the region and language picker is
                    // started.
                    @Override
                    protected void fail(Result.Error error) {
                        startActivity(new Intent(SplashActivity.this, RegionLanguageActivity.class));
                        finish();
                    }
                });
    }

    /**
     * Opens the home screen for a loaded profile. data.getUserDetails() must be non-null, since
     * three fields are read from it, and GetLocalToken must already hold a user session for the
     * email.
     */
    private void goToHome(UserModel data) {
        // The ECP auth token is read here and passed on below under the "password" extra key.
        String password = data.getEcpAuthToken();
        String fname = data.getUserDetails().getFirstName();
        String lname = data.getUserDetails().getLastName();

        String mobileNo = data.getUserDetails().getMobileNo();
        String countryCode = data.getCountryCode();

        // Shared with getUserRegion; only the first name is saved from this profile.
        SharedPreferences visitedInfo = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = visitedInfo.edit();
        editor.putString("firstName", fname);
        // commit writes synchronously, so the first name is on disk before HomePageActivity starts
        // and reads it.
        editor.commit();
        Intent i = new Intent(SplashActivity.this, HomePageActivity.class);
        i.putExtra("fname", fname);
        i.putExtra("lname", lname);
        i.putExtra("mobilenumber", mobileNo);
        // The email comes from the session singleton GetLocalToken, not from the profile passed
        // in.
        i.putExtra("email", GetLocalToken.Instance().getUserSession().getEmail());
        i.putExtra("password", password);
        i.putExtra("countryCode", countryCode);
        // NEW_TASK with CLEAR_TASK makes the home screen the root of a fresh task and ends every
        // activity already in it, this one included, which is why no finish call follows.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Returns right away; the fetchCloudantData, fetchDeltaData and Asir chains started just
        // before keep running in the background.
        startActivity(i);

    }

    /**
     * Syncs the loaded local profile with its remote copy when a network is available, or, when
     * offline, sends the local profile and auth token to the JavaScript layer. It returns nothing
     * and the caller does not wait: every result is only logged or sent on, and none of it affects
     * navigation.
     */
    private void fetchCloudantData(UserModel userData) {
        userData.getUserDetails().getEmailAddress();


        // This check is separate from the ApplicationUtils.isOnline check that launchSplash makes,
        // so the two can disagree and a launch judged online there can still take the offline
        // branch here.
        if (ApplicationUtils.isNetworkConnected(SplashActivity.this)) {
            // Empty.VALUE means the remote call needs no input; the profile to fetch depends on
            // the current session.
            getUserProfile.create(Empty.VALUE)
                    .observeOn(io())
                    .subscribeOn(mainThread())
                    .subscribe(new ResultConsumer<UserModel>() {
                        @Override
                        protected void succeed(UserModel data) {

                            Log.d("splash UserProfile res-", data.toString());
                            // Keeps a local ECP flag from being lowered by the remote copy: local
                            // "true" with remote "false" writes "true" into the remote model
                            // before saving, while local "false" leaves the remote value
                            // unchanged. userData.getIsEcpUser() must be non-null, since equals is
                            // called on it.
                            if (userData.getIsEcpUser().equals("true") && !data.getIsEcpUser().equals(userData.getIsEcpUser())) {
                                data.setIsEcpUser("true");
                            }


                            // LoadUserProfile.documentId is a static field; non-null means a local
                            // profile document exists to update, and null means a new one is
                            // saved.
                            if (LoadUserProfile.documentId != null) {
                                updateUserProfile.create(UpdateUserProfile.Input.initialize(getApplicationContext(), data))
                                        .observeOn(io())
                                        .subscribeOn(mainThread())
                                        .subscribe(new ResultConsumer<Boolean>() {
                                            @Override
                                            protected void succeed(Boolean data) {
                                                Log.d("updateUserProfile: ", "res- " + data.toString());

                                                // Reloads the profile after the update so the stored
                                                // copy is read back; the result is only logged.
                                                loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                                                        .observeOn(io())
                                                        .subscribeOn(mainThread())
                                                        .subscribe(new ResultConsumer<UserModel>() {
                                                            @Override
                                                            protected void succeed(UserModel data) {
                                                                Log.d("updateUserProfile: ", " succ loadUserProfile res- " + data.toString());
                                                            }

                                                            @Override
                                                            protected void fail(Result.Error error) {
                                                                Log.d("updateUserProfile: ", "succ loadUserProfile err- " + error.toString());
                                                            }
                                                        });
                                            }

                                            @Override
                                            protected void fail(Result.Error error) {
                                                Log.d("updateUserProfile: ", "err- " + error.toString());
                                            }
                                        });
                            } else
                                saveUserProfile.create(SaveUserProfile.Input.initialize(getApplicationContext(), data))
                                        .observeOn(io())
                                        .subscribeOn(mainThread())
                                        .subscribe(new ResultConsumer<Boolean>() {
                                            @Override
                                            protected void succeed(Boolean res) {
                                                Log.d("SaveUserProfile res- ", res.toString());
                                                // This reload runs only when the save succeeded; a
                                                // failed save just logs.
                                                loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                                                        .observeOn(io())
                                                        .subscribeOn(mainThread())
                                                        .subscribe(new ResultConsumer<UserModel>() {
                                                            @Override
                                                            protected void succeed(UserModel data) {
                                                                Log.d("updateUserProfile: ", " succ SaveUserProfile res- " + data.toString());
                                                            }

                                                            @Override
                                                            protected void fail(Result.Error error) {
                                                                Log.d("updateUserProfile: ", "succ SaveUserProfile err- " + error.toString());
                                                            }
                                                        });
                                            }

                                            @Override
                                            protected void fail(Result.Error err) {
                                                Log.d("SaveUserProfile err- ", err.toString());
                                            }
                                        });
                        }

                        @Override
                        protected void fail(Result.Error err) {
                            // A failed remote fetch leaves the local profile as it was and does
                            // not affect navigation.
                            Log.d("splash UserProfile err-", err.toString());
                        }
                    });

        } else {

            // Offline path: the profile seen by the JavaScript layer is taken from the local copy.
            try {
                Gson gson = new Gson();
                // Gson turns the model into a JSON string, and JSONObject parses it back so it can
                // be logged and stringified.
                String userData1 = gson.toJson(userData);
                JSONObject jsonObject = new JSONObject(userData1);
                Log.d("splash jsonstore data-", String.valueOf(jsonObject));

                JSONObject obj = new JSONObject();
                // The profile goes under "userprofile" as one string value, not as a nested JSON
                // object.
                obj.put("userprofile", String.valueOf(jsonObject));
                WL.getInstance().sendActionToJS("userprofile", obj);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A separate try block, so a failure building the profile action above does not stop
            // the auth token action from being sent.
            try {
                JSONObject obj = new JSONObject();
                // The token is read from the GetLocalToken session singleton, which must hold a
                // session by now.
                obj.put("authToken", GetLocalToken.Instance().getUserSession().getAuthToken());
                WL.getInstance().sendActionToJS("authToken", obj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the update check, then restores the session through JSONStore. The online branch also
     * refreshes remote data and can recover a missing local profile from the server, while the
     * offline branch uses local data only. Either way the result is goToHome or getUserRegion.
     */
    private void launchSplash() {
        // Runs first and is not awaited; its result reaches other screens only through the sticky
        // EventBus event.
        callAppUpdateContentApi();
        if (ApplicationUtils.isOnline(this)) {
            // A zero delay still posts the work to the main looper, so it runs after onCreate
            // returns and not inside it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Search fields for the "userProfile" collection; the online and offline
                    // branches use the same six fields, so both open it with the same search
                    // fields.
                    HashMap<String, SearchFieldType> userDetails = new HashMap<>();
                    userDetails.put("localUserData", SearchFieldType.STRING);
                    userDetails.put("loggedOut", SearchFieldType.BOOLEAN);
                    userDetails.put("loggedInUser", SearchFieldType.STRING);
                    userDetails.put("isFirstTimeUser", SearchFieldType.BOOLEAN);
                    userDetails.put("authToken", SearchFieldType.STRING);
                    userDetails.put("isGuest", SearchFieldType.BOOLEAN);
                    // GetUser runs only after this collection opens; if it fails the flow moves to
                    // getUserRegion.
                    initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, userDetails, "userProfile"))
                            .observeOn(io())
                            .subscribeOn(mainThread())
                            .subscribe(new ResultConsumer<Boolean>() {
                                @Override
                                protected void succeed(Boolean data) {
                                    // Search fields for the "userData" collection; the offline
                                    // branch opens it with the same two fields.
                                    HashMap<String, SearchFieldType> userDetails1 = new HashMap<>();
                                    userDetails1.put("localUserData", SearchFieldType.STRING);
                                    userDetails1.put("data", SearchFieldType.STRING);
                                    // Unlike the offline branch, this open is not awaited: GetUser
                                    // below starts at once and both callbacks are empty.
                                    initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, userDetails1, "userData"))
                                            .observeOn(io())
                                            .subscribeOn(mainThread())
                                            .subscribe(new ResultConsumer<Boolean>() {
                                                @Override
                                                protected void succeed(Boolean data) {

                                                }

                                                @Override
                                                protected void fail(Result.Error error) {

                                                }
                                            });
                                    // GetUser only passes or fails; the profile itself comes from
                                    // loadUserProfile in its success callback.
                                    getUser.create(GetUser.Input.initialize(context))
                                            .observeOn(io())
                                            .subscribeOn(mainThread())
                                            .subscribe(new ResultConsumer<Boolean>() {
                                                @Override
                                                protected void succeed(Boolean response) {
                                                    Log.d("debug", "success");
                                                    loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                                                            .observeOn(io())
                                                            .subscribeOn(mainThread())
                                                            .subscribe(new ResultConsumer<UserModel>() {
                                                                @Override
                                                                protected void succeed(UserModel data) {
                                                                    // fetchCloudantData, fetchDeltaData and the Asir
                                                                    // chain are all started before goToHome and are not
                                                                    // awaited, so the home screen opens while they run.
                                                                    fetchCloudantData(data);

                                                                    fetchDeltaData();

                                                                    // The Asir login and device query run only for users
                                                                    // whose profile reports Asir appliances.
                                                                    if (data.isHasAsirAppliances()) {
                                                                        getAsirAccessToken.create(Empty.VALUE)
                                                                                .observeOn(io())
                                                                                .subscribeOn(mainThread())
                                                                                .subscribe(new ResultConsumer<AsirAccessTokenResponse>() {
                                                                                    @Override
                                                                                    protected void succeed(AsirAccessTokenResponse res) {
                                                                                        // The login session value from the response is used
                                                                                        // as the token for AsirUtils.login.
                                                                                        String asirToken = res.getLoginsession();
                                                                                        Log.d("asirToken: ", "received");
                                                                                        String res1 = res.getNickname();
                                                                                        String res2 = res.getUserid();

                                                                                        // init is called before login on the same instance,
                                                                                        // both built from this activity.
                                                                                        AsirUtils.Instance(SplashActivity.this).init();
                                                                                        AsirUtils.Instance(SplashActivity.this).login(asirToken, res1, res2);

                                                                                        // Query the user's Asir devices once logged in
                                                                                        Observable.<JSONArray>create(e -> {
                                                                                            try {
                                                                                                AsirUtils.Instance(SplashActivity.this)
                                                                                                        .getDevices(e, SplashActivity.this);

                                                                                            } catch (Exception e1) {
                                                                                                e.onError(e1);
                                                                                            }
                                                                                        }).observeOn(io())
                                                                                                .subscribeOn(mainThread())
                                                                                                .subscribe(new Observer<JSONArray>() {
                                                                                                    @Override
                                                                                                    public void onSubscribe(Disposable d) {

                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onNext(JSONArray arr) {

                                                                                                        // The device array is only logged; it is not stored
                                                                                                        // or passed to the home screen here.
                                                                                                        Log.d("result: ", String.valueOf(arr));

                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onError(Throwable e) {

                                                                                                        // String.valueOf keeps the log call working when the
                                                                                                        // throwable has a null message.
                                                                                                        Log.d("result: ", String.valueOf(e.getMessage()));
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onComplete() {

                                                                                                    }
                                                                                                });
                                                                                    }

                                                                                    @Override
                                                                                    protected void fail(Result.Error error) {
                                                                                        Log.d("Asir splash error- ", error.toString());
                                                                                    }
                                                                                });
                                                                    }
                                                                    // Runs right after the async calls above are
                                                                    // started, not after they finish.
                                                                    goToHome(data);
                                                                }

                                                                @Override
                                                                protected void fail(Result.Error error) {

                                                                    // With no local profile loaded, the remote profile
                                                                    // is fetched so a signed-in user can still reach
                                                                    // home.
                                                                    getUserProfile.create(Empty.VALUE)
                                                                            .observeOn(io())
                                                                            .subscribeOn(mainThread())
                                                                            .subscribe(new ResultConsumer<UserModel>() {
                                                                                @Override
                                                                                protected void succeed(UserModel data) throws JSONException {
                                                                                    // The save is not awaited; goToHome below runs
                                                                                    // whether it succeeds or fails.
                                                                                    saveUserProfile.create(SaveUserProfile.Input.initialize(getApplicationContext(), data))
                                                                                            .observeOn(io())
                                                                                            .subscribeOn(mainThread())
                                                                                            .subscribe(new ResultConsumer<Boolean>() {
                                                                                                @Override
                                                                                                protected void succeed(Boolean data) {
                                                                                                    Log.d("SaveUserProfile: ", "good");
                                                                                                }

                                                                                                @Override
                                                                                                protected void fail(Result.Error error) {

                                                                                                    Log.d("SaveUserProfile: ", "failed");
                                                                                                    Log.d("asirToken: ", "failure");

                                                                                                }
                                                                                            });
                                                                                    // Navigates with the remote profile, so the home
                                                                                    // screen opens even if the local save fails.
                                                                                    goToHome(data);
                                                                                }

                                                                                @Override
                                                                                protected void fail(Result.Error error) {
                                                                                    Log.d("debug", "error");
                                                                                    // With neither a local nor a remote profile, the
                                                                                    // user goes through the region flow.
                                                                                    getUserRegion();
                                                                                }
                                                                            });
                                                                }
                                                            });

                                                }


                                                @Override
                                                protected void fail(Result.Error error) {
                                                    // GetUser failed, which is treated as having no
                                                    // session, so the region flow picks the next screen.
                                                    getUserRegion();
                                                }
                                            });

                                }

                                // If the userProfile collection cannot be opened, the region flow
                                // decides the next screen.
                                @Override
                                protected void fail(Result.Error error) {
                                    getUserRegion();
                                }
                            });
                }

            }, 0);
        } else {
            // Offline: restore the locally stored session
            HashMap<String, SearchFieldType> userDetails = new HashMap<>();
            // Same six fields as the online branch, so both branches open "userProfile" with the
            // same search fields.
            userDetails.put("localUserData", SearchFieldType.STRING);
            userDetails.put("loggedOut", SearchFieldType.BOOLEAN);
            userDetails.put("loggedInUser", SearchFieldType.STRING);
            userDetails.put("isFirstTimeUser", SearchFieldType.BOOLEAN);
            userDetails.put("authToken", SearchFieldType.STRING);
            userDetails.put("isGuest", SearchFieldType.BOOLEAN);
            // Unlike the online branch this runs at once, with no Handler post.
            initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, userDetails, "userProfile"))
                    .observeOn(io())
                    .subscribeOn(mainThread())
                    .subscribe(new ResultConsumer<Boolean>() {
                        @Override
                        protected void succeed(Boolean data) {
                            HashMap<String, SearchFieldType> userDetails1 = new HashMap<>();
                            userDetails1.put("localUserData", SearchFieldType.STRING);
                            userDetails1.put("data", SearchFieldType.STRING);
                            // Here GetUser waits for the "userData" collection to open, and a
                            // failure at this step leads to getUserRegion.
                            initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, userDetails1, "userData"))
                                    .observeOn(io())
                                    .subscribeOn(mainThread())
                                    .subscribe(new ResultConsumer<Boolean>() {
                                        @Override
                                        protected void succeed(Boolean data) {
                                            // Without a network, no remote fallback is tried; any
                                            // failure from here on leads to getUserRegion.
                                            getUser.create(GetUser.Input.initialize(context))
                                                    .observeOn(io())
                                                    .subscribeOn(mainThread())
                                                    .subscribe(new ResultConsumer<Boolean>() {
                                                        @Override
                                                        protected void succeed(Boolean response) {
                                                            Log.d("debug", "success");
                                                            loadUserProfile.create(LoadUserProfile.Input.initialize(getApplicationContext()))
                                                                    .observeOn(io())
                                                                    .subscribeOn(mainThread())
                                                                    .subscribe(new ResultConsumer<UserModel>() {
                                                                        @Override
                                                                        protected void succeed(UserModel data) {
                                                                            // Offline, only the local profile is used: no remote
                                                                            // sync, delta fetch or Asir login is started.
                                                                            goToHome(data);
                                                                        }

                                                                        @Override
                                                                        protected void fail(Result.Error error) {
                                                                            getUserRegion();
                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        protected void fail(Result.Error error) {
                                                            getUserRegion();
                                                        }
                                                    });
                                        }

                                        @Override
                                        protected void fail(Result.Error error) {
                                            getUserRegion();
                                        }
                                    });
                        }

                        @Override
                        protected void fail(Result.Error error) {
                            getUserRegion();
                        }
                    });
        }
    }

    /**
     * Fetches the update descriptor and posts it as a sticky AppUpdateEvent; nothing here waits
     * for the result or reads it.
     */
    private void callAppUpdateContentApi() {
        if (!TextUtils.isEmpty("prod") && !TextUtils.isEmpty("ixretra")) {
            // No schedulers are set in this chain, so it runs on whatever scheduler the use case's
            // observable supplies.
            appUpdateUseCase.getAppUpdate("ixretra", "prod")
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            Log.d("App Update ContentApi Call: ", "Success");
                            try {
                                Gson gson = new Gson();
                                // string() reads the whole body and may be read only once; Gson
                                // returns null for an empty body, which the null check below
                                // covers.
                                AppUpdateResponse appUpdateResponse = gson.fromJson(responseBody.string(), AppUpdateResponse.class);
                                if (appUpdateResponse != null) {
                                    // A sticky post keeps the last event on the default bus, so a
                                    // subscriber registered later, after this activity is gone,
                                    // still receives it.
                                    EventBus.getDefault().postSticky(new AppUpdateEvent(appUpdateResponse));
                                }
                            } catch (Exception e) {
                                // Read and parse errors are only printed, so a bad response just
                                // means no event is posted.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("App Update ContentApi Call: ", "Failed");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Opens "deltaCollection", loads the delta data and stores it in the GetDeltaProfile singleton
     * for other screens. Both callbacks are delivered on the main thread, and the caller does not
     * wait.
     */
    private void fetchDeltaData() {
        HashMap<String, SearchFieldType> deltaCollection = new HashMap<>();
        deltaCollection.put("deltaData", SearchFieldType.STRING);
        deltaCollection.put("data", SearchFieldType.STRING);
        // Only observeOn is set here, so the subscription itself happens on the thread that calls
        // this method.
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(context, deltaCollection, "deltaCollection"))
                .observeOn(mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    @Override
                    protected void succeed(Boolean data) throws JSONException {
                        // The activity is passed as the context for this input, unlike the other
                        // inputs, which get the application context.
                        getDeltaData.create(GetDeltaData.Input.init(SplashActivity.this))
                                .observeOn(mainThread())
                                .subscribe(new ResultConsumer<DeltaModel>() {
                                    @Override
                                    protected void succeed(DeltaModel data) throws JSONException {
                                        // The singleton is updated before the JSON conversion, so
                                        // a conversion failure below still leaves the data stored.
                                        GetDeltaProfile.Instance().setUser(data);
                                        Gson gson = new Gson();
                                        // The Gson conversion and JSONObject are used only for the
                                        // two log lines below.
                                        String deltaData = gson.toJson(data);
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(deltaData);
                                            Log.d("DeltaJSONStore: ", "Data received");
                                            Log.d("DeltaJSONStore: ", String.valueOf(jsonObject));

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                        // Setting null on failure means later readers of
                                        // GetDeltaProfile see no delta data rather than data left
                                        // from an earlier load.
                                        GetDeltaProfile.Instance().setUser(null);
                                    }
                                });
                    }

                    // If the collection cannot be opened, GetDeltaProfile is left as it was and no
                    // delta load is tried.
                    @Override
                    protected void fail(Result.Error error) {

                    }
                });
    }
}
