/*
 * Handles the "UserLogin" security-check challenge of the Worklight WLClient and turns its
 * outcomes into LoginResponse events on the MFPService subject. createAndRegister builds a handler
 * and registers it with WLClient, after which the client calls handleChallenge, handleFailure or
 * handleSuccess. Each callback mirrors its local challenged flag into MFPService. The static
 * isSessionTimedOut flag is set when a challenge arrives with no error message or with 5 remaining
 * attempts, and is cleared on success. A successful login stores the returned user object as JSON
 * text in private shared preferences.
 */
package com.ixretra.life.data.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixretra.life.data.model.LoginResponse;
import com.ixretra.life.data.service.MFPService;
import com.worklight.wlclient.api.WLClient;
import com.worklight.wlclient.api.challengehandler.SecurityCheckChallengeHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginChallengeHandler extends SecurityCheckChallengeHandler {
    private static String securityCheckName = "UserLogin";
    /**
     * Stays -1 until a challenge supplies remainingAttempts.
     */
    private int remainingAttempts = -1;
    private String errorMsg = "";
    public boolean isChallenged = false;
    /**
     * This flag is static, so it is shared by every handler instance and readable without one.
     */
    public static boolean isSessionTimedOut = false;

    /**
     * Read from WLClient when the handler is constructed; handleSuccess needs it to reach shared
     * preferences.
     */
    private Context context = WLClient.getInstance().getContext();

    private UserLoginChallengeHandler() {
        super(securityCheckName);
    }

    /**
     * The constructor is private, so this is the only way to get a handler, and it is always
     * registered with WLClient.
     */
    public static UserLoginChallengeHandler createAndRegister() {
        UserLoginChallengeHandler ulCHandler = new UserLoginChallengeHandler();
        WLClient.getInstance().registerChallengeHandler(ulCHandler);
        return ulCHandler;
    }

    @Override
    public void handleChallenge(JSONObject jsonObject) {
        Log.d(securityCheckName, "Challenge Received " + jsonObject.toString());
        isChallenged = true;
        MFPService.Instance().setChallenged(true);

        // Get remaining login attempts
        try {

            // Get error message
            if (jsonObject.isNull("errorMsg")) {
                // A missing or null errorMsg counts as a session timeout: the challenge is
                // cancelled, and because errorMsg stays empty no LoginResponse is emitted.
                errorMsg = "";
                isSessionTimedOut = true;
                cancel();
            } else {
                errorMsg = jsonObject.getString("errorMsg");
            }
            // Read even after cancel. If the key is missing, the JSONException is only logged and
            // remainingAttempts keeps its previous value.
            remainingAttempts = jsonObject.getInt("remainingAttempts");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: errorMsg "Invalid" with 3 remaining attempts emits LoginResponse(false,
        // "Invalid", 3). With 5 remaining, the challenge is cancelled as a timeout instead.
        if (!"".equals(errorMsg)) {
            if (remainingAttempts == 5) {
                isSessionTimedOut = true;
                cancel();
            } else {
                MFPService.Instance().getSubject().onNext(new LoginResponse(false, errorMsg, remainingAttempts));
            }
        }
    }

    @Override
    public void handleFailure(JSONObject failure) {
        Log.d(securityCheckName, "handleFailure");
        // The base class handles the failure first, then the local and shared challenged flags are
        // cleared.
        super.handleFailure(failure);

        isChallenged = false;
        MFPService.Instance().setChallenged(false);
        // A null failure emits a default message. Otherwise only a non-empty server
        // message reaches the subject. Both are sent with 0 attempts.
        if (failure.isNull("failure")) {
            errorMsg = "Failed to login. Please try again later.";
            MFPService.Instance().getSubject().onNext(new LoginResponse(false, errorMsg, 0));
        } else {
            try {
                errorMsg = failure.getString("failure");
                if (!"".equals(errorMsg)) {
                    MFPService.Instance().getSubject().onNext(new LoginResponse(false, errorMsg, 0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleSuccess(JSONObject identity) {
        Log.d(securityCheckName, "handleSuccess");
        super.handleSuccess(identity);
        isChallenged = false;
        MFPService.Instance().setChallenged(false);
        isSessionTimedOut = false;

        // Save logon user in shared preference
        try {
            // The preference file name and key are fixed strings, and any code reading the stored
            // user must use the same ones.
            SharedPreferences.Editor editor = context.getSharedPreferences("com.elux.electroluxlife.preferences", Context.MODE_PRIVATE).edit();
            // If identity has no "user" object, the JSONException is logged and nothing is saved,
            // but the flags above are already reset.
            editor.putString("com.elux.electroluxlife.preferences.user", identity.getJSONObject("user").toString());
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
