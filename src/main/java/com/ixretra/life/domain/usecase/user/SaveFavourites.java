/*
 * Posts a caller-built JSONObject to the same favourite-sync adapter path as SaveFavouriteUseCase
 * and returns the parsed reply. Unlike that class, it does no Gson conversion on the way in, and
 * on success it hands back the whole response object.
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

public class SaveFavourites extends AbstractResultUseCase<JSONObject, JSONObject> {

    private AdapterRepository adapterRepository;

    @Inject
    public SaveFavourites() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject userCredentialsJson) throws JSONException {
        return adapterRepository.invokeAdapter("/adapters/CloudantAdapter/syncConnectedAppFavorite", userCredentialsJson)
                .map((result -> {
                    JSONObject jo = new JSONObject(result.getResponseText());
                    // Writes the full reply body to the Android debug log before the code is
                    // checked.
                    Log.d("saveFavourite: ", jo.toString());
                    // A missing responseCode makes getString throw, which errors the stream
                    // instead of yielding a failure Result.
                    String responseCode = jo.getString("responseCode");
                    if (responseCode.equals("0000")) {
                        // On code "0000" the raw parsed reply is the payload, so callers read
                        // fields such as responseMessage themselves.
                        return Result.success(jo);
                    } else {
                        return Result.failure(responseCode, null);
                    }
                }));
    }
}
