/*
 * Loads a stored WeatherSuggestionResponse from a JSONStore collection chosen by the caller and
 * turns it into an object with Gson. Input supplies the Context, the collection name and a
 * dataType used as both the like-query field and its value. act sends the query with default find
 * options to the injected repository and maps the first returned document's "data" string into the
 * response. No match yields Result.success holding null, while bad JSON or missing keys make the
 * returned Observable fail.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.WeatherSuggestionResponse;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.google.gson.Gson;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryPart;
import com.worklight.jsonstore.api.JSONStoreQueryParts;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWeatherSuggestionJSONStoreData
        extends AbstractResultUseCase<GetWeatherSuggestionJSONStoreData.Input, WeatherSuggestionResponse> {
    /**
     * Must be injected before act runs; it is dereferenced without a null check.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public GetWeatherSuggestionJSONStoreData() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<WeatherSuggestionResponse>> act(final Input input) throws JSONException {
        JSONStoreQueryPart queryPart1 = new JSONStoreQueryPart();
        // With dataType "weather", only documents whose weather field is like "weather" match,
        // since the same string is used as field and value.
        queryPart1.addLike(input.getDataType(), input.getDataType());

        JSONStoreQueryParts queryParts = new JSONStoreQueryParts();
        queryParts.addQueryPart(queryPart1);
        // No limit or ordering is set, so when several documents match, the first the store
        // returns is the one used.
        JSONStoreFindOptions options = new JSONStoreFindOptions();


        // The collection name comes straight from Input.collectionType without any validation
        // here.
        return theJSONStoreRepository.get(input.getCollectionType(), queryParts, options, input.getContext())
                .map(result -> {
                    if (result.size() > 0) {
                        JSONObject json0 = result.get(0);
                        // A document without "json", or whose body lacks "data", throws
                        // JSONException, which RxJava turns into an error on the Observable.
                        JSONObject json = json0.getJSONObject("json");
                        String data = json.getString("data");
                        Gson gson = new Gson();
                        // Each emission creates a new Gson; a data string that does not fit
                        // WeatherSuggestionResponse throws JsonSyntaxException, which also ends as
                        // an Observable error.
                        WeatherSuggestionResponse weatherSuggestionResponse = gson.fromJson(data, WeatherSuggestionResponse.class);
                        return Result.success(weatherSuggestionResponse);
                    } else {
                        // An empty list gives success with a null value, the same as
                        // GetTaskManagerJSONStoreData and unlike the failure Result of
                        // GetHomeNetworkData.
                        return Result.success(null);
                    }

                });
    }


    /**
     * The constructor and init store the three values unchecked; act reads them through the
     * getters.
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
