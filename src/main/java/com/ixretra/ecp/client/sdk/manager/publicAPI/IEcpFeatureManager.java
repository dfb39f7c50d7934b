package com.ixretra.ecp.client.sdk.manager.publicAPI;

import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpSendCommandResponse;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.features.FeatureStateInfo;
import com.ixretra.ecp.client.sdk.model.features.WaterCountersDaily;
import com.ixretra.ecp.client.sdk.model.remotemonitoring.EcpFeatureStreamListener;
import com.ixretra.ecp.client.sdk.model.remotemonitoring.EcpFeatureStreamingStateListener;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Public Java interface for use with Feature endpoints.
 */
public interface IEcpFeatureManager {

    /**
     * Gets the value of a specific feature synchronously.
     *
     * @param feature The name of the feature to be retrieved
     * @param option  the name of the feature option to be retrieved
     */
    String getSpecificFeature(EcpApplianceNumber id, String feature, String option, Map<String, String> queries) throws EcpException;


    /**
     * Gets the total counter of dispensed water synchronously.
     */
    int getDispenseWaterCounterTotal(EcpApplianceNumber id) throws EcpException;

    /**
     * Gets the daily counters of dispensed water synchronously.
     */
    List<WaterCountersDaily> getDispenseWaterCounterDaily(EcpApplianceNumber id, Date startDate, Date endDate) throws EcpException;

    Single<Integer> getDispenseWaterCounterTotalRx(EcpApplianceNumber id);

    Single<List<WaterCountersDaily>> getDispenseWaterCounterDailyRx(EcpApplianceNumber id, Date startDate, Date endDate);

    void getDispenseWaterCounterDailyAsync(EcpCallback<List<WaterCountersDaily>> ecpCallback, EcpApplianceNumber id, Date startDate, Date endDate);


    /**
     * Updates the state of a feature.
     *
     * @param featureName   Name of the feature to be modified
     * @param featureValues Value of the feature to be applied
     */
    void updateFeatureState(String featureName, FeatureStateInfo featureValues) throws EcpException;

    /**
     * Updates the state of a feature; the result is reported through the callback.
     *
     * @param featureName   Name of the feature to be modified
     * @param featureValues Value of the feature to be applied
     */
    void updateFeatureAsync(EcpCallback<Void> callback, String featureName, FeatureStateInfo featureValues);

    /**
     * Updates the state of a feature; the result is reported through the returned Completable.
     *
     * @param featureName   Name of the feature to be modified
     * @param featureValues Value of the feature to be applied
     */
    Completable updateFeatureRx(String featureName, FeatureStateInfo featureValues);

    /**
     * Retrieve the state of an aspect of an ECP by providing the details of the ECP and the required aspect.
     *
     * @param featureName Name of the aspect to be retrieved
     * @param startDate   (optional) start date for date range based features (otherwise pass null)
     * @param endDate     (optional) end date for date range based features (otherwise pass null)
     */
    String retrieveFeatures(EcpApplianceNumber id, Date startDate, Date endDate, String featureName) throws EcpException;

    /**
     * Retrieve the state of an aspect of an ECP by providing the details of the ECP and the required aspect.
     * <p>
     * The result of the call is returned through the onSuccess method of the callback.
     *
     * @param callback    The callback triggered when the retrieval request has been processed
     * @param featureName Name of the aspect to be retrieved
     * @param startDate   (optional) start date for date range based features (otherwise pass null)
     * @param endDate     (optional) end date for date range based features (otherwise pass null)
     */
    void retrieveFeaturesAsync(EcpCallback<String> callback, EcpApplianceNumber id, Date startDate, Date endDate, String featureName);

    /**
     * Retrieve the state of an aspect of an ECP by providing the details of the ECP and the required aspect.
     *
     * @param featureName Name of the aspect to be retrieved
     * @param startDate   (optional) start date for date range based features (otherwise pass null)
     * @param endDate     (optional) end date for date range based features (otherwise pass null)
     */
    Single<String> retrieveFeaturesRx(EcpApplianceNumber id, Date startDate, Date endDate, String featureName);


    /**
     * Gets the value of a specific feature.
     *
     * @param feature The name of the feature to be retrieved
     * @param option  the name of the feature option to be retrieved
     */
    Single<String> getSpecificFeatureRx(EcpApplianceNumber id, String feature, String option, Map<String, String> queries);

    /**
     * Gets the value of a specific feature.
     *
     * @param feature The name of the feature to be retrieved
     * @param option  the name of the feature option to be retrieved
     */
    void getSpecificFeatureAsync(EcpCallback<String> callback, EcpApplianceNumber id, String feature, String option, Map<String, String> queries);

    /**
     * Subscribes to a Feature Stream to receive different messages from the ECP like:
     * Feature set message, Application info message, Performance data message, etc.
     * When subscribing, we pass an instance of FeatureStreamListener to receive the callbacks which will report
     * any of those messages.
     *
     * @param featureStreamListener streams events
     */
    void subscribeFeatureStream(EcpFeatureStreamListener featureStreamListener, EcpFeatureStreamingStateListener featureStreamingStateListener) throws EcpException;

    /**
     * Unsubscribe from Feature Stream
     */
    void unsubscribeFeatureStream();

    /**
     * Sends a command to an appliance.
     *
     * @param commandName command to be sent
     * @param commandBody command's body
     */
    EcpSendCommandResponse sendCommand(EcpApplianceNumber appliance, String commandName, String commandBody) throws EcpException;

    /**
     * Sends a command to an appliance.
     *
     * @param commandName command to be sent
     * @param commandBody command's body
     */
    void sendCommandAsync(EcpCallback<EcpSendCommandResponse> callback, EcpApplianceNumber appliance, String commandName, String commandBody);

    /**
     * Sends a command to an appliance.
     *
     * @param commandName command to be sent
     * @param commandBody command's body
     */
    Single<EcpSendCommandResponse> sendCommandRx(EcpApplianceNumber appliance, String commandName, String commandBody);
}
