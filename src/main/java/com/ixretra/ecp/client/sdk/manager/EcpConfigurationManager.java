/*
 * Finds the configuration profile of an appliance and downloads its bundle. The profile is looked
 * up by the appliance's pnc, elc, serial number and cpv, and the first match is used. The bundle
 * is parsed with the shared Gson and stamped with the appliance number. It is then stored in the
 * configuration for later state-machine use and returned. Each failure along the way becomes an
 * EcpException: ECP0202 for no profile or an empty body, and ECP0203 for an unreadable bundle or
 * one without a profile. The async form runs the same method inside an Observable.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.api.GsonConverter;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpConfigurationManager;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpConfigurationBundle;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpConfigurationInfo;
import com.ixretra.ecp.client.sdk.util.EcpCallExecutor;
import com.ixretra.ecp.client.sdk.util.EcpResponseHandler;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * Configuration profiles: finds the profile of an appliance's type, fetches its bundle and keeps
 * it in the configuration for the state machines.
 */
public class EcpConfigurationManager extends EcpBaseManager implements IEcpConfigurationManager {

    EcpConfigurationManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }

    @Override
    public EcpConfigurationBundle getConfigurationProfile(EcpApplianceNumber applianceNumber) throws EcpException {
        List<EcpConfigurationInfo> found = EcpResponseHandler.handleResponse(getRouter().searchConfigurations(
                applianceNumber.getPnc(), applianceNumber.getElc(), applianceNumber.getSerialNo(), applianceNumber.getCpv()));
        // A null or empty search result ends here with ECP0202, before any download.
        if (found == null || found.isEmpty()) {
            throw new EcpException("ECP0202", "No configuration profile for " + applianceNumber);
        }
        EcpConfigurationBundle bundle;
        // Only the first match is fetched. try-with-resources closes the body on every path.
        try (ResponseBody body = getRouter().getApplianceConfigurationBundle(found.get(0).getId())) {
            if (body == null) {
                // EcpException is neither an IOException nor a RuntimeException, so this ECP0202
                // passes the catch below unchanged.
                throw new EcpException("ECP0202", "Empty configuration bundle for " + applianceNumber);
            }
            bundle = GsonConverter.getInstance().getGson().fromJson(body.charStream(), EcpConfigurationBundle.class);
        } catch (IOException | RuntimeException e) {
            // Read errors and Gson parse failures are wrapped as ECP0203, keeping the cause.
            throw new EcpException("ECP0203", "Unreadable configuration bundle: " + e.getMessage(), e);
        }
        // A parsed bundle with no profile is rejected, so callers always get a usable profile.
        if (bundle == null || bundle.getConfigurationProfile() == null) {
            throw new EcpException("ECP0203", "Configuration bundle without a profile for " + applianceNumber);
        }
        // The number is stamped before storing, so the stored bundle carries it. Storing happens
        // only after every check has passed, so a failure leaves the stored configuration
        // untouched.
        bundle.setApplianceNumber(applianceNumber);
        getEcpConfiguration().storeConfiguration(applianceNumber, bundle);
        return bundle;
    }

    @Override
    public void getConfigurationProfileAsync(EcpCallback<EcpConfigurationBundle> callback, EcpApplianceNumber applianceNumber) {
        // An EcpException thrown by the callable becomes an Rx error, which EcpCallExecutor passes
        // to the callback.
        EcpCallExecutor.executeAsync(callback, Observable.fromCallable(() -> getConfigurationProfile(applianceNumber)));
    }
}
