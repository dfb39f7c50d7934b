/*
 * Registers, deletes and lists the user's appliances through the router. Each call is wrapped as a
 * deferred Rx source and handed to EcpCallExecutor with the caller's callback. Because email() and
 * country() are read inside the lambdas, their values are taken when the call runs, not when the
 * method is invoked. EcpResponseHandler.handleResponse turns each router response into the
 * callback's result.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpApplianceManager;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpDeleteApplianceRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpRegisterApplianceRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import com.ixretra.ecp.client.sdk.util.EcpCallExecutor;
import com.ixretra.ecp.client.sdk.util.EcpResponseHandler;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The appliances registered to the session's user.
 */
public class EcpApplianceManager extends EcpBaseManager implements IEcpApplianceManager {

    EcpApplianceManager(Context context, EcpConfiguration ecpConfiguration) {
        super(context, ecpConfiguration);
    }

    @Override
    public void registerApplianceAsync(EcpCallback<EcpAppliance> callback, EcpAppliance appliance) {
        // The request pairs the user's country with the appliance, and the user's email selects
        // the account.
        EcpCallExecutor.executeAsync(callback, Observable.fromCallable(() ->
                EcpResponseHandler.handleResponse(getRouter().registerAppliance(email(),
                        new EcpRegisterApplianceRequest(country(), appliance)))));
    }

    @Override
    public void deleteApplianceAsync(EcpCallback<Void> callback, EcpApplianceNumber applianceNumber) {
        // Completable drops the handler's result, so the callback only learns of success or
        // failure. A null applianceNumber fails inside the action, when it runs, rather than at
        // this call.
        EcpCallExecutor.executeAsyncVoid(callback, Completable.fromAction(() ->
                EcpResponseHandler.handleResponse(getRouter().deleteAppliance(email(), applianceNumber.getApplianceType(),
                        applianceNumber.getApplianceId(), new EcpDeleteApplianceRequest.Builder().country(country()).build()))));
    }

    /**
     * Its caller keeps the list the home page's screens read: the answer comes on the main thread.
     */
    @Override
    public void getAppliancesAsync(EcpCallback<List<EcpAppliance>> callback) {
        // Only this call moves delivery to the main thread; the other two leave the thread to
        // EcpCallExecutor.
        EcpCallExecutor.executeAsync(callback, Observable.fromCallable(() ->
                EcpResponseHandler.handleResponse(getRouter().getAppliances(email(), country(), null)))
                .observeOn(AndroidSchedulers.mainThread()));
    }
}
