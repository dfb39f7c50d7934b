/*
 * Fetches current conditions from the WeatherAdvisorAdapter getCurrentConditions endpoint, passing
 * the caller's JSONObject unchanged as the request. The reply text is parsed. A responseCode of
 * "0000" gives a success holding the whole parsed object; any other code gives a failure carrying
 * that code.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherAdvisor extends AbstractResultUseCase<JSONObject, JSONObject>  {

    private AdapterRepository adapterRepository;

    @Inject public WeatherAdvisor() {}

    @Inject
    void setUserRepository(AdapterRepository repository) { this.adapterRepository = repository; }

    @Override protected Observable<Result<JSONObject>> act(JSONObject arg) throws JSONException {

        return adapterRepository.invokeAdapter("/adapters/WeatherAdvisorAdapter/getCurrentConditions", arg).map((result) -> {
            // A body that is not JSON, or that lacks responseCode, throws inside map and ends the
            // stream with an error.
            JSONObject json = new JSONObject(result.getResponseText());
            String responseCode=json.getString("responseCode");
            if(responseCode.equals("0000"))
            {
                return Result.success(json);
            }
            else
            {
                return Result.failure(responseCode,null);
            }
        });
    }
}
