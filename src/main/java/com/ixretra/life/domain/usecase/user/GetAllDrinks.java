/*
 * Fetches the full drinks list from a backend adapter endpoint and returns the whole parsed JSON
 * body when the server reports success. act sends a GET with no parameters through the injected
 * AdapterRepository and maps each response into a Result. setUserRepository must have run before
 * act is called.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAllDrinks extends AbstractResultUseCase<Empty, JSONObject> {

    private AdapterRepository adapterRepository;

    @Inject
    public GetAllDrinks() {
    }

    @Inject
    void setUserRepository(AdapterRepository repository) {
        adapterRepository = repository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(Empty empty) throws JSONException {

        // The params are null because the request takes no input; the Empty argument is never
        // read.
        return adapterRepository.invokeAdapterGet("/adapters/MDR4DrinksAdapter/getAllDrinks",null)
                .map(loginResultWLResponse -> {
                    // Parse response
                    JSONObject loginResultJson = new JSONObject(loginResultWLResponse.getResponseText());
                    // If responseCode is missing, getString throws a JSONException, which reaches
                    // subscribers as an Observable error, not as a failure Result.
                    String code = loginResultJson.getString("responseCode");
                    if (code.equals("0000")) {
                        Log.d("alldrinksdrinkTypes", String.valueOf(loginResultJson));

                        return Result.success(loginResultJson);
                    } else {
                        // Only the code is kept and the body is dropped, so any code other than
                        // 0000 becomes a failure carrying just that code.
                        return Result.failure(code, null);
                    }
                });
    }


}
