/*
 * Saves a home network's SSID and password as one document in the "homeNetworkCollection" JSON
 * store collection and reports success as Result.success(true). act wraps the two strings in an
 * inner "data" object next to a marker key. It then passes the document and the caller's Context
 * to the injected JSONStoreRepository and maps each emission to a success result. The repository
 * must be set with setJSONStoreRepository before act runs. Input is a mutable holder whose fields
 * may be changed through its setters before it is passed in.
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

public class SaveHomeNetworkData extends AbstractResultUseCase<SaveHomeNetworkData.Input, Boolean> {
    /**
     * Set by injection after construction and null until then.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public SaveHomeNetworkData() {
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
            // The resulting document is
            // {"homeNetworkData":"homeNetworkData","data":{"networkPwd":password,"networkID":ssid}},
            // with a marker key equal to its own value.
            jsonObject.put("homeNetworkData", "homeNetworkData");
            JSONObject insideJsonObject = new JSONObject();
            insideJsonObject.put("networkPwd", input.getNetworkPassword());
            insideJsonObject.put("networkID", input.getNetworkSSID());
            jsonObject.put("data", insideJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The value the repository emits is ignored and each one becomes Result.success(true); an
        // error from the repository passes through map unchanged.
        return theJSONStoreRepository.add("homeNetworkCollection", jsonObject, input.getContext())
                .map(notes -> Result.success(true));
    }

    /**
     * init is a static shorthand for the constructor; all three fields also have setters.
     */
    public static class Input {

        Context context;
        String networkSSID;
        String networkPassword;

        public static Input init(Context context,String networkSSID,String networkPassword) {
            return new Input(context,networkSSID,networkPassword);
        }

        public Input(Context context,String networkSSID,String networkPassword) {
            this.context = context;
            this.networkSSID = networkSSID;
            this.networkPassword = networkPassword;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public String getNetworkSSID() {
            return networkSSID;
        }

        public void setNetworkSSID(String networkSSID) {
            this.networkSSID = networkSSID;
        }

        public String getNetworkPassword() {
            return networkPassword;
        }

        public void setNetworkPassword(String networkPassword) {
            this.networkPassword = networkPassword;
        }
    }
}
