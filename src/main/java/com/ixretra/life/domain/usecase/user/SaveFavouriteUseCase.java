/*
 * Sends a favourite-save request to a remote adapter endpoint and turns the JSON reply into a
 * Result. act converts the Input's request to a JSON string with Gson, re-parses it into a
 * JSONObject and passes it to the injected AdapterRepository. The reply text is parsed again and
 * mapped to success or failure by its responseCode. The repository arrives through
 * setUserRepository after construction, so act needs that injection to have run first.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.SaveFavourite.SaveFavouriteRequest;
import com.ixretra.life.domain.model.Response.SendFeedbackResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveFavouriteUseCase extends AbstractResultUseCase<SaveFavouriteUseCase.Input, SendFeedbackResponse> {
    /**
     * Set only by setUserRepository; it is null until injection runs.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public SaveFavouriteUseCase() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<SendFeedbackResponse>> act(SaveFavouriteUseCase.Input input) throws JSONException {
        Gson gson = new Gson();
        // Gson produces a string, and the org.json constructor below parses it again because
        // invokeAdapter takes a JSONObject.
        String jsonObject = gson.toJson(input.getSaveFavouriteRequest());
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonObject);
        } catch (JSONException e) {
            // If the string cannot be parsed, the trace is printed and obj stays null, and that
            // null is what gets sent to the adapter.
            e.printStackTrace();
        }
        return adapterRepository.invokeAdapter("/adapters/CloudantAdapter/syncConnectedAppFavorite", obj)
                .map((result -> {
                    JSONObject jo = new JSONObject(result.getResponseText());
                    // getString throws JSONException when the key is missing. Inside map that ends
                    // the stream with an error instead of producing a failure Result.
                    String responseCode = jo.getString("responseCode");
                    // Only the exact code "0000" counts as success. Any other code, including an
                    // empty one, becomes a failure that carries the code and no payload.
                    if (responseCode.equals("0000")) {
                        SendFeedbackResponse response = new SendFeedbackResponse();
                        // The success key is optional; when it is absent the response keeps
                        // whatever default its flag has.
                        if (jo.has("success")) {

                            response.setSuccess(jo.getBoolean("success"));
                        }
                        // Unlike success, both message keys are required here, so a missing one
                        // errors the stream even though the code was "0000".
                        response.setResponseMessage(jo.getString("responseMessage"));
                        response.setErrorMessage(jo.getString("errorMessage"));
                        return Result.success(response);
                    } else {
                        return Result.failure(responseCode, null);
                    }
                }));
    }

    /**
     * Wraps the request so the use case has a single input type; initialize is a static shorthand
     * for the constructor.
     */
    public static class Input {
        private SaveFavouriteRequest saveFavouriteRequest;

        public SaveFavouriteRequest getSaveFavouriteRequest() {
            return saveFavouriteRequest;
        }

        public void setSaveFavouriteRequest(SaveFavouriteRequest saveFavouriteRequest) {
            this.saveFavouriteRequest = saveFavouriteRequest;
        }

        public Input(SaveFavouriteRequest request) {
            this.saveFavouriteRequest = request;
        }

        public static Input initialize(SaveFavouriteRequest request) {
            return new Input(request);
        }
    }
}
