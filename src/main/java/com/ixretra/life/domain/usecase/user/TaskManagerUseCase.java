/*
 * Sends the input parameters to the task fetchAll adapter path through the repository's
 * invokeAdapterGetWithTokenInHeader call, with the session auth token, and maps the reply to a
 * Result. A "responseCode" of "0000" yields success with the whole parsed reply; any other code
 * yields failure with only the code. The repository must be injected before act runs.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskManagerUseCase extends AbstractResultUseCase<JSONObject, JSONObject> {

    private AdapterRepository adapterRepository;

    @Inject
    public TaskManagerUseCase() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<JSONObject>> act(JSONObject inputParams) throws JSONException {
        // The token is fetched from the session on every call rather than stored.
        return adapterRepository.invokeAdapterGetWithTokenInHeader("/adapters/TaskManagerAdapter/task/fetchAll", inputParams, GetLocalToken.Instance().getUserSession().getAuthToken())
                .map(response -> {
                    JSONObject jsonResponse = new JSONObject(response.getResponseText());
                    // A missing "responseCode", or reply text that is not JSON, throws inside map
                    // and ends the Observable with an error instead of a failure Result.
                    String resultCode = jsonResponse.getString("responseCode");

                    if (resultCode.equals("0000")) {
                        return Result.success(jsonResponse);
                    } else {
                        return Result.failure(resultCode, null);
                    }
                });
    }
}
