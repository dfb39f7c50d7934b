package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;
import android.util.Log;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.cpp.statemachine.MQTTStatus;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpFeatureManager;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpSendCommandResponse;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.features.DispenseWaterCounterTotal;
import com.ixretra.ecp.client.sdk.model.features.FeatureStateInfo;
import com.ixretra.ecp.client.sdk.model.features.WaterCountersDaily;
import com.ixretra.ecp.client.sdk.model.remotemonitoring.EcpFeatureStreamListener;
import com.ixretra.ecp.client.sdk.model.remotemonitoring.EcpFeatureStreamingStateListener;
import com.ixretra.ecp.client.sdk.util.EcpCallExecutor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance holds at most one subscription container and one pair of stream listeners. A later
 * subscribe replaces what an earlier call set up.
 */
public class EcpFeatureManager extends EcpBaseManager implements IEcpFeatureManager
{

    CompositeDisposable featureStreamDisposable = null;

    EcpFeatureStreamingStateListener featureStreamingStateListener = null;

    EcpFeatureStreamListener featureStreamListener = null;

    private Disposable featureUpdateDisposable = null;

    public EcpFeatureManager(Context context, EcpConfiguration ecpConfiguration)
    {
        super(context, ecpConfiguration);
    }

    /**
     * Subscribe to the MQTT bus to have listen to feature updates
     */
    @Override
    public void subscribeFeatureStream(EcpFeatureStreamListener featureStreamListener,
            EcpFeatureStreamingStateListener streamingStateListener) throws EcpException {

        // Without a state listener, this block is skipped and the feature listener argument is
        // stored after it.
        if (streamingStateListener != null) {
            this.featureStreamingStateListener = streamingStateListener;

            // clear() disposes the earlier subscriptions but keeps the container usable. That lets
            // the same container be reused here.
            if (this.featureStreamDisposable != null) {
                this.featureStreamDisposable.clear();
            } else {
                this.featureStreamDisposable = new CompositeDisposable();
            }

            this.featureStreamDisposable.add(
                    getRouter().mqttBustStateObservable()
                            .doOnNext(state ->  this.featureStreamingStateListener.onStateChanged(state))
                            .subscribe(mqttBusState -> {

                            }, e -> {
                                e.printStackTrace();
                            })
            );

            // With a state listener but no feature listener, only bus state is observed. The
            // streaming flag is then never checked and the bus is not opened.
            if (featureStreamListener == null) {
                return;
            }
            this.featureStreamListener = featureStreamListener;
        }
        if (featureStreamListener != null) {
            this.featureStreamListener = featureStreamListener;
        }


        // The Boolean is boxed from a primitive field, so this comparison never meets null.
        if (getEcpConfiguration().getEnableFeatureStreaming() == false) {
            throw new EcpException("ECP9004B",
                    "Feature streaming is disabled in EcpConfiguration setup");
        }

        // The bus is opened with the session username from email(). Only FAILED is treated as an
        // error, and any other status continues.
        if (getRouter().openMqttBus(email()) == MQTTStatus.FAILED) {
            throw new EcpException("ECP9004",
                    "Failed to subscribe remote monitoring");
        }

        // Reached when no state listener was given and no earlier call created the container.
        if (this.featureStreamDisposable == null) {
            this.featureStreamDisposable = new CompositeDisposable();
        } else if (this.featureUpdateDisposable != null) {
            this.featureStreamDisposable.remove(this.featureUpdateDisposable);
        }

        this.featureStreamDisposable.add(this.featureUpdateDisposable = getRouter().observeFeatureStream()
                .doOnNext(featureStateInfoModel -> this.featureStreamListener.onFeatureUpdate(featureStateInfoModel))
                .subscribe(featureStateInfoModel -> {
                }, e -> {
                    // Errors on the feature stream are only logged. The subscription ends there
                    // and no listener is told.
                    Log.d("Feature", e.toString());
                }));
    }

