/*
 * Replaces the contents of a named JSON store collection with one document built from a
 * TaskMangerResponse. act first turns the response into JSON with Gson and nests it under "data",
 * beside an entry whose key and value are both the data type string. It then clears the collection
 * named by collectionType directly through WLJSONStore. Only after that does it ask the injected
 * JSONStoreRepository to add the new document, mapping each emission to Result.success(true). The
 * repository must be injected before act runs.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import android.content.Context;
import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.TaskMangerResponse;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.google.gson.Gson;
import com.worklight.jsonstore.api.JSONStoreCollection;
import com.worklight.jsonstore.api.WLJSONStore;
import com.worklight.jsonstore.exceptions.JSONStoreException;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveTaskManagerJSONStoreData extends
        AbstractResultUseCase<SaveTaskManagerJSONStoreData.Input, Boolean> {
    /**
     * Null until setJSONStoreRepository is called by injection.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public SaveTaskManagerJSONStoreData() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository)
    {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(Input input)
            throws JSONException {

        // Example: with dataType "tasks" the stored document is {"tasks":"tasks","data":{fields of
        // the response}}.
        JSONObject jsonObject = new JSONObject();
        try {
            com.google.gson.Gson gson = new Gson();
            // The Gson round trip copies the response's fields into a JSONObject. A null response
            // serializes to the text null, which the JSONObject constructor rejects with a
            // JSONException.
            String json = gson.toJson(input.getDataResponse());
            JSONObject jsonObject2 = new JSONObject(json);
            jsonObject.put(input.getDataType(), input.getDataType());
            jsonObject.put("data", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception is rethrown, so a document that cannot be built makes act fail before
            // the collection is cleared.
            throw e;
        }

        JSONStoreCollection collection = null;

        try {
            // The lookup goes straight to WLJSONStore with the caller's Context rather than
            // through the repository; the null check lets a collection that is not found skip the
            // clear.
            collection = WLJSONStore.getInstance(input.getContext()).getCollectionByName(input.getCollectionType());

            //clears all the collection
            if(collection != null){
                collection.clearCollection();
            }

            // This message is logged even when the collection was null and nothing was cleared.
            Log.d("SaveTaskManagerJSONStoreData", input.getCollectionType() + " JSONStore clearCollection Success");
        } catch (JSONStoreException e) {
            // A failed clear is only logged; act still adds the new document, so older documents
            // may remain beside it.
            Log.d("SaveTaskManagerJSONStoreData", input.getCollectionType() + " JSONStore clearCollection error");
        }

        // The add is requested after the clear, so when the clear succeeds the collection holds
        // only this document.
        return theJSONStoreRepository.add(input.getCollectionType(), jsonObject, input.getContext())
                .map(notes -> Result.success(true));
    }

    /**
     * dataType is written as both key and value of the marker entry, and collectionType names the
     * collection to clear and write; neither of these two has a setter.
     */
    public static class Input {

        Context context;
        TaskMangerResponse dataResponse;
        String dataType;
        String collectionType;

        public static SaveTaskManagerJSONStoreData.Input init(Context context,TaskMangerResponse dataResponse, String dataType,
                                                              String collectionType) {
            return new SaveTaskManagerJSONStoreData.Input(context,dataResponse,dataType,collectionType);
        }

        public Input(Context context,TaskMangerResponse dataResponse, String dataType,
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

        public TaskMangerResponse getDataResponse() {
            return dataResponse;
        }

        public void setDataResponse(TaskMangerResponse dataResponse) {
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
