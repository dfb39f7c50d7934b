/*
 * Registers or unregisters this device for push notifications through the MFPPush and BMSClient
 * SDKs, but only for a local user whose isEcpUser value is "true". initPushNotification picks a
 * chain from a command string. Setup and subscribe fetch identity values when needed, save the
 * device, register with the push SDK, subscribe, and finally sync the profile push flag.
 * Unsubscribe reverses the steps and clears the flag. Each step runs only after the previous
 * step's callback succeeds, and any failure stops the chain and reports to the listener. The chain
 * shares context, listener, preferences and ecpUserId through instance fields set along the way.
 */
package com.ixretra.life.domain.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.usecase.user.pushnotification.GetUserIdentityUserCase;
import com.ixretra.life.domain.usecase.user.pushnotification.PushNotificationMFPSubscribe;
import com.ixretra.life.domain.usecase.user.pushnotification.PushNotificationMFPUnsubscribe;
import com.ixretra.life.domain.usecase.user.pushnotification.SaveUserDeviceUseCase;
import com.ixretra.life.domain.usecase.user.pushnotification.UpdateGetUserProfilePushFlag;
import com.ibm.mobilefirstplatform.clientsdk.android.core.api.BMSClient;
import com.ibm.mobilefirstplatform.clientsdk.android.push.api.MFPPush;
import com.ibm.mobilefirstplatform.clientsdk.android.push.api.MFPPushException;
import com.ibm.mobilefirstplatform.clientsdk.android.push.api.MFPPushNotificationOptions;
import com.ibm.mobilefirstplatform.clientsdk.android.push.api.MFPPushResponseListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationManager {
    /**
     * Command strings for initPushNotification; they are matched case-insensitively, and any other
     * value does nothing and reaches no listener callback.
     */
    public static final String SET_UP_PUSH_NOTIFICATION = "set_up_push_notification";
    public static final String SUBSCRIBE_MFP_PUSH = "subscribe_mfp_push";
    public static final String UNSUBSCRIBE_MFP_PUSH = "unsubscribe_mfp_push";
    public static final String UNREGISTER_BLUEMIX_PUSH = "unregister_bluemix_push";

    /**
     * The constructor does no work; the use-case fields are injected afterwards, and
     * initPushNotification must run before any other method because they all read context.
     */
    @Inject
    public PushNotificationManager() {}

    /**
     * Every asynchronous callback reads these fields when it fires, so a new initPushNotification
     * call while an earlier chain is still running sends that chain's results to the new listener.
     */
    private Context context;
    /**
     * May be null; both send helpers check for null before calling it.
     */
    private IPushNotificationManagerListener pushNotificationManagerListener;
    /**
     * Reassigned in most steps, but handleSaveUserDeviceSuccess and mfpSubscribe read it without
     * reloading, so they depend on saveUserDevice having set it first.
     */
    private SharedPreferences mPrefs;
    /**
     * Filled from preferences or from the identity response in getUserIdentity, then passed to
     * registerDeviceWithUserId; the register step must run on the same instance after that method.
     */
    private String ecpUserId;

    /**
     * Each use case returns a stream that is subscribed on the io scheduler and observed on the
     * main thread, except in updateJSONStoreData.
     */
    @Inject
    PushNotificationMFPSubscribe mfpSubscribeUseCase;
    @Inject
    PushNotificationMFPUnsubscribe mfpUnsubscribeUseCase;
    @Inject
    UpdateGetUserProfilePushFlag updateGetUserProfilePushFlag;
    @Inject
    GetUserIdentityUserCase getUserIdentityUserCase;
    @Inject
    SaveUserDeviceUseCase saveUserDeviceUseCase;
    @Inject
    SaveUserProfile saveUserProfile;
    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    LoadUserProfile loadUserProfile;

    /**
     * Entry point: stores the context and listener, then sends the command to one chain. Setup and
     * subscribe both go through getUserIdentity; the boolean records whether the request came from
     * app settings or from login.
     */
    public void initPushNotification(Context context, String command, IPushNotificationManagerListener listener) {
        this.context = context;
        pushNotificationManagerListener = listener;
        Log.d("PushNotificationManager :", "initPushNotification called" + " -> command -> " + command);
        // A null user, an empty flag or any value other than "true" (checked case-insensitively)
        // only logs and returns, with no callback.
        if (GetLocalProfile.Instance().getUser() != null && !TextUtils.isEmpty(GetLocalProfile.Instance().getUser().getIsEcpUser())
                && "true".equalsIgnoreCase(GetLocalProfile.Instance().getUser().getIsEcpUser())) {
            Log.d("PushNotificationManager :", "initPushNotification called" + " -> ECP user");
            // ECP user
            if (SET_UP_PUSH_NOTIFICATION.equalsIgnoreCase(command)) {
                // During first login Check for notification permission
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                // On setup with notifications turned off, nothing more runs and the listener hears
                // nothing.
                if (notificationManagerCompat.areNotificationsEnabled()) {
                    // false marks a login-time setup, so handleSaveUserDeviceSuccess later
                    // consults isFirstTimeLaunch and the profile flag.
                    getUserIdentity(false);
                } else {
                    Log.d("PushNotificationManager :", "initPushNotification called" + " -> ECP user");
                }
            } else if (UNREGISTER_BLUEMIX_PUSH.equalsIgnoreCase(command)) {
                // Passing false means a successful unregister leaves the profile push flag as it
                // is and sends no success callback.
                unregisterBlueMixPush(false);
            } else if (UNSUBSCRIBE_MFP_PUSH.equalsIgnoreCase(command)) {
                // Full unsubscribe: the server unsubscribe, then the SDK unregister, then the flag
                // is set to false.
                mfpUnsubscribe();
            } else if (SUBSCRIBE_MFP_PUSH.equalsIgnoreCase(command)) {
                // true means a settings-driven subscribe, which registers without checking launch
                // state or device permission.
                getUserIdentity(true);
            }
        } else {
            Log.d("PushNotificationManager :", "initPushNotification called" + " -> Not an ECP user");
        }

    }

    /**
     * Skips the network call when all three values are already stored. Example: ecpUserId stored
     * but appGuid empty means all three are fetched again and all three overwritten.
     */
    private void getUserIdentity(final boolean isFromAppSetting) {
        mPrefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        final String clientSecret = mPrefs.getString("clientSecret", "");
        final String appGuid = mPrefs.getString("appGuid", "");
        ecpUserId = mPrefs.getString("ecpUserId", "");
        // An empty ecpUserId, clientSecret or appGuid triggers a fresh identity fetch.
        if (TextUtils.isEmpty(ecpUserId) || TextUtils.isEmpty(clientSecret) || TextUtils.isEmpty(appGuid)) {
            getUserIdentityUserCase.create(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                    .mainThread()).subscribe(new ResultConsumer<JSONObject>() {
                @Override
                protected void succeed(JSONObject data) throws JSONException {
                    if (data != null) {
                        Log.d("PushNotificationManager :", "GetUserIdentity Success");
                        // The field is set before validation, so a rejected response can still
                        // leave an invalid ecpUserId in memory.
                        ecpUserId = data.getString("ecpUserId");
                        String appGuid = data.getString("appGuid");
                        String clientSecret = data.getString("clientSecret");
                        // Also rejects the literal text "null" in any case. For example, ecpUserId
                        // "NULL" leads to the failure callback and nothing is saved.
                        if (!TextUtils.isEmpty(ecpUserId) && !"null".equalsIgnoreCase(ecpUserId) && !TextUtils
                                .isEmpty(appGuid) && !"null".equalsIgnoreCase(appGuid) && !TextUtils.isEmpty(clientSecret)
                                && !"null".equalsIgnoreCase(clientSecret)) {
                            Log.d("PushNotificationManager :", "GetUserIdentity Success ECP userID not null");
                            mPrefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
                            mPrefsEditor.putString("appGuid", appGuid);
                            mPrefsEditor.putString("clientSecret", clientSecret);
                            mPrefsEditor.putString("ecpUserId", ecpUserId);
                            mPrefsEditor.apply();
                            // Values are written with apply before this call; the register step
                            // reads them back from the same preferences object.
                            saveUserDevice(isFromAppSetting);
                        } else {
                            Log.d("PushNotificationManager :", "GetUserIdentity Success Data null");
                            sendMfpFailureCallback();
                        }
                    } else {
                        Log.d("PushNotificationManager :", "GetUserIdentity Success Data null");
                        sendMfpFailureCallback();
                    }
                }

                @Override
                protected void fail(Result.Error error) {
                    Log.d("PushNotificationManager :", "GetUserIdentity Failed");
                    sendMfpFailureCallback();
                }
            });
        } else {
            // Stored values are reused, with ecpUserId already loaded into the field above.
            saveUserDevice(isFromAppSetting);
        }

    }

    /**
     * Returns the ANDROID_ID secure setting; context must already be set by initPushNotification.
     */
    public String getDeviceID() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    /**
     * Sends the device id and a fixed country code. A JSONException while building the request is
     * only printed, and the possibly incomplete request is still sent. Also sets mPrefs for the
     * success handler.
     */
    private void saveUserDevice(final boolean isFromAppSetting) {
        JSONObject confirmReq = new JSONObject();
        mPrefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        try {
            confirmReq.put("deviceId", getDeviceID());
            confirmReq.put("countryCode", "AU");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the next branch is chosen by handleSaveUserDeviceSuccess; on failure the
        // chain stops with a failure callback.
        saveUserDeviceUseCase.create(confirmReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(new ResultConsumer<JSONObject>() {
            @Override
            protected void succeed(JSONObject data) throws JSONException {
                Log.d("PushNotificationManager :", "saveUserDevice Success");
                handleSaveUserDeviceSuccess(isFromAppSetting);

            }

            @Override
            protected void fail(Result.Error error) {
                Log.d("PushNotificationManager :", "saveUserDevice Failed");
                sendMfpFailureCallback();
            }
        });
    }

    /**
     * Settings requests register straight away. Login requests read isFirstTimeLaunch, which
     * defaults to true when absent. On first launch they register only if notifications are
     * enabled, and otherwise stop with no callback. On later launches they register or unsubscribe
     * according to the local profile's notification flag.
     */
    private void handleSaveUserDeviceSuccess(final boolean isFromAppSetting) {
        // Check if first time login
        if (isFromAppSetting) {
            // Subscribe
            Log.d("PushNotificationManager :", "Subscribe from AppSetting -> device permission -> true -> call " + "BlueMix Register");
            // true is carried through so mfpSubscribe leaves isFirstTimeLaunch untouched for
            // settings requests.
            registerBlueMixPushClient(true);
        } else {
            // first time login/subsequent login
            if (mPrefs.getBoolean("isFirstTimeLaunch", true)) {
                // check device permission
                NotificationManagerCompat notificationCompat = NotificationManagerCompat
                        .from(context);
                // Permission is checked again here, since this path is reached from both setup and
                // subscribe-at-login.
                if (notificationCompat.areNotificationsEnabled()) {
                    // Device permission True-> Subscribe
                    Log.d("PushNotificationManager :", "First launch -> device permission -> true -> call BlueMix " + "Register");
                    registerBlueMixPushClient(false);
                } else {
                    Log.d("PushNotificationManager :", "First launch -> device permission -> false -> flow break");
                }
            } else {
                // Not first time
                if (GetLocalProfile.Instance().getUser().getNotificationPermissionFlag()) {
                    // Once isFirstTimeLaunch is false, the profile flag rather than device
                    // permission decides. A true flag re-registers on each login.
                    Log.d("PushNotificationManager :", "Not first time launch -> cloudantFlag -> true -> call BlueMix" +
                            " Register");
                    registerBlueMixPushClient(false);
                } else {
                    // UnSubscribe
                    Log.d("PushNotificationManager :", "Not first time launch -> cloudantFlag -> false -> call " +
                            "Unsubscribe");
                    // A false flag on later logins unregisters this device; the unregister step is
                    // called with true, so it writes the flag as false.
                    mfpUnsubscribe();
                }
            }
        }
    }

    /**
     * Initializes the core SDK, then the push SDK with the stored appGuid and clientSecret and an
     * options object carrying the device id. It registers under ecpUserId, and a successful
     * registration continues into mfpSubscribe.
     */
    private void registerBlueMixPushClient(final boolean isFromAppSetting) {
        // Initializing MFP SDK
        BMSClient.getInstance().initialize(context, ".au-syd.bluemix.net");
        //Setting options for push notification registration
        MFPPushNotificationOptions options = new MFPPushNotificationOptions();

        Log.d("PushNotificationManager : ", "deviceID: " + getDeviceID());
        options.setDeviceid(getDeviceID());

        mPrefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

        String clientSecret = mPrefs.getString("clientSecret", "");
        String appGuid = mPrefs.getString("appGuid", "");
        // The stored values are checked again because this step reads them from preferences rather
        // than from the caller.
        if (TextUtils.isEmpty(appGuid) || TextUtils.isEmpty(clientSecret)) {
            sendMfpFailureCallback();
        } else {
            // The push SDK must be initialized with credentials before registerDeviceWithUserId is
            // called.
            MFPPush.getInstance().initialize(context, appGuid, clientSecret, options);
            MFPPush.getInstance().registerDeviceWithUserId(ecpUserId, new MFPPushResponseListener<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.d("PushNotificationManager :device registration success", s);
                    // The flag travels on so the subscribe step knows whether to clear the
                    // first-launch marker.
                    mfpSubscribe(isFromAppSetting);
                }

                @Override
                public void onFailure(MFPPushException e) {
                    Log.d("PushNotificationManager :device registration failed", e.getErrorMessage());
                    sendMfpFailureCallback();
                }
            });

        }

    }

    /**
     * Subscribes on the server. A success sends the listener a success callback only through
     * updatePushCloudantFlag, which runs only when the profile flag is still false; if the flag is
     * already true, the chain ends without a callback.
     */
    private void mfpSubscribe(final boolean isFromAppSetting) {
        mfpSubscribeUseCase.create(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject data) throws JSONException {
                        Log.d("PushNotificationManager :", "mfpSubscribe Success");
                        // Login-driven success clears the first-launch marker, so the next login
                        // takes the profile-flag branch instead of the permission check.
                        if (!isFromAppSetting) {
                            SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
                            mPrefsEditor.putBoolean("isFirstTimeLaunch", false);
                            mPrefsEditor.apply();
                        }
                        // getUser is not null-checked here; this relies on the profile that
                        // initPushNotification already found.
                        if (!GetLocalProfile.Instance().getUser().getNotificationPermissionFlag()) {
                            updatePushCloudantFlag(true);
                        }
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("PushNotificationManager :", "mfpSubscribe Failed");
                        sendMfpFailureCallback();
                    }
                });
    }

    /**
     * Writes pushPermissionFlag to the server. On success it notifies the listener, then copies
     * the value into the in-memory user and persists it locally.
     */
    private void updatePushCloudantFlag(final boolean enablePush) {
        Log.d("PushNotificationManager :", "Update cloudant flag -> " + enablePush);
        JSONObject data = new JSONObject();
        try {
            data.put("pushPermissionFlag", enablePush);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateGetUserProfilePushFlag.create(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(new ResultConsumer<JSONObject>() {
            @Override
            protected void succeed(JSONObject data) throws JSONException {

                Log.d("PushNotificationManager :", "Cloudant Flag update Success");
                // The success callback fires before the local profile is updated and saved, so a
                // listener reading the stored profile at once may still see the old value.
                sendMfpSuccessCallback();
                UserModel user = GetLocalProfile.Instance().getUser();
                // The shared local user object is changed in place, so later reads of
                // getNotificationPermissionFlag see the new value even before storage finishes.
                user.setNotificationPermissionFlag(enablePush);
                updateJSONStoreData(user);
            }

            @Override
            protected void fail(Result.Error error) {
                Log.d("PushNotificationManager :", "Cloudant Flag update Failed");
                sendMfpFailureCallback();
            }
        });
    }

    /**
     * Sends an empty request object. Success continues to unregisterBlueMixPush with true, so the
     * flag is written as false afterwards.
     */
    private void mfpUnsubscribe() {
        JSONObject data = new JSONObject();
        mfpUnsubscribeUseCase.create(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject data) throws JSONException {
                        Log.d("PushNotificationManager :", "mfpUnSubscribe Success");
                        unregisterBlueMixPush(true);

                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("PushNotificationManager :", "mfpUnSubscribe Failed");
                        sendMfpFailureCallback();
                    }
                });
    }

    /**
     * Mirrors the register setup, then unregisters this device from the push SDK. It reads the
     * credentials from preferences only, so a direct UNREGISTER command with nothing stored ends
     * in a failure callback.
     */
    private void unregisterBlueMixPush(final boolean isFromAppSetting) {
        // Initializing MFP SDK
        BMSClient.getInstance().initialize(context, ".au-syd.bluemix.net");
        //Setting options for push notification registration
        MFPPushNotificationOptions options = new MFPPushNotificationOptions();

        Log.d("PushNotificationManager : ", "deviceID: " + getDeviceID());
        options.setDeviceid(getDeviceID());

        // Initializing Push SDK
        mPrefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        String clientSecret = mPrefs.getString("clientSecret", "");
        String appGuid = mPrefs.getString("appGuid", "");
        // Empty credentials stop before any SDK call.
        if (TextUtils.isEmpty(appGuid) || TextUtils.isEmpty(clientSecret)) {
            sendMfpFailureCallback();
        } else {
            MFPPush.getInstance().initialize(context, appGuid, clientSecret, options);
            MFPPush.getInstance().unregister(new MFPPushResponseListener<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.d("PushNotificationManager :device unRegistration success", s);
                    // Only the unsubscribe chain sets the flag; a plain unregister succeeds
                    // silently with no listener callback.
                    if (isFromAppSetting) updatePushCloudantFlag(false);
                }

                @Override
                public void onFailure(MFPPushException e) {
                    Log.d("PushNotificationManager :device unRegistration failed", e.getErrorMessage());
                    sendMfpFailureCallback();
                }
            });
        }
    }

    /**
     * Persists the user locally: loads the profile, then updates the existing document when
     * LoadUserProfile.documentId is set, or saves a new one when it is not. Either branch reloads
     * afterwards only to log the result. Every failure here is only logged and never reaches the
     * listener.
     */
    public void updateJSONStoreData(final UserModel user) {
        loadUserProfile.create(LoadUserProfile.Input.initialize(context))
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(final UserModel data) {
                        // The choice rests on the static documentId as it stands once the load
                        // completes, not on the loaded model, which goes unused.
                        if (LoadUserProfile.documentId != null) {
                            updateUserProfile.create(UpdateUserProfile.Input.initialize(context, user))
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<Boolean>() {
                                        @Override
                                        protected void succeed(final Boolean data) {
                                            Log.d("PushNotificationManager " +
                                                    "-> updateUserProfile: ", "res- " + data.toString());
                                            // Reloads after the update so the stored state is read
                                            // back and logged.
                                            loadUserProfile.create(LoadUserProfile.Input.initialize(context))
                                                    .observeOn(Schedulers.io())
                                                    .subscribeOn(AndroidSchedulers
                                                            .mainThread())
                                                    .subscribe(new ResultConsumer<UserModel>() {
                                                        @Override
                                                        protected void succeed(final UserModel data) {
                                                            Log.d("PushNotificationManager" +
                                                                    " -> updateUserProfile: ", " succ loadUserProfile res- " + data.toString());
                                                        }

                                                        @Override
                                                        protected void fail(Result.Error error) {
                                                            Log.d("PushNotificationManager" +
                                                                            " -> updateUserProfile: ",
                                                                    "succ loadUserProfile err- " + error
                                                                            .toString());
                                                        }
                                                    });
                                        }

                                        @Override
                                        protected void fail(Result.Error error) {
                                            Log.d("PushNotificationManager -> updateUserProfile: ", "err- " +
                                                    error.toString());
                                        }
                                    });
                        } else {
                            // No stored document exists, so the user is written as a new profile.
                            saveUserProfile.create(SaveUserProfile.Input.initialize(context, user))
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<Boolean>() {
                                        @Override
                                        protected void succeed(Boolean res) {
                                            Log.d("PushNotificationManager -> saveUserProfile: ", "res- " + res
                                                    .toString());
                                            loadUserProfile.create(LoadUserProfile.Input.initialize(context))
                                                    .observeOn(Schedulers.io())
                                                    .subscribeOn(AndroidSchedulers
                                                            .mainThread())
                                                    .subscribe(new ResultConsumer<UserModel>() {
                                                        @Override
                                                        protected void succeed(final UserModel data) {
                                                            Log.d("PushNotificationManager" +
                                                                    " -> saveUserProfile: ", " succ loadUserProfile res- " + data.toString());
                                                        }

                                                        @Override
                                                        protected void fail(Result.Error error) {
                                                            Log.d("PushNotificationManager -> " +
                                                                    "saveUserProfile: ", "succ loadUserProfile " +
                                                                    "err- " + error.toString());
                                                        }
                                                    });
                                        }

                                        @Override
                                        protected void fail(Result.Error err) {
                                            Log.d("PushNotificationManager -> saveUserProfile: ", "err- " + err
                                                    .toString());
                                        }
                                    });
                        }

                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("PushNotificationManager -> loadUserProfile: ", "err- " + error.toString());

                    }
                });
    }

    /**
     * Every failure path ends here, and the chain stops with no retry.
     */
    private void sendMfpFailureCallback() {
        if (pushNotificationManagerListener != null) {
            pushNotificationManagerListener.mfpFailureCallback();
        }
    }

    /**
     * Only updatePushCloudantFlag calls this, so every success report comes from a flag update.
     */
    private void sendMfpSuccessCallback() {
        if (pushNotificationManagerListener != null) {
            pushNotificationManagerListener.mfpSuccessCallback();
        }
    }

}
