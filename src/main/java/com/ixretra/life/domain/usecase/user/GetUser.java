/*
 * Looks up the locally stored user record in the on-device JSONStore collection "userProfile".
 * When a match is found, it rebuilds a UserSession from the record's authToken and loggedInUser
 * fields, puts it into the GetLocalToken singleton and emits success(true). An empty lookup emits
 * a failure Result. The caller supplies an Android Context through Input, and the
 * JSONStoreRepository must be injected before act runs. GetUserProfile later reads the token from
 * that same singleton.
 */
package com.ixretra.life.domain.usecase.user;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.UserRegionModel;
import com.ixretra.life.domain.model.UserSession;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryPart;
import com.worklight.jsonstore.api.JSONStoreQueryParts;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONObject;

public class GetUser extends AbstractResultUseCase<GetUser.Input, Boolean> {

    /**
     * This is set by Dagger through the injected setter below, not in the constructor. It stays
     * null on an instance that was built without injection.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public GetUser() {
    }


    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(Input input) {

        JSONStoreQueryPart queryPart = new JSONStoreQueryPart();
        // This is a single LIKE condition: documents whose localUserData field matches
        // "localUserData". Only records saved with that marker are found.
        queryPart.addLike("localUserData", "localUserData");


        JSONStoreQueryParts queryParts = new JSONStoreQueryParts();
        queryParts.addQueryPart(queryPart);

        // Find options are left at their defaults, so no limit or sort is set here. More than one
        // document can come back.
        JSONStoreFindOptions options = new JSONStoreFindOptions();
        return theJSONStoreRepository.get("userProfile", queryParts, options, input.getContext())
                .map(result -> {
                    UserRegionModel userregion=new UserRegionModel();
                    // Only the first match is used; any further documents are ignored. An empty
                    // result is a normal failure, not an error.
                    if (result.size() > 0) {
                        // JSONStore documents keep their stored fields under "json". A missing
                        // authToken or loggedInUser makes getString throw JSONException inside
                        // map, which ends the Observable with an error instead of a failure
                        // Result.
                        JSONObject json = result.get(0).getJSONObject("json");
                        UserSession localproposal = new UserSession();
                        localproposal.setAuthToken(json.getString("authToken"));
                        localproposal.setEmail(json.getString("loggedInUser"));
                        // This is a side effect shared process-wide: it replaces whatever session
                        // GetLocalToken held before. Later calls that read the token see this one.
                        GetLocalToken.Instance().setUserSession(localproposal);
                        return Result.success(true);
                    } else {
                        return Result.failure();
                    }
                });
    }



    /**
     * Carries the Android Context that the JSONStore call needs. initialize is just a static
     * shorthand for the constructor.
     */
    public static class Input {



        Context context;
        public Input(Context context) {
            this.context = context;
        }
        public static GetUser.Input initialize(Context context){
            return new GetUser.Input(context);
        }
        public Context getContext() {
            return context;
        }


    }

}
