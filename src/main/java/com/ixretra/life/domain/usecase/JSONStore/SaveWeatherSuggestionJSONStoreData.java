/*
 * Overwrites a named JSON store collection with one document built from a
 * WeatherSuggestionResponse. act serializes the response with Gson and parses it back into a
 * JSONObject stored under "data", beside a marker entry whose key and value are the data type.
 * Next it clears the target collection through WLJSONStore using the caller's Context. Only then
 * does it pass the document to the injected JSONStoreRepository, turning each emission into
 * Result.success(true). Both collectionType and dataType come from Input, and the repository must
 * be injected before act is called.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import android.content.Context;
import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.WeatherSuggestionResponse;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.google.gson.Gson;
import com.worklight.jsonstore.api.JSONStoreCollection;
import com.worklight.jsonstore.api.WLJSONStore;
import com.worklight.jsonstore.exceptions.JSONStoreException;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveWeatherSuggestionJSONStoreData extends
        AbstractResultUseCase<SaveWeatherSuggestionJSONStoreData.Input, Boolean> {
    /**
     * Assigned by setter injection after construction and null before that.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public SaveWeatherSuggestionJSONStoreData() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository)
    {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(Input input) throws JSONException {

        JSONObject jsonObject = new JSONObject();
        try {
            Gson gson = new Gson();
            // A null response becomes the text null, which the JSONObject constructor rejects with
            // a JSONException.
            String json = gson.toJson(input.getDataResponse());
            JSONObject jsonObject2 = new JSONObject(json);
            // Example: dataType "weather" gives {"weather":"weather","data":{fields of the
            // response}}.
            jsonObject.put(input.getDataType(), input.getDataType());
            jsonObject.put("data", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
            // Rethrowing stops act before the clear, so a response that cannot be converted leaves
            // the stored collection untouched.
            throw e;
        }

        JSONStoreCollection collection = null;

        try {
            // The clear uses WLJSONStore directly, bypassing the repository; a null result means
            // no collection was found and the clear is skipped.
            collection = WLJSONStore.getInstance(input.getContext()).getCollectionByName(input.getCollectionType());

            //clears all the collection
            if(collection != null){
                collection.clearCollection();
            }

            // Logged as success even if the collection was null and nothing was cleared.
            Log.d("SaveWeatherSuggestionJSONStoreData", input.getCollectionType() + " JSONStore clearCollection Success");
        } catch (JSONStoreException e) {
            // A clear failure is only logged; the add below still runs, so earlier documents may
            // stay alongside the new one.
            Log.d("SaveWeatherSuggestionJSONStoreData", input.getCollectionType() + " JSONStore clearCollection error");
        }

        // The add is requested after the clear so that a successful clear leaves only this
        // document; the repository's emitted value is discarded.
        return theJSONStoreRepository.add(input.getCollectionType(), jsonObject, input.getContext())
                .map(notes -> Result.success(true));
    }

    /**
     * Of the four fields, only context and dataResponse have setters; collectionType picks the
     * collection both to clear and to write.
     */
    public static class Input {

        Context context;
        WeatherSuggestionResponse dataResponse;
        String dataType;
        String collectionType;

        public static Input init(Context context,WeatherSuggestionResponse dataResponse, String dataType,
                                                              String collectionType) {
            return new Input(context,dataResponse,dataType,collectionType);
        }

        public Input(Context context,WeatherSuggestionResponse dataResponse, String dataType,
                     String collectionType) {
            this.context = context;
            this.dataResponse = dataResponse;
            this.dataType = dataType;
            this.collectionType = collectionType;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public WeatherSuggestionResponse getDataResponse() {
            return dataResponse;
        }

        public void setDataResponse(WeatherSuggestionResponse dataResponse) {
            this.dataResponse = dataResponse;
        }

        public String getDataType() {
            return dataType;
        }

        public String getCollectionType() {
            return collectionType;
        }
    }
}
