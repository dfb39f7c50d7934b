/*
 * Reads the saved country and language from the local "userPreference" collection and returns them
 * as a UserRegionModel inside a Result. act builds a like-query, passes it with default find
 * options to the injected JSONStoreRepository, and parses one matching document in the map step.
 * No match gives Result.failure(). A missing key or an unreadable data string throws JSONException
 * inside map, which ends the Observable with an error rather than a failure Result.
 */
package com.ixretra.life.domain.usecase.user;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.UserRegionModel;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryPart;
import com.worklight.jsonstore.api.JSONStoreQueryParts;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONObject;

public class GetUserRegion extends AbstractResultUseCase<GetUserRegion.Input,UserRegionModel> {
    /**
     * Set through setJSONStoreRepository after construction, and must be present before act runs.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public GetUserRegion() {
    }
    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    /**
     * Holds the Context that the JSON store call needs; initialize simply calls the constructor.
     */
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
    protected Observable<Result<UserRegionModel>> act(Input input) {
        JSONStoreQueryPart queryPart = new JSONStoreQueryPart();
        // Matches documents whose localRegionData field is like the string localRegionData; every
        // Continue adds one, so the last match (the newest choice) is read.
        queryPart.addLike("localRegionData", "localRegionData");
        JSONStoreQueryParts queryParts = new JSONStoreQueryParts();
        queryParts.addQueryPart(queryPart);
        JSONStoreFindOptions options = new JSONStoreFindOptions();
        return theJSONStoreRepository.get("userPreference",queryParts,options, input.getContext()).map(result -> {
            UserRegionModel theUserRegionModelData=new UserRegionModel();
                if(result.size()>0){
                    // With three matches, index 3 - 1 = 2 is read.
                    JSONObject jsonObjectLanderingPageData = result.get(result.size() - 1);
                    jsonObjectLanderingPageData = jsonObjectLanderingPageData.getJSONObject("json");
                    // data is a string holding more JSON, so it is parsed a second time; for
                    // example {"country":"DE","language":"de"} sets country DE and language de.
                    JSONObject theRegionJson=new JSONObject(jsonObjectLanderingPageData.getString("data"));
                    theUserRegionModelData.setCountry(theRegionJson.getString("country"));
                    theUserRegionModelData.setLanguage(theRegionJson.getString("language"));
                    return Result.success(theUserRegionModelData);
                }else{
                    return Result.failure();
                }
        });
    }

}
