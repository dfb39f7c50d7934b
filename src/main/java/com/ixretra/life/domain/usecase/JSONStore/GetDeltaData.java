/*
 * Loads the cached appliance list from the "deltaCollection" JSONStore collection and keeps only
 * appliances with two model names. Each kept appliance becomes a display entry inside a
 * DeltaModel. The first matching record's "json.data" string is parsed with Gson into
 * GetDeltaAppliancesResponse, then filtered and copied field by field. An empty store yields a
 * successful Result with null. The repository arrives through the injected setter, which must run
 * before act.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.ApplianceResponseSchema;
import com.ixretra.life.domain.model.Response.DeltaModel;
import com.ixretra.life.domain.model.Response.GetDeltaAppliancesResponse;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.google.gson.Gson;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryPart;
import com.worklight.jsonstore.api.JSONStoreQueryParts;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDeltaData  extends AbstractResultUseCase<GetDeltaData.Input, DeltaModel> {
    private JSONStoreRepository theJSONStoreRepository;

    @Inject public GetDeltaData(){}

    @Inject
    void setJSONStoreRepository(JSONStoreRepository jsonStoreRepository){
        theJSONStoreRepository = jsonStoreRepository;
    }

    @Override
    protected Observable<Result<DeltaModel>> act(Input input) throws JSONException {

        JSONStoreQueryPart theQueryPart =  new JSONStoreQueryPart();
        // Field and value are fixed, so this matches records whose deltaData field is like
        // "deltaData", whatever the caller passes.
        theQueryPart.addLike("deltaData","deltaData");

        JSONStoreQueryParts theQueryParts = new JSONStoreQueryParts();
        theQueryParts.addQueryPart(theQueryPart);

        JSONStoreFindOptions options = new JSONStoreFindOptions();
        return theJSONStoreRepository.get("deltaCollection",theQueryParts,options,input.getContext()).map((List<JSONObject> result) -> {
            // Only the first match is read; any further records in the collection are ignored.
            if(result.size()>0) {
                JSONObject theJSONObejct = result.get(0);
                JSONObject json = theJSONObejct.getJSONObject("json");
                Gson gson = new Gson();
                // The whole stored string is one JSON document, and the appliance list inside it
                // drives the loop below.
                String jsonInString = json.getString("data");
                GetDeltaAppliancesResponse getDeltaAppliancesResponse = gson.fromJson(jsonInString, GetDeltaAppliancesResponse.class);
                ArrayList<ApplianceResponseSchema> getDeltaApplianceResponse = getDeltaAppliancesResponse.getApplianceResponseSchema();


                ArrayList<AllTypeAppliances> deltaCompatibleAppliances = new ArrayList<>();
                for(int i=0;i<getDeltaApplianceResponse.size();i++) {
                    // For example, model names "master9", "PUREA9" and "MASTER9" are all kept;
                    // "purea9" is not.
                    if("MASTER9".equalsIgnoreCase(getDeltaApplianceResponse.get(i).getApplianceData().getModelName()) || "PUREA9".equals(getDeltaApplianceResponse.get(i).getApplianceData().getModelName())) {
                        AllTypeAppliances deltaCompatibleAppliancesObj = new AllTypeAppliances();
                        deltaCompatibleAppliancesObj.setPnc(getDeltaApplianceResponse.get(i).getApplianceData().getPncId());
                        // An exact "PUREA9" keeps that sdi, and every other kept name is any
                        // casing of MASTER9, normalised to "MASTER9". For example, "master9" gets
                        // sdi "MASTER9".
                        if(getDeltaApplianceResponse.get(i).getApplianceData().getModelName().equals("PUREA9"))
                            deltaCompatibleAppliancesObj.setSdi("PUREA9");
                        else
                            deltaCompatibleAppliancesObj.setSdi("MASTER9");

                        // These three values are fixed strings for every kept appliance; only pnc,
                        // sdi and display name come from the stored record.
                        deltaCompatibleAppliancesObj.setType("C");
                        deltaCompatibleAppliancesObj.setDisplayAs(getDeltaApplianceResponse.get(i).getApplianceData().getApplianceName());
                        deltaCompatibleAppliancesObj.setConnectedStatus("Connecting...");
                        deltaCompatibleAppliancesObj.setOnBoardStatus("onBoarded");
                        deltaCompatibleAppliances.add(deltaCompatibleAppliancesObj);
                    }

                }
                // Built even when no appliance passes the filter. A record with no matching models
                // therefore gives a DeltaModel holding an empty list, not a null payload.
                DeltaModel deltaModel = new DeltaModel();
                deltaModel.setRegisteredAppliances(deltaCompatibleAppliances);
                return Result.success(deltaModel);
            }else{
                return Result.success(null);
            }

        });

    }

    /**
     * Needs only the Context, because the collection name and query are fixed inside act.
     */
    public static  class Input {

        Context context;

        public Input(Context context) {
            this.context = context;
        }

        public static Input init(Context context){
            return new Input(context);
        }

        public Context getContext() {
            return context;
        }
    }
}
