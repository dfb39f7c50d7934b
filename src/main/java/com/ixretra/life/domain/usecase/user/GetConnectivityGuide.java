/*
 * Fetches a connectivity guide through the AdapterRepository and returns it as a Result. act turns
 * the GetConnectivityGuideRequest carried by Input into a JSONObject via Gson and sends it to the
 * WatsonAdapter getConnectivityGuide path. Each WLResponse is then mapped by its responseCode. A
 * "0000" code produces a GetConnectivityGuideResponse whose ResultResponse is filled by hand from
 * the url and content fields of result. Any other code becomes a failure. The repository arrives
 * by setter injection and must be set before act runs.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetConnectivityGuideRequest;
import com.ixretra.life.domain.model.Response.GetConnectivityGuideResponse;
import com.ixretra.life.domain.model.Response.ResultResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;
import com.worklight.wlclient.api.WLResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetConnectivityGuide extends AbstractResultUseCase<GetConnectivityGuide.Input, GetConnectivityGuideResponse> {
    /**
     * Null until setUserRepository is called by the injector or factory.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public GetConnectivityGuide() { }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<GetConnectivityGuideResponse>> act(Input input) throws JSONException {

        // If the serialized JSON cannot be parsed into an object, the error is only printed and a
        // null body goes to invokeAdapter.
        String json = new Gson().toJson(input.getConnectivityGuideRequest());
        JSONObject bodyConnectivity = null;
        try {
            bodyConnectivity = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adapterRepository.invokeAdapter("/adapters/WatsonAdapter/getConnectivityGuide",bodyConnectivity).map(new Function<WLResponse, Result<GetConnectivityGuideResponse>>() {

            @Override
            public Result<GetConnectivityGuideResponse> apply(WLResponse wlResponse) throws Exception {

                // Anything thrown in apply, such as unparsable text or a missing responseCode,
                // ends the Observable with an error instead of producing a Result.
                JSONObject responseConnectivity = new JSONObject(wlResponse.getResponseText());
                String responseCode = responseConnectivity.getString("responseCode");

                // Any code other than exactly "0000" returns Result.failure with that code and
                // null, without reading result at all.
                if (responseCode.equals("0000")) {
                    GetConnectivityGuideResponse getConnectivityGuideResponse = new GetConnectivityGuideResponse();

                    // Fields are copied one by one, so only url and content reach the response and
                    // other keys in result are dropped. getJSONObject and getString throw if
                    // result, url or content is absent.
                    JSONObject result = responseConnectivity.getJSONObject("result");
                    ResultResponse resultResponse = new ResultResponse();
                    resultResponse.setUrl(result.getString("url"));
                    resultResponse.setContent(result.getString("content"));
                    getConnectivityGuideResponse.setResult(resultResponse);

                    return Result.success(getConnectivityGuideResponse);
                } else {
                    return Result.failure(responseCode, null);
                }
            }
        });


    }

    /**
     * Input is the single argument of act and carries only the request model. initialize is a
     * static shorthand for the constructor.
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
