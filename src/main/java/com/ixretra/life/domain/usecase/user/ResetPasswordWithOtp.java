/*
 * Posts a JSONObject unchanged to the CloudantAdapter forgetPassword verify path and maps the
 * reply to a Result. A responseCode of "0000" gives a success holding the full parsed reply. Any
 * other code gives a failure built from the raw response text.
 */
package com.ixretra.life.domain.usecase.user;

import android.util.Log;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordWithOtp
    extends AbstractResultUseCase<
            JSONObject, JSONObject> {
  private AdapterRepository adapterRepository;

  @Inject
  public ResetPasswordWithOtp() {
  }

  @Inject
  void setUserRepository(AdapterRepository userRepository) {
    this.adapterRepository = userRepository;
  }

  @Override
  protected Observable<Result<JSONObject>> act(
      JSONObject params) throws JSONException {
      return adapterRepository.invokeAdapter
              ("/adapters/CloudantAdapter/v1/forgetPassword/verify",params).map(response -> {
          JSONObject verifyResponseTojson = new JSONObject(response.getResponseText());
          Log.d("request: ", verifyResponseTojson.toString());
          // A missing responseCode makes getString throw inside map, which surfaces as a stream
          // error, not as a failure Result.
          String code = verifyResponseTojson.getString("responseCode");

          if(code.equals("0000"))
          {
              return Result.success(verifyResponseTojson);
          }else {
              // Unlike RegisterDeltaUser, the failure carries the whole reply text, so callers can
              // see every field and not only the code.
              return Result.failure(response.getResponseText(), null);
          }
      });
  }
}
