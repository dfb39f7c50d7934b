/*
 * Fetches stain guide article content from the getArticles adapter and returns it as a Result.
 * Callers wrap a GetStainGuideRequest in Input. act serializes that request with Gson into a
 * JSONObject for the repository, and the map step parses the reply text. A "0000" response code
 * becomes a GetStainGuideResponse holding a ResultResponse with url and content, and any other
 * code becomes a failure carrying only that code. The repository comes from the injected setter,
 * which must run before act.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetStainGuideRequest;
import com.ixretra.life.domain.model.Response.GetStainGuideResponse;
import com.ixretra.life.domain.model.Response.ResultResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStainGuide extends AbstractResultUseCase<GetStainGuide.Input, GetStainGuideResponse> {

    /**
     * Mutable holder for the request; act reads it only when called, so a setter call before then
     * changes what is sent.
     */
    public static class Input {

        private GetStainGuideRequest stainGuideRequest;

        public GetStainGuideRequest getStainGuideRequest() {
            return stainGuideRequest;
        }

        public void setStainGuideRequest(GetStainGuideRequest stainGuideRequest) {
            this.stainGuideRequest = stainGuideRequest;
        }

        public Input(final GetStainGuideRequest stainGuideRequest) {
            this.stainGuideRequest = stainGuideRequest;
        }

        /**
         * Static shorthand for the constructor, with the same result.
         */
        public static Input initialize(final GetStainGuideRequest stainGuideRequest) {
            return new Input(stainGuideRequest);
        }
    }

    private AdapterRepository adapterRepository;

    @Inject
    public GetStainGuide() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<GetStainGuideResponse>> act(Input input) throws JSONException {
        Gson gson = new Gson();
        // Only the inner request is serialized; the Input wrapper itself never reaches the
        // adapter.
        String json = gson.toJson(input.getStainGuideRequest());

        JSONObject paramObject = null;
        try {
            paramObject = new JSONObject(json);
        } catch (JSONException err) {
            // On a parse failure the trace is printed and the still-null paramObject goes on to
            // invokeAdapter.
            err.printStackTrace();
        }

        return adapterRepository.invokeAdapter("/adapters/WatsonAdapter/getArticles",paramObject).map(response -> {
            JSONObject res = new JSONObject(response.getResponseText());

            // A missing responseCode makes getString throw, so the Observable errors instead of
            // emitting a failure Result.
            final String responseCode = res.getString("responseCode");

            if (responseCode.equals("0000")) {
                GetStainGuideResponse getStainGuideResponse = new GetStainGuideResponse();

                // A success reply must hold a "result" object with both "url" and "content"
                // strings, or getJSONObject or getString throws inside map.
                JSONObject resultObj = res.getJSONObject("result");

                ResultResponse result = new ResultResponse();
                result.setUrl(resultObj.getString("url"));
                result.setContent(resultObj.getString("content"));
                getStainGuideResponse.setResult(result);
                return Result.success(getStainGuideResponse);
            }
            // A reply with responseCode "0002" becomes Result.failure("0002", null), and the rest
            // of the reply is dropped.
            return Result.failure(responseCode, null);
        });

    }

}
