/*
 * Builds an error report as JSON and hands it to the injected ErrorLogging use case, then only
 * logs whether sending succeeded or failed. The report combines the signed-in user's email from
 * the local profile, the app version, the OS version, the API name, and the request and error
 * objects. The errorLogging field must be filled by injection before setErrorLogging is called.
 */
package com.ixretra.life.domain.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.usecase.user.ErrorLogging;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorLogManager {

    @Inject
    ErrorLogging errorLogging;

    @Inject
    public ErrorLogManager() {
    }

    public void setErrorLogging(Context context, String APIName, JSONObject requestObject, JSONObject errorObject) {
        Log.d("ErrorLog : ", "Inside error Log method");
        JSONObject jsonObject = new JSONObject();
        // Stays empty if the package lookup fails, so the report is still sent, just with an empty
        // app version.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Requires the local profile to hold a user with details; a JSONException in any put
            // skips the keys after it, yet the partly built object is still sent below.
            jsonObject.put("userId", GetLocalProfile.Instance().getUser().getUserDetails().getEmailAddress());
            jsonObject.put("appType", "elux");
            jsonObject.put("appVersion", version);
            jsonObject.put("osVersion", "Android " + Build.VERSION.RELEASE);
            jsonObject.put("apiName", APIName);
            // A null request becomes an empty string, so the key is always present in the report.
            jsonObject.put("requestObj", requestObject == null ? "" : requestObject);
            jsonObject.put("errorObj", errorObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subscription is not kept, so it cannot be cancelled; both outcomes are only written
        // to the debug log.
        errorLogging.create(jsonObject)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject result) throws JSONException {
                        Log.d("ErrorLog : ", "Success" + result);
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("ErrorLog : ", "Failure" + error);
                    }
                });
    }
}
