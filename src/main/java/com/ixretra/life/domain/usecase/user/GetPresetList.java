/*
 * Fetches the preset list from the DeltaAdapter getPresetList endpoint with a GET call and builds
 * a BlenderPresetsResponse with one BlenderPresets per array entry. A reply whose responseCode is
 * "0000" becomes a success; any other code becomes a failure Result carrying that code. The Empty
 * input is never read, and the AdapterRepository must be set by injection before act runs.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.BlenderPresets;
import com.ixretra.life.domain.model.Response.BlenderPresetsResponse;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * use case for calling "getPresetList" on the DeltaAdapter
 */
public class GetPresetList
        extends AbstractResultUseCase<Empty, BlenderPresetsResponse> {
    private AdapterRepository adapterRepository;


    @Inject
    public GetPresetList() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<BlenderPresetsResponse>> act(Empty input)
            throws JSONException {

        return adapterRepository.invokeAdapterGet("/adapters/DeltaAdapter/getPresetList", null)
                .map(wlResponse -> {
                    JSONObject getPresetListResponse = new JSONObject(wlResponse.getResponseText());
                    // getString throws when responseCode is absent; that error, like any parse
                    // error here, reaches subscribers as an Observable error, not a failure
                    // Result.
                    String responseCode = getPresetListResponse.getString("responseCode");
                    if (responseCode.equals("0000")) {


                        Log.d("getPresetList", String.valueOf(getPresetListResponse));
                        BlenderPresetsResponse blenderPresetsResponse = new BlenderPresetsResponse();

                        ArrayList<BlenderPresets> presetsList = new ArrayList<>();
                        // getJSONArray throws when presets is missing or not an array; an empty
                        // array gives a success holding an empty list.
                        JSONArray jsonPresetArray = getPresetListResponse
                                .getJSONArray("presets");

                        // Each entry must be an object with id and category keys; with three
                        // entries the list holds three presets in array order.
                        for (int i = 0; i < jsonPresetArray.length(); i++) {
                            BlenderPresets presets = new BlenderPresets();
                            String category = jsonPresetArray.getJSONObject(i).getString("category");
                            presets.setId(jsonPresetArray.getJSONObject(i).getString("id"));
                            presets.setCategory(category);
                            presetsList.add(presets);
                        }

                        blenderPresetsResponse.setPresets(presetsList);
                        return Result.<BlenderPresetsResponse>success(blenderPresetsResponse);

                    } else {
                        // Keeps the server's code for callers, e.g. a responseCode of "0001"
                        // yields failure("0001", null).
                        return Result.<BlenderPresetsResponse>failure(responseCode, null);
                    }
                });

    }
}
