/*
 * Sends a caller-built JSON request to the care-advisor orchestrator adapter and turns the reply
 * into a Result. On success the Result carries the whole parsed reply; on failure it carries only
 * the reply's responseCode. The adapter repository arrives by setter injection after construction,
 * so act depends on that setter having run first.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CareAdvisor extends AbstractResultUseCase<JSONObject,JSONObject> {
    /**
     * Stays null until setUserRepository runs; act dereferences it.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public CareAdvisor() {

    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository= adapterRepository;
    }

       @Override
       protected Observable<Result<JSONObject>> act(JSONObject requestParams) throws JSONException {
           // The response text must be a JSON object with a "responseCode" entry. A JSONException
           // from parsing or from getString is thrown inside map, so it ends the stream with an
           // error instead of producing a failure Result.
           return adapterRepository.invokeAdapter("/adapters/CareAdvisorAdapter/v1/careAdvisorOrchestrator",requestParams).map((response) -> {
               JSONObject jsonObject= new JSONObject(response.getResponseText());
               // The full reply is written to the debug log on every call.
               Log.d("careAdvisorResponse-- ", jsonObject+ "");
               String responseCode=jsonObject.getString("responseCode");
               // Only exactly "0000" counts as success; any other code, for example "0001",
               // becomes Result.failure("0001", null).
               if (responseCode.equals ("0000")) {
                   return Result.success(jsonObject);
               }else {
                   return Result.failure(responseCode,null);
               }
        });
    }

}
