/*
 * Loads terms-and-conditions and privacy policy content from an adapter and returns its text as a
 * Result. Callers wrap a TermsConditionsRequest in Input. act serializes that request with Gson
 * into a JSONObject and passes it to the repository, and the map step parses the reply. On a
 * "0000" response code it copies result.content into a TermsConditionsResponse; any other code
 * becomes a failure carrying only that code. The injected repository setter must have run before
 * act.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.TermsConditionsRequest;
import com.ixretra.life.domain.model.Response.TermsConditionsResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTermsConditionsAndPrivacyPolicy extends AbstractResultUseCase<GetTermsConditionsAndPrivacyPolicy.Input, TermsConditionsResponse> {

    /**
     * Mutable wrapper; act reads the request only when it runs, so changes made through the setter
     * before then are what get sent.
     */
    public static class Input {

        private TermsConditionsRequest termsConditionsRequest;

        public TermsConditionsRequest getTermsConditionsRequest() {
            return termsConditionsRequest;
        }

        public void setTermsConditionsRequest(TermsConditionsRequest termsConditionsRequest) {
            this.termsConditionsRequest = termsConditionsRequest;
        }

        public Input(final TermsConditionsRequest termsConditionsRequest) {
            this.termsConditionsRequest = termsConditionsRequest;
        }

        /**
         * Static shorthand that just calls the constructor.
         */
        public static Input initialize(final TermsConditionsRequest termsConditionsRequest) {
            return new Input(termsConditionsRequest);
        }
    }

    private AdapterRepository adapterRepository;

    @Inject
    public GetTermsConditionsAndPrivacyPolicy() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<TermsConditionsResponse>> act(Input input) throws JSONException {

        Gson gson = new Gson();
        // Only the wrapped request is serialized, not the Input holder.
        String json = gson.toJson(input.getTermsConditionsRequest());

        JSONObject paramObject = null;
        try {
            paramObject = new JSONObject(json);
        } catch (JSONException err) {
            // After a parse failure the trace is printed and the null paramObject is still passed
            // to invokeAdapter.
            err.printStackTrace();
        }

        return adapterRepository.invokeAdapter("/adapters/WatsonAdapter/getTermsNConditionAndPrivacyPolicy",paramObject).map(response -> {
            JSONObject res = new JSONObject(response.getResponseText());

            // getString throws on a missing responseCode, erroring the Observable rather than
            // producing a failure Result.
            final String responseCode = res.getString("responseCode");

            if (responseCode.equals("0000")) {
                TermsConditionsResponse termsConditionsResponse = new TermsConditionsResponse();

                // The success branch requires a "result" object holding a "content" string; either
                // missing makes map throw.
                JSONObject resultObj = res.getJSONObject("result");
                termsConditionsResponse.setContent(resultObj.getString("content"));

                return Result.success(termsConditionsResponse);
            }
            // E.g. responseCode "0004" yields Result.failure("0004", null); nothing else from the
            // reply is kept.
            return Result.failure(responseCode, null);
        });
    }
}
