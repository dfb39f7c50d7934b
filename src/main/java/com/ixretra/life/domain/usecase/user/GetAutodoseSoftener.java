/*
 * Posts the caller's JSON to the AutoDoseAdapter autodoseSoftner endpoint and turns the reply into
 * a Result. The repository is supplied after construction through the injected setter. Success and
 * failure both carry the full reply object, and no typed model is built from it.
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

public class GetAutodoseSoftener extends AbstractResultUseCase<JSONObject, JSONObject> {

    private AdapterRepository adapterRepository;

    @Inject
    public GetAutodoseSoftener() {

    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject input) throws JSONException {
        // The endpoint path is spelled autodoseSoftner, and the request is sent as given without a
        // token argument.
        return adapterRepository.invokeAdapter("/adapters/AutoDoseAdapter/autodoseSoftner", input)
                .map(response -> {
                    JSONObject jsonResp = new JSONObject(response.getResponseText());
                    // Writes the whole reply to the debug log before responseCode is read.
                    Log.d("autodoseSoftener res--", jsonResp.toString());
                    // If responseCode is missing, getString throws and the stream ends with an
                    // error.
                    String responseCode = jsonResp.getString("responseCode");
                    if (responseCode.equals("0000")) {
                        return Result.success(jsonResp);
                    }
                    // Any code other than "0000" becomes a failure holding that code plus the
                    // reply object.
                    return Result.failure(responseCode, jsonResp);
                });
    }

}
