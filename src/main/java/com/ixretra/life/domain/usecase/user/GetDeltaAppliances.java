/*
 * Sends a GetDeltaAppliancesRequest, serialized by Gson into a JSONObject, to the DeltaAdapter
 * path through AdapterRepository. The success value is the reply's whole JSONObject, not a typed
 * model. setUserRepository must have run before act. Only a responseCode of exactly "0000" gives a
 * success, and any other code gives a failure holding only that code.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetDeltaAppliancesRequest;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDeltaAppliances extends AbstractResultUseCase<GetDeltaAppliancesRequest, JSONObject> {

    private AdapterRepository adapterRepository;

    @Inject
    public GetDeltaAppliances() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {

        this.adapterRepository = adapterRepository;
    }


    @Override
    protected Observable<Result<JSONObject>> act(GetDeltaAppliancesRequest input) throws JSONException {
        // If Gson's output fails to parse, the trace is printed and invokeAdapter receives a null
        // jsonObject.
        JSONObject jsonObject = null;
        try {
            Gson gson = new Gson();
            final String deltaRequest = gson.toJson(input);
            jsonObject = new JSONObject(deltaRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adapterRepository
                .invokeAdapter("/adapters/DeltaAdapter/getDeltaAppliances", jsonObject).map(wlResponse -> {
                    // Parsing the reply and reading responseCode throw inside map when the text is
                    // not a JSON object or lacks the key, and that errors the stream.
                    JSONObject jsonObject1 = new JSONObject(wlResponse.getResponseText());
                    Log.d("GetDeltaAppliances", String.valueOf(jsonObject1));
                    String returnCode = jsonObject1.getString("responseCode");
                    if (returnCode.equals("0000")) {
                        // getJSONArray throws when a success reply has no applianceResponseSchema
                        // array, which errors the stream. A failure reply need not carry it.
                        jsonObject1.getJSONArray("applianceResponseSchema");
                        return Result.success(jsonObject1);

                    } else {
                        return Result.failure(returnCode, null);
                    }
                });
    }

}
