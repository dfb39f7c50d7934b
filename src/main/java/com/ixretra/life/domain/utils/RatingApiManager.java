/*
 * Sends a user's feedback (title, description, star rating and an associated event label) through
 * the SendFeedback use case. It reports the outcome only to the debug log, and the caller gets
 * nothing back.
 */
package com.ixretra.life.domain.utils;

import android.util.Log;

import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.SendFeedbackRequest;
import com.ixretra.life.domain.model.Response.SendFeedbackResponse;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.SendFeedback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Built through RatingApiManager_Factory, which sets sendFeedback after construction; calling
 * sendFeedbackApi before that field is set fails.
 */
public class RatingApiManager {

    @Inject
    SendFeedback sendFeedback;

    @Inject
    public RatingApiManager() {
    }

    /**
     * Fires the request and returns at once, before any reply arrives; results come back later on
     * the main thread.
     */
    public void sendFeedbackApi(String title, String description, Float star, String eventAssociated) {

        SendFeedbackRequest feedbackRequest = new SendFeedbackRequest();
        // The auth token is read from the stored user session on each call, so a token change is
        // picked up by the next feedback sent.
        String token = GetLocalToken.Instance().getUserSession().getAuthToken();
        feedbackRequest.setToken(token);
        feedbackRequest.setDescription(description);
        feedbackRequest.setTitle(title);
        // The star rating is sent as text: 4.5f becomes "4.5", and a null star becomes the string
        // "null" because String.valueOf takes the Object overload.
        feedbackRequest.setStar(String.valueOf(star));
        feedbackRequest.setEventAssociated(eventAssociated);
        // The parts are joined with no separators, so title "A", description "B", star 3.0 and
        // event "x" are logged as "AB3.0x".
        Log.d("RatingApi", title + description + star + eventAssociated);

        // Observing on the main thread makes both callbacks run there, whichever thread
        // SendFeedback works on.
        sendFeedback.create(SendFeedback.Input.initialize(feedbackRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResultConsumer<SendFeedbackResponse>() {
                            // Success is only logged; the response data is not read.
                            @Override
                            protected void succeed(SendFeedbackResponse data)
                                    throws JSONException {

                                Log.d("RatingApi", "success");

                            }

                            // The error details are not logged, only the word "failure".
                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("RatingApi", "failure");
                            }
                        });


    }
}
