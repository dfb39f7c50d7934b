/*
 * Retrieves contact details through the AdapterRepository and wraps them in a Result. act
 * serializes the request in Input, which is typed as a GetConnectivityGuideRequest, into a
 * JSONObject with Gson. It sends that body to the WatsonAdapter getContactUsDetails path. For each
 * WLResponse, a "0000" responseCode builds a GetContactUsDetailsResponse holding a
 * GetContactUsResult copied by hand from the tollfreeNo and branchDetails fields of result. Any
 * other code produces a failure carrying that code. The repository is injected through
 * setUserRepository and must be present before act is called.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetConnectivityGuideRequest;
import com.ixretra.life.domain.model.Response.GetContactUsDetailsResponse;
import com.ixretra.life.domain.model.Response.GetContactUsResult;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;
import com.worklight.wlclient.api.WLResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetContactUsDetails extends AbstractResultUseCase<GetContactUsDetails.Input, GetContactUsDetailsResponse> {
    /**
     * Remains null until the injector or factory calls setUserRepository.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public GetContactUsDetails() { }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<GetContactUsDetailsResponse>> act(Input input) throws JSONException {

        // The request model reaches the adapter as a JSONObject built from Gson output. A parse
        // failure is only printed, leaving bodyContactUs null for the call below.
        String json = new Gson().toJson(input.getConnectivityGuideRequest());
        JSONObject bodyContactUs = null;
        try {
            bodyContactUs = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adapterRepository.invokeAdapter("/adapters/WatsonAdapter/getContactUsDetails",bodyContactUs).map(new Function<WLResponse, Result<GetContactUsDetailsResponse>>() {

            @Override
            public Result<GetContactUsDetailsResponse> apply(WLResponse wlResponse) throws Exception {

                // An exception here, for example from response text that is not a JSON object or
                // from a missing responseCode, is emitted as an Observable error, not as a failure
                // Result.
                JSONObject responseContactUs = new JSONObject(wlResponse.getResponseText());
                String responseCode = responseContactUs.getString("responseCode");

                // Only the exact string "0000" leads to parsing result. Any other value, for
                // example "0002", returns Result.failure with that code and null.
                if (responseCode.equals("0000")) {
                    GetContactUsDetailsResponse getContactUsDetailsResponse = new GetContactUsDetailsResponse();

                    // Only tollfreeNo and branchDetails are copied, read with getString, so any
                    // other keys under result are ignored. getJSONObject and getString throw if
                    // result or either field is absent.
                    JSONObject result = responseContactUs.getJSONObject("result");
                    GetContactUsResult resultResponse = new GetContactUsResult();
                    resultResponse.setTollfreeNo(result.getString("tollfreeNo"));
                    resultResponse.setBranchDetails(result.getString("branchDetails"));
                    getContactUsDetailsResponse.setResult(resultResponse);

                    return Result.success(getContactUsDetailsResponse);
                } else {
                    return Result.failure(responseCode, null);
                }

            }
        });

    }

    /**
     * Holds the one request model passed to act. initialize simply calls the constructor.
     */
    public static class Input{
        private GetConnectivityGuideRequest connectivityGuideRequest;

        public GetConnectivityGuideRequest getConnectivityGuideRequest() {
            return connectivityGuideRequest;
        }

        public void setConnectivityGuideRequest(GetConnectivityGuideRequest connectivityGuideRequest) {
            this.connectivityGuideRequest = connectivityGuideRequest;
        }

        public Input(GetConnectivityGuideRequest connectivityGuideRequest) {
            this.connectivityGuideRequest = connectivityGuideRequest;
        }

        public static Input initialize(GetConnectivityGuideRequest connectivityGuideRequest){
            return new Input(connectivityGuideRequest);
        }
    }
}
