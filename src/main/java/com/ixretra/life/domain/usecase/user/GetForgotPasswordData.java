/*
 * Fetches forgot-password data for a user from the CloudantAdapter endpoint and turns its JSON
 * reply into a ForgotPasswordDataResponse wrapped in a Result. The request object carried by Input
 * is serialized with Gson, parsed again into an org.json JSONObject and passed to the injected
 * AdapterRepository. The reply is converted inside the returned Observable's map step. The
 * repository arrives by setter injection after construction, so setUserRepository must have run
 * before act is called.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.ForgotPasswordDataRequest;
import com.ixretra.life.domain.model.Response.ForgotPasswordDataResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetForgotPasswordData
        extends AbstractResultUseCase<GetForgotPasswordData.Input, ForgotPasswordDataResponse> {

    /**
     * Null until setUserRepository runs; act dereferences it directly, so calling act on an
     * uninjected instance throws a NullPointerException.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public GetForgotPasswordData() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository){
        this.adapterRepository = adapterRepository;
    }


    @Override
    protected Observable<Result<ForgotPasswordDataResponse>> act(Input input)
            throws JSONException {

        // Gson writes the request as a JSON string, by default keyed by field names, and
        // JSONObject parses it back because invokeAdapter takes a JSONObject.
        String objectString = new Gson().toJson(input.getForgotPasswordDataRequest());
        JSONObject jsonObject = null;
        try { jsonObject = new JSONObject(objectString);}
        catch (JSONException jsonException){ jsonException.printStackTrace();}

        // Each adapter reply passes through this lambda; a JSONException from parsing or from a
        // missing key reaches subscribers as an Observable error, not as a Result.
        return adapterRepository.invokeAdapter("/adapters/CloudantAdapter/getForgotPasswordData",jsonObject)
                .map(wlResponse -> {

                    JSONObject response = new JSONObject(wlResponse.getResponseText());
                    // Both branches read the same five keys with getString, which throws when a
                    // key is absent, so every reply must carry userStatus, questionId,
                    // isFacebookUser, responseMessage and errorMessage.
                    if (response.getString("responseCode").equals("0000")) {

                        ForgotPasswordDataResponse forgotPasswordDataResponse = new ForgotPasswordDataResponse();
                        // parseBoolean gives true only for the text "true" in any letter case; "1"
                        // or "yes" become false.
                        forgotPasswordDataResponse.setUserStatus(Boolean.parseBoolean(response.getString("userStatus")));
                        forgotPasswordDataResponse.setQuestionId(response.getString("questionId"));
                        forgotPasswordDataResponse.setFacebookUser(Boolean.parseBoolean(response.getString("isFacebookUser")));
                        forgotPasswordDataResponse.setResponseMessage(response.getString("responseMessage"));
                        forgotPasswordDataResponse.setErrorMessage(response.getString("errorMessage"));

                        return Result.success(forgotPasswordDataResponse);
                    } else {

                        ForgotPasswordDataResponse forgotPasswordDataResponse = new ForgotPasswordDataResponse();
                        forgotPasswordDataResponse.setUserStatus(Boolean.parseBoolean(response.getString("userStatus")));
                        forgotPasswordDataResponse.setQuestionId(response.getString("questionId"));
                        forgotPasswordDataResponse.setFacebookUser(Boolean.parseBoolean(response.getString("isFacebookUser")));
                        forgotPasswordDataResponse.setResponseMessage(response.getString("responseMessage"));
                        forgotPasswordDataResponse.setErrorMessage(response.getString("errorMessage"));
                        return Result.success(forgotPasswordDataResponse);
                    }

                });
    }



    /**
     * Carries the one request object that act serializes; initialize is a static shorthand for the
     * constructor.
     */
    public static class Input {

        private ForgotPasswordDataRequest forgotPasswordDataRequest;

        public ForgotPasswordDataRequest getForgotPasswordDataRequest() {
            return forgotPasswordDataRequest;
        }

        public void setForgotPasswordDataRequest(ForgotPasswordDataRequest forgotPasswordDataRequest) {
            this.forgotPasswordDataRequest = forgotPasswordDataRequest;
        }

        public Input(ForgotPasswordDataRequest forgotPasswordDataRequest) {
            this.forgotPasswordDataRequest = forgotPasswordDataRequest;
        }

        public static Input initialize(ForgotPasswordDataRequest forgotPasswordDataRequest){
            return new Input(forgotPasswordDataRequest);
        }

    }



}
