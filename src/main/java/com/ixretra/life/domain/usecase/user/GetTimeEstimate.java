/*
 * Asks the MDR4DrinksAdapter endpoint for a time estimate. The caller's JSON request goes to
 * invokeAdapter unchanged. The reply text is parsed, and its responseCode chooses between a
 * success Result with the whole reply and a failure Result with only the code.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTimeEstimate extends AbstractResultUseCase<JSONObject, JSONObject> {

  private AdapterRepository adapterRepository;

  @Inject
  public GetTimeEstimate() {
  }

  @Inject
  void setUserRepository(AdapterRepository adapterRepository) {
    this.adapterRepository = adapterRepository;
  }

  @Override
  protected Observable<Result<JSONObject>> act(JSONObject jsonRequest) throws JSONException {
    return adapterRepository.invokeAdapter("/adapters/MDR4DrinksAdapter/getTimeEstimate", jsonRequest)
        .map(result -> {
          JSONObject re = new JSONObject(result.getResponseText());
          // If responseCode is missing, getString throws inside map and the Observable ends with
          // an error rather than a failure Result.
          String responseCode = re.getString("responseCode");
          if (responseCode.equals("0000")) {//success
            return Result.success(re);
          } else {//failure
            return Result.failure(responseCode, null);
          }
        });
  }


}
