/*
 * Sends a JSON payload to the CloudantAdapter updateAutodose endpoint through the injected
 * AdapterRepository and turns the reply into a Result. The response text is parsed as JSON and
 * logged, and its responseCode field decides between success and failure; in both cases the whole
 * parsed object travels with the Result.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.worklight.wlclient.api.WLResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAutodose extends AbstractResultUseCase<JSONObject, JSONObject> {

    /**
     * Filled only by setter injection; act dereferences it, so injection must happen first.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public UpdateAutodose() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject input) throws JSONException {
        return adapterRepository.invokeAdapter("/adapters/CloudantAdapter/updateAutodose", input)
            .map((WLResponse response) -> {
                    // A body that is not JSON, or one without a responseCode key, throws
                    // JSONException inside map, which reaches subscribers as an Observable error
                    // rather than a failure Result.
                    JSONObject responseCode = new JSONObject(response.getResponseText());
                    Log.d("updateAutodose res--", responseCode.toString());
                    String responseCode1 = responseCode.getString("responseCode");
                    // Only the exact string "0000" counts as success; any other code, such as
                    // "1001", becomes a failure carrying that code and the full response.
                    if (responseCode1.equals("0000")) {
                        return Result.success(responseCode);
                    } else {
                        return Result.failure(responseCode1, responseCode);
                    }
                }
            );
    }
}
