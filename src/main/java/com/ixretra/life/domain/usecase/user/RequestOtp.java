/*
 * Posts a JSONObject unchanged to the CloudantAdapter forgetPassword otp path and maps the
 * adapter's reply to a Result. A responseCode of "0000" yields a success that carries the whole
 * parsed reply. Any other code yields a failure whose first argument is the raw response text, not
 * the code.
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

public class RequestOtp
    extends AbstractResultUseCase<
        JSONObject, JSONObject> {
  private AdapterRepository adapterRepository;

  @Inject
  public RequestOtp() {
  }

  @Inject
  void setUserRepository(AdapterRepository userRepository) {
    this.adapterRepository = userRepository;
  }

  @Override
  protected Observable<Result<JSONObject>> act(
      JSONObject params) throws JSONException {
      return adapterRepository.invokeAdapter
              ("/adapters/CloudantAdapter/v1/forgetPassword/otp",params).map(response -> {
          JSONObject requestResponseTojson = new JSONObject(response.getResponseText());
          Log.d("request: ", requestResponseTojson.toString());
          // A reply without responseCode makes getString throw, and the map step emits that as an
          // error on the stream rather than a failure Result.
          String code = requestResponseTojson.getString("responseCode");

          if(code.equals("0000"))
          {
              return Result.success(requestResponseTojson);
          }else {
              return Result.failure(response.getResponseText(), null);
          }
      });
  }
}
