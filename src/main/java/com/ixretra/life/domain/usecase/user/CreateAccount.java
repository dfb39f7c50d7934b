/*
 * Registers a new user by sending the credentials and profile held in an Input to the
 * createUserRecord adapter path through the injected AdapterRepository. Each part is serialised
 * with Gson, parsed back into an org.json JSONObject, and nested under "userCred" and
 * "userProfile". The adapter's reply text is parsed; a responseCode of "0000" gives a success
 * Result carrying a CreateAccountResponse filled from six string fields, and any other code gives
 * a failure Result keyed by that code. The repository arrives through the injected setter after
 * construction, so that setter must run before act.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.CreateAccountResponse;
import com.ixretra.life.domain.model.UserCredentials;
import com.ixretra.life.domain.model.UserRegistrationModel;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAccount extends AbstractResultUseCase<CreateAccount.Input, CreateAccountResponse> {

    /**
     * Set only by setUserRepository; act dereferences it directly, so it must be injected before
     * act is called.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public CreateAccount() {
    }

    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository = adapterRepository;
    }

    @Override
    protected Observable<Result<CreateAccountResponse>> act(Input input) throws JSONException {
        JSONObject userCred = null;
        // Gson writes the credentials bean as a JSON string, which is parsed again because
        // invokeAdapter takes an org.json JSONObject rather than a string.
        String tempJson= new Gson().toJson(input.getUserCredentials());
        // On a parse failure the trace is printed and userCred stays null; execution carries on
        // with that null.
        try {
            userCred= new JSONObject(tempJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject userProflie = null;
        // The profile goes through the same Gson-then-JSONObject round trip as the credentials
        // above.
        String tempJson1= new Gson().toJson(input.getUserData());
        try {
            userProflie= new JSONObject(tempJson1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The keys "userCred" and "userProfile" are the names under which the adapter receives the
        // two parts.
        JSONObject invokeParams = new JSONObject();
        try {
            invokeParams.put("userCred", userCred);
            invokeParams.put("userProfile", userProflie);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // map runs on each reply the repository emits; a JSONException thrown inside the lambda,
        // from unparsable text or a missing key, ends the stream with an error instead of
        // producing a failure Result.
        return adapterRepository.invokeAdapter("/adapters/CloudantAdapter/createUserRecord", invokeParams).map(response -> {
            // Simple parsing and converting
            JSONObject object = new JSONObject(response.getResponseText());
            String responseCode = object.getString("responseCode");
            // Only an exact "0000" counts as success; a reply code such as "0001" takes the else
            // branch.
            if (responseCode.equals("0000")) {
                CreateAccountResponse createAccountResponse = new CreateAccountResponse();
                // Each getString throws JSONException when its key is absent, so a successful
                // reply must carry all six keys.
                createAccountResponse.setUserDbStatus(object.getString("userDbStatus"));
                createAccountResponse.setConsumerDbStatus(object.getString("consumerDbStatus"));
                createAccountResponse.setErrorMessage(object.getString("errorMessage"));
                createAccountResponse.setSourcePartyCustomerId(object.getString("sourcePartyCustomerId"));
                createAccountResponse.setUserPermission(object.getString("userPermission"));
                createAccountResponse.setResponseMessage(object.getString("responseMessage"));
                return Result.success(createAccountResponse);
            } else {
                // The failure carries the adapter's own code, for example Result.failure("0001",
                // null).
                return Result.failure(responseCode, null);
            }
        });
    }

    /**
     * Holds the two values that act serialises; either can be replaced through its setter before
     * act runs.
     */
    public static class Input {

        UserCredentials userCredentials;
        UserRegistrationModel userData;

        public UserRegistrationModel getUserData() {
            return userData;
        }

        public void setUserData(UserRegistrationModel userData) {
            this.userData = userData;
        }

        public UserCredentials getUserCredentials() {
            return userCredentials;
        }

        public void setUserCredentials(UserCredentials userCredentials) {
            this.userCredentials = userCredentials;
        }

        public Input(UserCredentials userCredentials, UserRegistrationModel userData) {
            this.userCredentials = userCredentials;
            this.userData = userData;
        }

        /**
         * Static shorthand with the same effect as the two-argument constructor.
         */
        static public Input initialize(UserCredentials userCredentials, UserRegistrationModel userData) {
            return new Input(userCredentials, userData);
        }
    }
}
