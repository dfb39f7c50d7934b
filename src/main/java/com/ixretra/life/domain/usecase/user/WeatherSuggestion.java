/*
 * Requests a weather suggestion from the WeatherAdvisorAdapter getWeatherSuggestion endpoint. The
 * WeatherSuggestionRequest is turned into JSON with Gson and parsed back into a JSONObject to
 * serve as the request body. A non-null reply with HTTP status 200 and responseCode "0000" gives a
 * success holding the parsed object. A 200 reply with another code fails with that code, and a
 * null or non-200 reply fails with an empty code.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.WeatherSuggestionRequest;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherSuggestion extends AbstractResultUseCase<WeatherSuggestionRequest, JSONObject>  {
    private AdapterRepository mAdapterRepository;

    @Inject public WeatherSuggestion() {}

    @Inject
    void setUserRepository(AdapterRepository repository) { this.mAdapterRepository = repository; }

    @Override protected Observable<Result<JSONObject>> act(WeatherSuggestionRequest arg) throws JSONException {
        String json = new Gson().toJson(arg);
        // A parse failure here is not caught: the JSONException leaves act before any request is
        // made.
        JSONObject data = new JSONObject(json);

        return mAdapterRepository.invokeAdapter("/adapters/WeatherAdvisorAdapter/getWeatherSuggestion", data).map((result) -> {
            // Example: status 500 skips parsing and yields failure(""), while status 200 with
            // responseCode "E01" yields failure("E01"), so the code tells a server-reported
            // failure apart from a transport-level one.
            if (result != null && result.getStatus() == 200) {

                JSONObject jsonObject = new JSONObject(result.getResponseText());
                String responseCode = jsonObject.getString("responseCode");
                if (responseCode.equals("0000")) {
                    return Result.success(jsonObject);
                } else {
                    return Result.failure(responseCode, null);
                }
            } else {
                return Result.failure("", null);
            }
        });
    }
}
