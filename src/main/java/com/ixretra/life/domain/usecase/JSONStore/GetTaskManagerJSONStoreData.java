/*
 * Loads a stored TaskMangerResponse from a JSONStore collection chosen by the caller and turns it
 * into an object with Gson. The caller's Input names the collection and the field used for the
 * like-query. act passes those, with default find options and the Context, to the injected
 * repository and maps the first document's "data" string into the response. When nothing matches,
 * the result is Result.success with a null value, so callers need to check the value as well as
 * success.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.TaskMangerResponse;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.google.gson.Gson;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryPart;
import com.worklight.jsonstore.api.JSONStoreQueryParts;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTaskManagerJSONStoreData extends AbstractResultUseCase<GetTaskManagerJSONStoreData.Input, TaskMangerResponse> {

    /**
     * Must be set through setJSONStoreRepository before act runs; act uses it unchecked.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public GetTaskManagerJSONStoreData() {
    }


    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<TaskMangerResponse>> act(final Input input) throws JSONException {
        JSONStoreQueryPart queryPart1 = new JSONStoreQueryPart();
        // dataType serves as both the search field and the matched value, so dataType "tasks"
        // matches documents whose tasks field is like "tasks".
        queryPart1.addLike(input.getDataType(), input.getDataType());

        JSONStoreQueryParts queryParts = new JSONStoreQueryParts();
        queryParts.addQueryPart(queryPart1);
        // Default options set no limit, so several documents can come back, but only the first is
        // read.
        JSONStoreFindOptions options = new JSONStoreFindOptions();


        return theJSONStoreRepository.get(input.getCollectionType(), queryParts, options, input.getContext())
                .map(result -> {
                    if (result.size() > 0) {
                        JSONObject json0 = result.get(0);
                        // The stored body sits under "json", and its "data" entry is a JSON
                        // string; a missing key throws JSONException, which surfaces as an error
                        // on the Observable.
                        JSONObject json = json0.getJSONObject("json");
                        String data = json.getString("data");
                        Gson gson = new Gson();
                        // A malformed data string makes Gson throw JsonSyntaxException, which also
                        // becomes an error on the Observable rather than a failure Result.
                        TaskMangerResponse taskMangerResponse = gson.fromJson(data, TaskMangerResponse.class);
                        return Result.success(taskMangerResponse);
                    } else {
                        // An empty match counts as success with a null value, unlike
                        // GetHomeNetworkData, which returns a failure Result.
                        return Result.success(null);
                    }

                });
    }


    /**
     * Holds the three values exactly as given, with no checks; dataType becomes the query field
     * and value, and collectionType becomes the collection name.
     */
    public static class Input {
        Context context;
        String dataType;
        String collectionType;

        public Input(Context context, String dataType, String collectionType) {
            this.context = context;
            this.dataType = dataType;
            this.collectionType = collectionType;
        }

        public static Input init(Context context, String dataType, String collectionType) {
            return new Input(context, dataType, collectionType);
        }

        public Context getContext() {
            return context;
        }

        public String getDataType() {
            return dataType;
        }

        public String getCollectionType() {
            return collectionType;
        }
    }
}
