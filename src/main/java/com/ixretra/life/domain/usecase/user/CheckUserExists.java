/*
 * Sends an email address to the CloudantAdapter checkIfUserExists adapter and maps the reply into
 * a CreateAccountResponse. act wraps the Input's emailId in a JSON request and invokes the
 * adapter. On responseCode "0000" it copies updateStatus, errorMessage and responseMessage into
 * the result; any other code yields a failure Result carrying only that code. Two
 * setUserRepository overloads receive the user and adapter repositories by setter injection, and
 * act relies on the adapter one having run.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.CreateAccountResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUserExists extends AbstractResultUseCase<CheckUserExists.Input,CreateAccountResponse> {
    private UserRepository userRepository;
    /**
     * Stays null until the AdapterRepository overload of setUserRepository runs; act dereferences
     * it.
     */
    private AdapterRepository adapterRepository;

    @Inject
    public CheckUserExists() {
    }

    @Inject
    void setUserRepository(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected Observable< Result<CreateAccountResponse>> act(Input input) {
       JSONObject requestParams = new JSONObject();
        // If put raised a JSONException, it would only be printed, and the request would still be
        // sent without emailId.
        try {
            requestParams.put("emailId",input.emailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adapterRepository.invokeAdapter("/adapters/CloudantAdapter/checkIfUserExists",requestParams).map((response) -> {
            JSONObject jsonObject = new JSONObject(response.getResponseText());
            String responseCode=jsonObject.getString("responseCode");
            // Only exactly "0000" builds a CreateAccountResponse; for example, "0001" becomes
            // Result.failure("0001", null).
            if (responseCode.equals ("0000")) {
                CreateAccountResponse resultResponse=new CreateAccountResponse();
                // getString throws if any of the three keys is absent. Inside map, that ends the
                // stream with an error rather than producing a failure Result.
                resultResponse.setUpdateStatus(jsonObject.getString("updateStatus"));
                resultResponse.setErrorMessage(jsonObject.getString("errorMessage"));
                resultResponse.setResponseMessage(jsonObject.getString("responseMessage"));
                return Result.success(resultResponse);
            }
            else{
                return Result.failure(responseCode,null);
            }
        });
    }

    /**
     * Same name as the setter above but takes an AdapterRepository. Java picks the overload by
     * argument type, which is how injectSetUserRepository2 reaches this one.
     */
    @Inject
    void setUserRepository(AdapterRepository adapterRepository) {
        this.adapterRepository=adapterRepository;
    }

    /**
     * Holds the single value act sends. The constructor parameter is named username but is stored
     * as emailId, and getUsername returns that same value.
     */
    public static class Input {

        private final String emailId;

        public Input(String username) {
            this.emailId = username;
        }

        public String getUsername() {
            return emailId;
        }

        /**
         * Static shorthand for new Input(emailId).
         */
        public static Input checkEmailId(String emailId) {
            return new Input(emailId);
        }
    }

}
