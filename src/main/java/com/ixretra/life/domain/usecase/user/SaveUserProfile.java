/*
 * Stores a UserModel locally as a JSON string. act serializes the Input's user with Gson and
 * places that string under a data key next to the localUserData marker. It then adds the object
 * under "userData" through the injected JSONStoreRepository and returns success(true) when add
 * emits.
 */
package com.ixretra.life.domain.usecase.user;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveUserProfile extends AbstractResultUseCase<SaveUserProfile.Input, Boolean> {

    /**
     * Injected through setJSONStoreRepository and null before that call.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public SaveUserProfile() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(SaveUserProfile.Input user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("localUserData", "localUserData");
            // The user is stored as one JSON string, not a nested object, so readers must parse
            // the data value a second time. A null user is written by Gson as the text null.
            String data = new Gson().toJson(user.getUser());
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The value emitted by add is ignored and mapped to success(true).
        return theJSONStoreRepository
                .add("userData", jsonObject, user.getContext())
                .map(result -> Result.success(true));
    }

    /**
     * Carries the Context used for the store call and the UserModel to serialize.
     */
    public static class Input {
        Context context;
        UserModel user;

        public static Input initialize(Context context, UserModel user) {
            return new Input(context, user);
        }

        public Input(Context context, UserModel user) {
            this.context = context;
            this.user = user;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public UserModel getUser() {
            return user;
        }

        public void setUser(UserModel user) {
            this.user = user;
        }
    }
}
