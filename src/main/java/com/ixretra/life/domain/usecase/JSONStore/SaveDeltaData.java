/*
 * Stores one delta document in the fixed collection "deltaCollection" through the repository and
 * reports success. act wraps the input JSONObject under "data" next to a "deltaData" marker key.
 * Unlike SaveContentHubData, this class clears nothing first.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.JSONStoreRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveDeltaData extends AbstractResultUseCase<SaveDeltaData.Input, Boolean> {

    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public SaveDeltaData() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(Input useCaseInput) throws JSONException {

        // The result is {"deltaData":"deltaData","data":<deltaModel>}, which nests the model
        // object itself rather than its string form. A null deltaModel makes put drop "data", so
        // only the marker key is stored.
        JSONObject data = new JSONObject();
        try {
            data.put("deltaData", "deltaData");
            data.put("data", useCaseInput.getDeltaModel());
        } catch (JSONException e) {
            // The exception is printed and ignored; the add below still runs with whatever keys
            // were put.
            e.printStackTrace();
        }

        // The collection name is fixed here because Input carries none. The emitted value is
        // mapped to success(true) without being checked.
        return theJSONStoreRepository.add("deltaCollection", data, useCaseInput.getContext())
                .map(booleanResult -> Result.success(true));
    }

    /**
     * Holds deltaModel by reference, so changes made to that object before act runs are included
     * in what gets stored.
     */
    public static class Input {
        Context context;
        JSONObject deltaModel;


        public static Input init(Context context, JSONObject deltaModel) {
            return new Input(context, deltaModel);
        }


        public Input(Context context, JSONObject deltaModel) {
            this.context = context;
            this.deltaModel = deltaModel;

        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public JSONObject getDeltaModel() {
            return deltaModel;
        }

        public void setDeltaModel(JSONObject deltaModel) {
            this.deltaModel = deltaModel;
        }
    }
}
