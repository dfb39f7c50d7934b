/*
 * Sends an appliance's cycle count, keyed by serial number, to the backend through the
 * SaveCycleCount use case. It reports the outcome only in the debug log, and the caller gets
 * nothing back.
 */
package com.ixretra.life.domain.utils;

import android.util.Log;

import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.GetCycleCountRequest;
import com.ixretra.life.domain.model.Response.GetCycleCountResponse;
import com.ixretra.life.domain.usecase.SaveCycleCount;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetLocalToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Built through SaveCycleCountApiManager_Factory, which sets saveCycleCount after construction;
 * the field must be set before SaveCycleCountApi runs.
 */
public class SaveCycleCountApiManager {

    @Inject
    SaveCycleCount saveCycleCount;

    @Inject
    public SaveCycleCountApiManager() {
    }

    /**
     * Returns right after subscribing, so the save finishes later and its result is not passed
     * back to the caller.
     */
    public void SaveCycleCountApi(String serialNumber, int cycleCount) {

        GetCycleCountRequest cycleCountRequest = new GetCycleCountRequest();
        // The token comes from the current user session each time, so a re-login affects the next
        // save.
        String token = GetLocalToken.Instance().getUserSession().getAuthToken();
        cycleCountRequest.setToken(token);
        cycleCountRequest.setSrNo(serialNumber);
        cycleCountRequest.setCycleCount(cycleCount);
        // Serial number and count are joined with no separator, so "SN1" and 42 are logged as
        // "SN142".
        Log.d("SaveCycleCountFor", serialNumber + cycleCount);

        // Callbacks are switched to the main thread before either succeed or fail runs.
        saveCycleCount.create(GetCycleCount.Input.initialize(cycleCountRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResultConsumer<GetCycleCountResponse>() {
                            @Override
                            protected void succeed(GetCycleCountResponse data)
                                    throws JSONException {

                                // The response body is ignored; only the word "success" is logged.
                                Log.d("SaveCycleCount", "success");

                            }

                            @Override
                            protected void fail(Result.Error error) {
                                // The error object is not read; only the word "failure" is logged.
                                Log.d("SaveCycleCount", "failure");
                            }
                        });


    }
}
