/*
 * Sends a caller-supplied JSON object to the favourite-sync adapter path with the current
 * session's auth token, then turns the reply into a Result. The reply text is parsed as JSON and
 * logged. A "responseCode" of "0000" gives success carrying the whole reply, and any other code
 * gives failure carrying only that code. The repository must be set through setUserRepository
 * before act runs.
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

public class SyncFavourites extends AbstractResultUseCase<JSONObject, JSONObject> {
    /**
     * Set by setter injection, not the constructor, so it stays null on an instance built with the
     * bare constructor alone.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public SyncFavourites() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject favouriteObj) throws JSONException {
        // The token is looked up on every call to act rather than kept in a field.
        return adapterRepository.invokeAdapterWithToken("/adapters/CloudantAdapter/syncConnectedAppFavorite", favouriteObj, GetLocalToken.Instance().getUserSession().getAuthToken())
                .map(response -> {
                    JSONObject jsonResponse = new JSONObject(response.getResponseText());
                    Log.d("syncFavourite ", " response: "+jsonResponse.toString());
                    // getString throws JSONException when "responseCode" is missing; thrown inside
                    // map, that reaches subscribers as an Observable error, not as a failure
                    // Result.
                    String resultCode = jsonResponse.getString("responseCode");
                    if(resultCode.equals("0000")) {
                        return Result.success(jsonResponse);
                    } else {
                        return Result.failure(resultCode, null);
                    }
                });
    }
}
