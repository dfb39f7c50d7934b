/*
 * Posts user feedback to the "/adapters/FeedbackAdapter/consumerFeedback" adapter and maps the
 * reply to a SendFeedbackResponse. act serializes the SendFeedbackRequest wrapped in Input with
 * Gson, parses that text into a JSONObject, and passes it to the injected AdapterRepository. The
 * reply text is then parsed, and its code field decides between a success and a failure result.
 * Input is a plain mutable holder, and its static initialize just calls the constructor.
 * setUserRepository has to run before act.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.SendFeedbackRequest;
import com.ixretra.life.domain.model.Response.SendFeedbackResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SendFeedback  Use case through which the user can send feedback
 */

public class SendFeedback extends AbstractResultUseCase<SendFeedback.Input, SendFeedbackResponse> {
    private AdapterRepository adapterRepository;

    @Inject
    public SendFeedback() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<SendFeedbackResponse>> act(Input input) throws JSONException {

        JSONObject paramObject = null;
        Gson gson=new Gson();

        String json=gson.toJson(input.getSendFeedbackRequest());

        // A parse failure only prints the stack trace, so paramObject is passed to the adapter as
        // null.
        try {
            paramObject= new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return adapterRepository
                .invokeAdapter("/adapters/FeedbackAdapter/consumerFeedback",paramObject)
                .map(r->{
                  JSONObject res =new JSONObject(r.getResponseText());
                    // The code is read from the key "resposneCode" exactly as written. A reply
                    // without that key makes getString throw, and the stream ends with an error.
                    String responseMessage = res.getString("resposneCode");
                     // Only "0000" yields success. In that case "success", "responseMessage" and
                     // "errorMessage" must all be present, because getBoolean and getString throw
                     // on a missing key. Any other code becomes a failure carrying that code as
                     // its message.
                     if (responseMessage.equals("0000")) {
                        SendFeedbackResponse response = new SendFeedbackResponse();
                        response.setSuccess(res.getBoolean("success"));
                        response.setResponseMessage(res.getString("responseMessage"));
                        response.setErrorMessage(res.getString("errorMessage"));
                        return Result.<SendFeedbackResponse>success(response);
                    }
                    else {
                        return Result.<SendFeedbackResponse>failure(responseMessage, null);
                    }
                });


    }


    public static class Input{
        private SendFeedbackRequest sendFeedbackRequest;

        public SendFeedbackRequest getSendFeedbackRequest()
        {
            return sendFeedbackRequest;
        }
        public void setSendFeedbackRequest(SendFeedbackRequest sendFeedbackRequest)
        {
            this.sendFeedbackRequest=sendFeedbackRequest;
        }

        public Input(SendFeedbackRequest sendFeedbackRequest)
        {
            this.sendFeedbackRequest=sendFeedbackRequest;
        }

        /**
         * Same as calling the constructor. The wrapped request can still be replaced later through
         * its setter.
         */
        public static Input initialize(SendFeedbackRequest sendFeedbackRequest)
        {
            return new Input(sendFeedbackRequest);
        }
    }
}
