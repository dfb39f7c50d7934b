/*
 * Forwards a caller-built JSONObject unchanged to the logError adapter path through the injected
 * AdapterRepository. A reply code of "0000" gives a success Result holding the whole parsed reply;
 * any other code gives a failure Result holding that code.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorLogging extends AbstractResultUseCase<JSONObject, JSONObject> {

    private AdapterRepository adapterRepository;

    @Inject
    public ErrorLogging() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject syncObject) throws JSONException {

        // There is no conversion step, so the caller must build the exact payload the adapter
        // expects.
        return adapterRepository.invokeAdapter("/adapters/LogErrorAdapter/logError", syncObject).map(response -> {
            // Simple parsing and converting
            JSONObject object = new JSONObject(response.getResponseText());
            String responseCode = object.getString("responseCode");
            if (responseCode.equals("0000")) {
                // The whole parsed reply is returned instead of a typed model, so callers read its
                // fields by key.
                return Result.success(object);
            } else {
                return Result.failure(responseCode, null);
            }
        });
    }
}
