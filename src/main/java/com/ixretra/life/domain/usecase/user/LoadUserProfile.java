/*
 * Builds a like-query on localUserData against the "userData" collection and, in the map step,
 * turns the first matching document into the result. It also records that document's _id in the
 * static documentId. The steps run in a fixed order: publish the model, reset the appliance
 * statuses, then call EcpUtils. No match gives Result.failure(), while JSON errors end the
 * Observable with an error.
 */
package com.ixretra.life.domain.usecase.user;

import android.content.Context;

import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.model.UserRegionModel;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.google.gson.Gson;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryPart;
import com.worklight.jsonstore.api.JSONStoreQueryParts;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Loads the stored user from the local "userData" collection, publishes it through GetLocalProfile
 * and marks its registered appliances as connecting, then puts back the live statuses EcpUtils has
 * recorded.
 */
public class LoadUserProfile extends AbstractResultUseCase<LoadUserProfile.Input,UserModel> {
    private JSONStoreRepository theJSONStoreRepository;
    /**
     * Static, so one value is shared by all instances: it is null until a load finds a document,
     * then holds the _id of the last document loaded.
     */
    public static Integer documentId;

    @Inject
    public LoadUserProfile() {
    }
    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    public static class Input {
        Context context;

        public Input(Context context) {
            this.context = context;
        }

        public static Input initialize(Context application) {
            return new Input(application);
        }

        public Context getContext() {
            return context;
        }

    }
    @Override
    protected Observable<Result<UserModel>> act(Input input) {
        JSONStoreQueryPart queryPart = new JSONStoreQueryPart();
        queryPart.addLike("localUserData", "localUserData");
        JSONStoreQueryParts queryParts = new JSONStoreQueryParts();
        queryParts.addQueryPart(queryPart);
        JSONStoreFindOptions options = new JSONStoreFindOptions();
        return theJSONStoreRepository.get("userData",queryParts,options, input.getContext()).map(result -> {
            UserRegionModel theUserRegionModelData=new UserRegionModel();
            if(result.size()>0){
                // Only the first match is used, unlike GetUserRegion, which reads the last; with
                // two stored documents, index 0 is read and the other is ignored.
                JSONObject jsonObjectLanderingPageData = result.get(0);
                jsonObjectLanderingPageData = jsonObjectLanderingPageData.getJSONObject("json");
                if(result.size() > 0 ){
                    JSONObject theUserInfoJson=result.get(0);
                    // _id is read from the outer document, not its json child; getInt throws
                    // JSONException if it is missing.
                    documentId=theUserInfoJson.getInt("_id");
                }
                Gson theGson=new Gson();
                // If data is the JSON literal null, Gson returns null; that null is still passed
                // to GetLocalProfile and returned as success, and only the appliance loop is
                // skipped.
                UserModel userModel = theGson.fromJson(jsonObjectLanderingPageData.getString("data"), UserModel.class);
                GetLocalProfile.Instance().setUser(userModel);
                ArrayList<String> theConnectedAppNameList=new ArrayList<>();
                ArrayList<AllTypeAppliances> theRegisteredApplianceList = new ArrayList<>();
                if (userModel != null) {
                    theRegisteredApplianceList = userModel.getRegisteredAppliances();
                    // A null or empty appliance list leaves nothing to reset.
                    if (theRegisteredApplianceList != null && theRegisteredApplianceList.size() > 0) {
                        for (int applianceListIndex = 0; applianceListIndex < theRegisteredApplianceList.size(); applianceListIndex++) {
                            theRegisteredApplianceList .get(applianceListIndex).setConnectedStatus("Connecting...");
                        }
                    }
                }
                // Runs after the reset, so whatever statuses this call writes are not overwritten
                // by the loop above.
                EcpUtils.putConnectivityStatusesOnProfile();
                return Result.success(userModel);
            }else{
                return Result.failure();
            }

        });

    }
}
