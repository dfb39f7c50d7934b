/*
 * Asks a backend adapter for an access-point SSID and wraps a non-empty result in an
 * EcpQRScanAppliance. The caller's JSON request is posted unchanged, with the current user's auth
 * token in a header. The token is read from the GetLocalToken singleton each time act runs, so a
 * user session must already be present.
 */
package com.ixretra.life.domain.usecase.user;

import android.text.TextUtils;

import com.ixretra.life.app.onboarding.model.EcpQRScanAppliance;
import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.AdapterRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GetApSsid extends AbstractResultUseCase<JSONObject, EcpQRScanAppliance> {

    /**
     * JSON key read from the response, both for the presence check and for the value.
     */
    private static final String AP_SSID = "apSSID";

    private AdapterRepository adapterRepository;

    @Inject
    public GetApSsid() {
    }

    @Inject
    void setAdapterRepository(AdapterRepository repository) {
        adapterRepository = repository;
    }

    @Override
    protected Observable<Result<EcpQRScanAppliance>> act(JSONObject jsonObject) throws JSONException {

        // The token lookup happens when act is called, not when the Observable emits.
        return adapterRepository.invokeAdapterPostWithTokenInHeader("/adapters/FumsAdapter/getApSsid",jsonObject, GetLocalToken.Instance().getUserSession().getAuthToken())
                .map(getApSsid -> {
                    // Parse response
                    JSONObject getApSsidJson = new JSONObject(getApSsid.getResponseText());
                    String code = getApSsidJson.getString("responseCode");
                    // All three checks must hold. Calling has() before getString avoids a
                    // JSONException when the key is absent, and isEmpty rejects an empty string.
                    if (code.equals("0000") && getApSsidJson.has(AP_SSID) && !TextUtils.isEmpty(getApSsidJson.getString(AP_SSID))) {
                        EcpQRScanAppliance ecpQRScanAppliance = new EcpQRScanAppliance();
                        // Only the SSID is filled in; the other fields of the new
                        // EcpQRScanAppliance keep their defaults.
                        ecpQRScanAppliance.setApSSID(getApSsidJson.getString(AP_SSID));
                        return Result.success(ecpQRScanAppliance);
                    } else {
                        // The failure carries the whole raw response text, not just the code; for
                        // example, a 0000 reply with an empty apSSID still fails here.
                        return Result.failure(getApSsid.getResponseText(), null);
                    }
                });
    }


}
