/*
 * Replaces the contents of a named JSONStore collection with one document built from the input.
 * act builds a JSONObject, clears the matching collection through WLJSONStore directly, and only
 * then adds the new document through the repository, so older documents are removed before the new
 * one is stored. If the clear fails, the use case ends with an error Observable before anything is
 * added. A collection that cannot be found is not an error, and the add still runs.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import android.content.Context;
import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.worklight.jsonstore.api.JSONStoreCollection;
import com.worklight.jsonstore.api.WLJSONStore;
import com.worklight.jsonstore.exceptions.JSONStoreException;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveContentHubData extends AbstractResultUseCase<SaveContentHubData.Input, Boolean> {

    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public SaveContentHubData() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(Input useCaseInput) throws JSONException {

        // The document has two keys: the data type, used as both key and value as a marker, and
        // "data", holding the raw response string unparsed. For example, dataType "news" with
        // response "{...}" gives {"news":"news","data":"{...}"}.
        JSONObject data = new JSONObject();
        try {
            data.put(useCaseInput.getDataType(), useCaseInput.getDataType());
            data.put("data", useCaseInput.getDataResponse());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Looks up the collection through WLJSONStore rather than the repository; the null
            // check lets the add go ahead when no collection by that name is returned.
            JSONStoreCollection collection = WLJSONStore.getInstance(useCaseInput.getContext()).getCollectionByName(useCaseInput.getCollectionType());
            if (collection != null) {
                collection.clearCollection();
            }
            // This success line is also logged when the collection was null and nothing was
            // cleared.
            Log.d("SaveContentHubData",
                    useCaseInput.getCollectionType() + " " + "JSONStore" + " " + "clearCollection" + " " + "Success");

        } catch (JSONStoreException e) {
            // A failed clear is logged and reported as an error. The add is skipped, so older
            // documents never remain next to a new one.
            Log.d("SaveContentHubData",
                    useCaseInput.getCollectionType() + " " + "JSONStore" + " " + "clearCollection" + " " + "error");
            return Observable.error(e);
        }
        // Adds to the same collectionType that was just cleared. Whatever value add emits, it is
        // mapped to success(true).
        return theJSONStoreRepository.add(useCaseInput.getCollectionType(),data, useCaseInput.getContext())
                .map(booleanResult -> Result.success(true));
    }

    /**
     * context and dataResponse have setters, while dataType and collectionType can only be set
     * through the constructor or init.
     */
    public static class Input {
        Context context;
        String dataResponse;
        String dataType;

        String collectionType;


        /**
         * Static alias for the constructor, taking arguments in the same order.
         */
        public static Input init(Context context, String dataResponse, String dataType, String collectionType) {
            return new Input(context,dataResponse,dataType,collectionType);
        }


        public Input(Context context, String dataResponse, String dataType, String collectionType) {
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

        public String getDataResponse() {
            return dataResponse;
        }

        public void setDataResponse(String dataResponse) {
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