    /**
     * Unsubscribe from MQTT bus message listeners
     */
    @Override
    public void unsubscribeFeatureStream() {
        // The field is nulled after dispose so the next subscribe builds a fresh container. A
        // disposed CompositeDisposable would dispose anything added to it later.
        if (this.featureStreamDisposable != null && !this.featureStreamDisposable.isDisposed())
        {
            featureStreamDisposable.dispose();
            featureStreamDisposable = null;
        }

        // Both listeners are cleared even when there was no active subscription.
        this.featureStreamingStateListener = null;

        this.featureStreamListener = null;
    }

    /**
     * Retrieve all the features for the given appliance number and name
     */
    @Override
    public String retrieveFeatures(EcpApplianceNumber applianceNumber,
            Date startDate, Date endDate, String name) throws EcpException
    {
        // Null dates are forwarded as null epoch-millisecond values, not replaced with defaults.
        return getRouter().retrieveFeatures(applianceNumber,
                startDate == null? null : startDate.getTime(),
                endDate == null? null: endDate.getTime(), name);
    }

    /**
     * Retrieve all the features for the given appliance number and name
     */
    @Override
    public Single<String> retrieveFeaturesRx(
            EcpApplianceNumber applianceNumber, Date startDate, Date endDate, String name)
    {
        // Nothing runs until subscription, and the blocking call then executes on the subscriber's
        // scheduler.
        return Single.fromCallable(() -> retrieveFeatures(applianceNumber, startDate, endDate, name));
    }

    /**
     * Retrieve all the features for the given appliance number and name
     */
    @Override
    public void retrieveFeaturesAsync(EcpCallback<String> ecpCallback,
            EcpApplianceNumber applianceNumber, Date startDate, Date endDate, String name)
    {
        EcpCallExecutor.executeAsync(ecpCallback, retrieveFeaturesRx(applianceNumber, startDate, endDate, name));
    }

    /**
     * Retrieve the detailed information for the given appliance number, feature and subfeature name,
     * @param params additional arguments in the form of ("key:value") strings
     */
    @Override
    public String getSpecificFeature(EcpApplianceNumber applianceNumber, String feature,
            String subFeature, Map<String, String> params) throws EcpException
    {
        return getRouter().getSpecificFeature(applianceNumber, feature, subFeature, params);
    }

    /**
     * Retrieve the detailed information for the given appliance number, feature and subfeature name,
     * @param params additional arguments in the form of ("key:value") strings
     */
    @Override
    public Single<String> getSpecificFeatureRx(EcpApplianceNumber applianceNumber, String feature,
                                                  String subFeature, Map<String, String> params)
    {
        return Single.fromCallable(() -> {
            return getSpecificFeature(applianceNumber, feature, subFeature, params);
        });
    }

    @Override
    public void getSpecificFeatureAsync(EcpCallback<String> ecpCallback,
            EcpApplianceNumber applianceNumber, String feature, String subFeature,
            Map<String, String> params)
    {
        EcpCallExecutor.executeAsync(ecpCallback, getSpecificFeatureRx(applianceNumber, feature,
                subFeature, params));
    }

    /**
     *
     * @param applianceNumber
     * @return  total
     */
    @Override
    public int getDispenseWaterCounterTotal(EcpApplianceNumber applianceNumber) throws EcpException {
        // The total is the "total" sub-feature of "dispense-water-counter", requested with no
        // extra params.
        String input = getRouter().getSpecificFeature(applianceNumber, "dispense-water-counter", "total", null);
        // A missing payload is reported as ECP9000 rather than returned as zero.
        if (input == null) {
            throw new EcpException("ECP9000","No data available");
        }

        Gson gson = new Gson();
        DispenseWaterCounterTotal data =
                gson.fromJson(input, DispenseWaterCounterTotal.class);

        return data.getTotal();
    }

    @Override
    public Single<Integer> getDispenseWaterCounterTotalRx(EcpApplianceNumber applianceNumber) {
        return Single.fromCallable(() -> getDispenseWaterCounterTotal(applianceNumber));
    }

