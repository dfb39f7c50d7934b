/*
 * Asks the adapter at /adapters/DeltaAdapter/certificate for certificate details and turns each
 * reply into a Result. act serializes the request bean with Gson, rebuilds it as an org.json
 * object and hands it to the injected AdapterRepository. A reply whose responseCode is "0000"
 * yields a filled GetBlenderCertificateResponse; any other code yields a failure carrying just
 * that code. setUserRepository must run before act, and the factory and members injector call it
 * right after construction.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.GetBlenderCertificateRequest;
import com.ixretra.life.domain.model.Response.GetBlenderCertificateResponse;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBlenderCertificate extends AbstractResultUseCase<GetBlenderCertificateRequest, GetBlenderCertificateResponse> {

/**
 * Null until setUserRepository runs; act dereferences it without a check.
 */
private AdapterRepository adapterRepository;

@Inject
public GetBlenderCertificate() {
}

@Inject
void setUserRepository(AdapterRepository adapterRepository) {
    this.adapterRepository = adapterRepository;
}

@Override
protected Observable<Result<GetBlenderCertificateResponse>> act(GetBlenderCertificateRequest input) throws JSONException {

    Gson gson = new Gson();
    // The JSON string round trip turns the request bean into the JSONObject that invokeAdapter
    // takes; the body keys are Gson's names for the request's fields.
    String json = gson.toJson(input);
    JSONObject jsonObject = null;

    try {
        jsonObject = new JSONObject(json);
    } catch (JSONException e) {
        e.printStackTrace();
    }

    return adapterRepository
            .invokeAdapter("/adapters/DeltaAdapter/certificate", jsonObject)
            .map(wlResponse -> {
                // Runs once for each reply the repository emits. A missing key makes getString
                // throw JSONException, which RxJava's map delivers downstream as an error instead
                // of as a Result.
                JSONObject resultJSON = new JSONObject(wlResponse.getResponseText());
                String code = resultJSON.getString("responseCode");
                if (code.equals("0000")) {

                    GetBlenderCertificateResponse blenderCertificateResponse = new GetBlenderCertificateResponse();
                    // All five keys, errorMessage included, must be present on a "0000" reply, or
                    // the whole reply becomes an error.
                    blenderCertificateResponse.setPnc(resultJSON.getString("pnc"));
                    blenderCertificateResponse.setSha1Thumbprint(resultJSON.getString("sha1Thumbprint"));
                    blenderCertificateResponse.setSha256Thumbprint(resultJSON.getString("sha256Thumbprint"));
                    blenderCertificateResponse.setSsid(resultJSON.getString("ssid"));
                    blenderCertificateResponse.setErrorMessage(resultJSON.getString("errorMessage"));
                    blenderCertificateResponse.setResult(blenderCertificateResponse);

                    return Result.success(blenderCertificateResponse);
                } else {
                    // Only the response code is kept and the reply body is dropped, so a reply
                    // with code "0001" becomes failure("0001", null).
                    return Result.failure(code, null);

                }
            });
}}
