/*
 * Writes the given user model back into the local JSONStore collection "userData" as one document
 * whose _id comes from LoadUserProfile.documentId. act builds a document object of the form {_id,
 * json:{localUserData, data}}, where data holds the user turned into a JSON string by Gson. It
 * passes that document and the caller's Context to the repository's update. Whatever the
 * repository emits is only logged and mapped to a success carrying true. The repository must be
 * set through the injected setter before act runs.
 */
package com.ixretra.life.domain.usecase.user;

import android.content.Context;
import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.google.gson.Gson;
import com.worklight.jsonstore.api.JSONStoreFindOptions;
import com.worklight.jsonstore.api.JSONStoreQueryPart;
import com.worklight.jsonstore.api.JSONStoreQueryParts;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserProfile extends AbstractResultUseCase<UpdateUserProfile.Input, Boolean> {

    /**
     * Set through the injected setter, not the constructor; act dereferences it, so an instance
     * made with the bare constructor needs setJSONStoreRepository called first.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public UpdateUserProfile() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(Input arg) {

        JSONStoreQueryPart queryPart = new JSONStoreQueryPart();

        queryPart.addLike("localUserData", "localUserData");
        JSONStoreQueryParts queryParts = new JSONStoreQueryParts();
        queryParts.addQueryPart(queryPart);
        JSONStoreFindOptions options = new JSONStoreFindOptions();
        JSONObject data = new JSONObject();

        JSONObject json = new JSONObject();
        try {
            // The id is read from LoadUserProfile, so this write carries the same id that class
            // holds; changing one without the other would send the update to a different document
            // id.
            data.put("_id", LoadUserProfile.documentId);

            // The marker field uses its own name as its value, the same pair used in the
            // like-query part above.
            json.put("localUserData", "localUserData");
            // The user is nested as a JSON string, not as a JSONObject, so a reader has to parse
            // the data field a second time to get the user's fields back.
            json.put("data", new Gson().toJson(arg.getUser()));
            data.put("json", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The repository result is only logged: each item update emits becomes success(true), and
        // an error from update passes through map to the subscriber unchanged.
        return theJSONStoreRepository.update("userData", data, arg.getContext()).map((resultNew) -> {
            Log.d("updateUserProfile", " res - " + resultNew.toString());
            return Result.success(true);
        });

    }

    /**
     * Pairs the Android Context that the repository call needs with the user to store; both fields
     * can be replaced through setters after construction.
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