    /**
     * RetrievE the water counter total for each day between "From" and "To" date
     *
     * @param applianceNumber   applianceNumber
     * @param from              Date interval From
     * @param to                Date interval To
     * @return list of water counter for each date between "From" and "To"
     * @throws EcpException
     */
    @Override
    public List<WaterCountersDaily> getDispenseWaterCounterDaily(EcpApplianceNumber applianceNumber,
                                                                        Date from, Date to) throws EcpException {
        // Only the date part is sent, formatted in the device's default time zone. A from and to
        // on the same day therefore give equal bounds.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateFrom = dateFormat.format(from);
        String dateTo = dateFormat.format(to);

        Map<String, String> params = new HashMap<>();
        params.put("from", dateFrom);
        params.put("to", dateTo);

        String input = getRouter().getSpecificFeature(applianceNumber, "dispense-water-counter", "daily",
                params);

        Gson gson = new Gson();
        Type type = new TypeToken<List<WaterCountersDaily>>() {}.getType();
        // No exception here, unlike the total. Gson returns null for a null payload, so an empty
        // list is returned instead.
        List<WaterCountersDaily> data = gson.fromJson(input, type);
        if (data == null) {
            data = new ArrayList<>();
        }

        return data;
    }

    @Override
    public Single<List<WaterCountersDaily>> getDispenseWaterCounterDailyRx(EcpApplianceNumber applianceNumber, Date from, Date to) {
        return Single.fromCallable(() -> getDispenseWaterCounterDaily(applianceNumber, from, to));
    }

    /**
     * Retrieve the water counter total for each day between "From" and "To" date
     *
     * @param applianceNumber   applianceNumber
     * @param from              Date interval From
     * @param to                Date interval To
     */
    @Override
    public void getDispenseWaterCounterDailyAsync(EcpCallback<List<WaterCountersDaily>> ecpCallback, EcpApplianceNumber applianceNumber, Date from, Date to) {
        EcpCallExecutor.executeAsync(ecpCallback, getDispenseWaterCounterDailyRx(applianceNumber, from, to));
    }

    /**
     * Send command
     */
    @Override
    public EcpSendCommandResponse sendCommand(EcpApplianceNumber applianceNumber, String command,
            String body) throws EcpException
    {
       return getRouter().sendCommand(applianceNumber, command, body);
    }

    /**
     * Send command
     */
    @Override
    public Single<EcpSendCommandResponse> sendCommandRx(
            EcpApplianceNumber applianceNumber, String command, String body)
    {
        return Single.fromCallable(() -> sendCommand(applianceNumber, command, body));
    }

    /**
     * Send a command to the device
     */
    @Override
    public void sendCommandAsync(EcpCallback<EcpSendCommandResponse> ecpCallback,
            EcpApplianceNumber applianceNumber, String command, String body)
    {
        EcpCallExecutor.executeAsync(ecpCallback, sendCommandRx(applianceNumber, command, body));
    }

    /**
     * Update the status of the feature.
     */
    @Override
    public void updateFeatureState(String applianceId, FeatureStateInfo featureStateInfo)
            throws EcpException
    {
        getRouter().updateFeatureState(applianceId, featureStateInfo);
    }

    /**
     * Updates the status of the feature.
     */
    @Override
    public Completable updateFeatureRx(String applianceId, FeatureStateInfo featureStateInfo)
    {
        return Completable.fromCallable(() ->
        {
            updateFeatureState(applianceId, featureStateInfo);
            // Completable.fromCallable ignores the returned value. Only normal completion or a
            // thrown exception reaches the subscriber.
            return null;
        });
    }

    /**
     * Update the status of the feature.
     */
    @Override
    public void updateFeatureAsync(
            EcpCallback<Void> ecpCallback, String applianceId, FeatureStateInfo featureStateInfo)
    {
        EcpCallExecutor.executeAsyncVoid(ecpCallback, updateFeatureRx(applianceId, featureStateInfo));
    }


}
