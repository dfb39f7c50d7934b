/*
 * Sends an AuthenticateDeltaUserRequest to the DeltaAdapter authenticateDeltaUser path through the
 * injected AdapterRepository and turns the JSON reply into a Result of RegisterDeltaUserResponse.
 * act converts the request with Gson into an org.json JSONObject, then maps the reply according to
 * its responseCode and errorMessage fields.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.AuthenticateDeltaUserRequest;
import com.ixretra.life.domain.model.Response.RegisterDeltaUserResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDeltaUser
    extends AbstractResultUseCase<
        AuthenticateDeltaUserRequest, RegisterDeltaUserResponse> {
  /**
   * Set only by setUserRepository. act dereferences it directly, so it must be injected before act
   * runs.
   */
  private AdapterRepository adapterRepository;

  @Inject
  public RegisterDeltaUser() {
  }

  @Inject
  void setUserRepository(AdapterRepository userRepository) {
    this.adapterRepository = userRepository;
  }

  @Override
  protected Observable<Result<RegisterDeltaUserResponse>> act(
      AuthenticateDeltaUserRequest params) {
      Gson gson = new Gson();
      String requestString = gson.toJson(params);
      // If the Gson output fails to parse, the exception is only printed and requestJson stays
      // null, and that null is what invokeAdapter receives.
      JSONObject requestJson = null;
      try {
          requestJson = new JSONObject(requestString);
      } catch (JSONException e) {
          e.printStackTrace();
      }
      return adapterRepository.invokeAdapter
              ("/adapters/DeltaAdapter/authenticateDeltaUser",requestJson).map(response -> {
          JSONObject registerResponseTojson = new JSONObject(response.getResponseText());
          // Both keys are read before the branch. A reply without errorMessage therefore makes
          // getString throw even when responseCode is "0000", and RxJava's map emits that as an
          // error on the stream.
          String code = registerResponseTojson.getString("responseCode");
          String error = registerResponseTojson.getString("errorMessage");

          if(code.equals("0000"))
          {
              RegisterDeltaUserResponse resp = new RegisterDeltaUserResponse();
              resp.setToken(registerResponseTojson.getString("token"));
              resp.setErrorMessage(registerResponseTojson.getString("errorMessage"));
              resp.setResponseMessage(registerResponseTojson.getString("responseMessage"));
              resp.setErrorCode(registerResponseTojson.getString("errorCode"));
              return Result.success(resp);
          }else {
              // These two messages still give a success, with only token and errorMessage set. For
              // example, responseCode "0001" with errorMessage "invalid_username_or_password"
              // yields success, so the caller must read errorMessage. "Password Required" matches
              // anywhere in the message; the other must match exactly.
              if (error.contains("Password Required")) {
                  RegisterDeltaUserResponse resp = new RegisterDeltaUserResponse();
                  resp.setToken(registerResponseTojson.getString("token"));
                  resp.setErrorMessage(registerResponseTojson.getString("errorMessage"));
                  return Result.success(resp);
              }else if(error.equals("invalid_username_or_password"))
              {
                  RegisterDeltaUserResponse resp = new RegisterDeltaUserResponse();
                  resp.setToken(registerResponseTojson.getString("token"));
                  resp.setErrorMessage(registerResponseTojson.getString("errorMessage"));
                  return Result.success(resp);
              }else {
                  // Every other message becomes a failure carrying the responseCode. For example,
                  // "0001" with errorMessage "timeout" gives failure("0001", null).
                  return Result.failure(code, null);
              }
          }
      });
  }
}
