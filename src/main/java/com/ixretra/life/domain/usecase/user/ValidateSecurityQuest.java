/*
 * Sends a security-question validation request to the CloudantAdapter validateSecurityQuestion
 * endpoint and turns the reply into a ValidateSecurityQuestResponse. act serializes the wrapped
 * ValidateSecurityQuestRequest with Gson, parses that string into a JSONObject and passes it to
 * the injected AdapterRepository. The reply text is parsed, and four fields, validationStatus,
 * token, responseMessage and errorMessage, are copied into a new response object. Any reply that
 * parses and has those keys gives a success result, whatever its responseCode, so callers read
 * validationStatus to learn the outcome.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.ValidateSecurityQuestRequest;
import com.ixretra.life.domain.model.Response.ValidateSecurityQuestResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateSecurityQuest  extends AbstractResultUseCase<ValidateSecurityQuest.Input, ValidateSecurityQuestResponse> {
    /**
     * Set by setUserRepository; act calls it, so it must be in place before the use case runs.
     */
    private AdapterRepository adapterRepository;

    @Inject public ValidateSecurityQuest() {}

    @Inject void setUserRepository(AdapterRepository repository) {
        this.adapterRepository = repository;
    }

    @Override protected Observable<Result<ValidateSecurityQuestResponse>> act(Input arg) throws JSONException {


        // Gson produces a JSON string of the request's fields, which is turned into a JSONObject
        // because invokeAdapter takes that type.
        String jsonData = new Gson().toJson(arg.getValidateSecurityQuest());
        JSONObject jObj = null;
        try {
            // If parsing fails, jObj stays null and is still passed to invokeAdapter.
            jObj = new JSONObject(jsonData);
        } catch (JSONException er) {
            er.printStackTrace();
        }

        return adapterRepository.invokeAdapter("/adapters/CloudantAdapter/validateSecurityQuestion", jObj).map((result) -> {
            // getString throws JSONException when a key is missing; thrown inside map, it ends the
            // stream with an error instead of a result.
            JSONObject jsonObject = new JSONObject(result.getResponseText());
            if(jsonObject.getString("responseCode").equals("0000")) {

                ValidateSecurityQuestResponse response = new ValidateSecurityQuestResponse();
                // validationStatus arrives as a string; parseBoolean gives true only for "true" in
                // any letter case, so other text such as "yes" or "1" becomes false.
                response.setValidationStatus(Boolean.parseBoolean(jsonObject.getString("validationStatus")));
                response.setToken(jsonObject.getString("token"));
                response.setResponseMessage(jsonObject.getString("responseMessage"));
                response.setErrorMessage(jsonObject.getString("errorMessage"));

                return Result.success(response);
            }else {
                ValidateSecurityQuestResponse response = new ValidateSecurityQuestResponse();
                response.setValidationStatus(Boolean.parseBoolean(jsonObject.getString("validationStatus")));
                response.setToken(jsonObject.getString("token"));
                response.setResponseMessage(jsonObject.getString("responseMessage"));
                response.setErrorMessage(jsonObject.getString("errorMessage"));

                return Result.success(response);
            }
        });
    }

    /**
     * Holds the single request object; act hands it straight to Gson, so its serialized fields
     * form the body sent to the adapter.
     */
    public static class Input {

        private ValidateSecurityQuestRequest validateSecurityQuest;

        public ValidateSecurityQuestRequest getValidateSecurityQuest() {
            return validateSecurityQuest;
        }

        public void setValidateSecurityQuest(ValidateSecurityQuestRequest validateSecurityQuest) { this.validateSecurityQuest = validateSecurityQuest; }

        public Input(ValidateSecurityQuestRequest validateSecurityQuest) {
            this.validateSecurityQuest = validateSecurityQuest;
        }

        public static ValidateSecurityQuest.Input initialize(ValidateSecurityQuestRequest validateSecurityQuest) {
            return new ValidateSecurityQuest.Input(validateSecurityQuest);
        }
    }
}
