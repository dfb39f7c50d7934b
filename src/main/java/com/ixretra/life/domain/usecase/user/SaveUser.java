/*
 * Writes the local login state to a JSON store and reports success. act copies the Input fields
 * into a flat JSONObject tagged with a localUserData marker and adds it under "userProfile"
 * through the injected JSONStoreRepository, using the Input's Context. The Result only reflects
 * that add emitted; the stored record is not read back.
 */
package com.ixretra.life.domain.usecase.user;

import android.content.Context;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.JSONStoreRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveUser extends AbstractResultUseCase<SaveUser.Input, Boolean> {

    /**
     * Set by setJSONStoreRepository after construction and null until then.
     */
    private JSONStoreRepository theJSONStoreRepository;

    @Inject
    public SaveUser() {
    }

    @Inject
    void setJSONStoreRepository(JSONStoreRepository theJSONStoreRepository) {
        this.theJSONStoreRepository = theJSONStoreRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(SaveUser.Input input) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The key and value are the same literal, a fixed marker on every record written here.
            jsonObject.put("localUserData", "localUserData");
            // These values go through put as Objects, so a null Boolean or String removes the key
            // instead of storing a null. A record built from all-null input holds only the marker.
            jsonObject.put("loggedOut", input.getLoggedOut());
            jsonObject.put("loggedInUser", input.getLoggedInUser());
            // The JSON keys keep the "is" prefix even though the getters drop it; for example,
            // getFirstTimeUser writes isFirstTimeUser and getGuest writes isGuest.
            jsonObject.put("isFirstTimeUser", input.getFirstTimeUser());
            jsonObject.put("authToken", input.getAuthToken());
            jsonObject.put("isGuest", input.getGuest());
        } catch (JSONException e) {
            // Any JSONException is only printed, and the object built up to that point is still
            // passed to add.
            e.printStackTrace();
        }
        // Whatever add emits is replaced by success(true), so the emitted value never reaches the
        // caller.
        return theJSONStoreRepository
                .add("userProfile", jsonObject, input.getContext())
                .map(result -> Result.success(true));
    }

    /**
     * Plain holder for the values act writes. Its Context goes to the repository call and is not
     * stored in the JSON.
     */
    public static class Input {
        Context context;
        Boolean loggedOut;

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public Boolean getLoggedOut() {
            return loggedOut;
        }

        public void setLoggedOut(Boolean loggedOut) {
            this.loggedOut = loggedOut;
        }

        public String getLoggedInUser() {
            return loggedInUser;
        }

        public void setLoggedInUser(String loggedInUser) {
            this.loggedInUser = loggedInUser;
        }

        public Boolean getFirstTimeUser() {
            return isFirstTimeUser;
        }

        public void setFirstTimeUser(Boolean firstTimeUser) {
            isFirstTimeUser = firstTimeUser;
        }

        public String getAuthToken() {
            return authToken;
        }

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        public Boolean getGuest() {
            return isGuest;
        }

        public void setGuest(Boolean guest) {
            isGuest = guest;
        }

        String loggedInUser;
        Boolean isFirstTimeUser;
        String authToken;
        Boolean isGuest;

        public Input(Context context, Boolean loggedOut, String loggedInUser, Boolean isFirstTimeUser, String authToken, Boolean isGuest) {
            this.context = context;
            this.loggedOut = loggedOut;
            this.loggedInUser = loggedInUser;
            this.isFirstTimeUser = isFirstTimeUser;
            this.authToken = authToken;
            this.isGuest = isGuest;
        }

        public static Input initialize(Context context, Boolean loggedOut, String loggedInUser, Boolean isFirstTime, String authToken, Boolean isGuest) {
            return new Input(context, loggedOut, loggedInUser, isFirstTime, authToken, isGuest);
        }
    }

}
