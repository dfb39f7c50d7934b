/*
 * Logs a user in with Facebook data through the fbLogin adapter path of the injected
 * AdapterRepository. The FacebookLoginRequest is serialised with Gson and parsed back into a
 * JSONObject to form the payload. For a reply code of "0000", the nested "result" object supplies
 * the token and its "userData" object supplies five profile strings. These fill an FbUserData,
 * which goes inside an FbResultResponse, which goes inside a FacebookLoginResponse returned as a
 * success Result. Any other code gives a failure Result holding that code.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.FacebookLoginRequest;
import com.ixretra.life.domain.model.Response.FacebookLoginResponse;
import com.ixretra.life.domain.model.Response.FbResultResponse;
import com.ixretra.life.domain.model.Response.FbUserData;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLogin extends AbstractResultUseCase<FacebookLoginRequest, FacebookLoginResponse> {

    private AdapterRepository adapterRepository;

    @Inject
    public FacebookLogin() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<FacebookLoginResponse>> act(FacebookLoginRequest input) throws JSONException {
        JSONObject invokeParams = null;
        // The whole request becomes the payload, so its serialised field names are the keys the
        // adapter sees.
        String tempJson= new Gson().toJson(input);
        // If parsing fails the trace is printed and null is sent as the payload.
        try {
            invokeParams= new JSONObject(tempJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adapterRepository.invokeAdapter("/adapters/FacebookAdapter/fbLogin", invokeParams).map(response -> {
            // Simple parsing and converting
            JSONObject object = new JSONObject(response.getResponseText());
            String responseCode = object.getString("responseCode");
            // Only an exact "0000" reaches the nested parsing; any other code skips it entirely.
            if (responseCode.equals("0000")) {
                // getJSONObject throws JSONException if "result" is absent or not an object; a
                // reply of {"responseCode":"0000"} alone therefore ends the stream with an error
                // instead of a failure Result.
                JSONObject resultObject = object.getJSONObject("result");
                JSONObject userData = resultObject.getJSONObject("userData");
                FacebookLoginResponse facebookLoginResponse = new FacebookLoginResponse();
                FbResultResponse fbResultResponse = new FbResultResponse();
                // The token is read from inside "result", not from the top level of the reply.
                facebookLoginResponse.setToken(resultObject.getString("token"));
                FbUserData fbUserData = new FbUserData();
                // All five userData keys must be present, or getString throws and the stream
                // errors.
                fbUserData.setEmail(userData.getString("email"));
                fbUserData.setId(userData.getString("id"));
                fbUserData.setName(userData.getString("name"));
                fbUserData.setFirst_name(userData.getString("first_name"));
                fbUserData.setLast_name(userData.getString("last_name"));
                // The nesting order is FbUserData inside FbResultResponse inside
                // FacebookLoginResponse, matching how the reply is laid out.
                fbResultResponse.setUserData(fbUserData);
                facebookLoginResponse.setResult(fbResultResponse);
                return Result.success(facebookLoginResponse);
            } else {
                // Any non-success code, for example "0001", becomes Result.failure("0001", null).
                return Result.failure(responseCode, null);
            }
        });
    }
}
