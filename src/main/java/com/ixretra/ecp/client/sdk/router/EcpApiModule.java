/*
 * Builds six service clients from one EcpConfiguration and declares, as abstract methods, the
 * appliance, onboarding, Wi-Fi, session, user, reporting, schedule and OTA operations that a
 * concrete module must provide. The constructor stores the configuration and then builds every
 * client through its generator, so the clients exist before any subclass constructor body runs.
 * reInitializeServices rebuilds all six through the generators' getNewInstance path, and the
 * package-private getters return whichever client was built last. The abstract operations return
 * results in three styles: as return values, through an EcpCallback, or through an Rx stream or
 * processor.
 */
package com.ixretra.ecp.client.sdk.router;

import android.content.Context;
import android.util.Pair;

import com.ixretra.android.sdk.Appliance;
import com.ixretra.android.sdk.connectivity.datatypes.EnrollmentStatus;
import com.ixretra.ecp.client.sdk.api.EcpApplianceConfigurationService;
import com.ixretra.ecp.client.sdk.api.EcpApplianceConfigurationServiceGenerator;
import com.ixretra.ecp.client.sdk.api.EcpCommandsService;
import com.ixretra.ecp.client.sdk.api.EcpCommandsServiceGenerator;
import com.ixretra.ecp.client.sdk.api.EcpEnrollmentService;
import com.ixretra.ecp.client.sdk.api.EcpEnrollmentServiceGenerator;
import com.ixretra.ecp.client.sdk.api.EcpOtaService;
import com.ixretra.ecp.client.sdk.api.EcpOtaServiceGenerator;
import com.ixretra.ecp.client.sdk.api.EcpReportingService;
import com.ixretra.ecp.client.sdk.api.EcpReportingServiceGenerator;
import com.ixretra.ecp.client.sdk.api.EcpUserManagementService;
import com.ixretra.ecp.client.sdk.api.EcpUserManagementServiceGenerator;
import com.ixretra.ecp.client.sdk.async.EcpApplianceConnectionStateListener;
import com.ixretra.ecp.client.sdk.async.EcpCallback;
import com.ixretra.ecp.client.sdk.cpp.statemachine.MQTTStatus;
import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateEvent;
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateListener;
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOnboardingManager;
import com.ixretra.ecp.client.sdk.model.commands.EcpApplianceCommand;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpConnectResponse;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpGetAliveResponse;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpSendCommandResponse;
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpGetConfigurationResponse;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpGetConfigurationsResponse;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpHaclMapVersionResponse;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpSearchConfigurationsResponse;
import com.ixretra.ecp.client.sdk.model.enrollment.response.EcpRegisterResponse;
import com.ixretra.ecp.client.sdk.model.enrollment.response.EcpUnregisterResponse;
import com.ixretra.ecp.client.sdk.model.features.EcpUpdateFeatureResponse;
import com.ixretra.ecp.client.sdk.model.features.FeatureStateInfo;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpOnboardable;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpProvisioningStatusResponse;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpUpdateEnrollmentProviderResponse;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpWiFiNetwork;
import com.ixretra.ecp.client.sdk.model.onboarding.model.OnboardeeInfo;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpEnrollRequest;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpOnboardRequest;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpUpdateEnrollmentProviderRequest;
import com.ixretra.ecp.client.sdk.model.ota.EcpOtaDescriptionFile;
import com.ixretra.ecp.client.sdk.model.ota.request.EcpOtaStatusRequest;
import com.ixretra.ecp.client.sdk.model.ota.response.EcpOtaStatusResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpApplianceSearchResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetApplianceAlertsResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetCommandsResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetHistoricEventsResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetLatestAmountResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetLatestResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetMostUsedProgramResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetShareOfPropertyResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetTotalCommandsResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetUserAppliancesResponse;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetWeeklyRunsResponse;
import com.ixretra.ecp.client.sdk.model.response.EcpEnrollResponse;
import com.ixretra.ecp.client.sdk.model.schedule.EcpAllSchedulesResponse;
import com.ixretra.ecp.client.sdk.model.schedule.EcpDeleteScheduleResponse;
import com.ixretra.ecp.client.sdk.model.schedule.EcpSchedule;
import com.ixretra.ecp.client.sdk.model.schedule.EcpScheduleResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpChangePasswordRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpDeleteApplianceRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpDeleteUserRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpGetSessionKeyRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpGetSessionKeyV2Request;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpOAuth2TokenRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpRegisterApplianceRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpRegisterUserRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpResendVerificationRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpResetPasswordRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpUpdateApplianceRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpUpdateUserRequest;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpChangePasswordResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpDeleteApplianceResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpDeleteUserResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetApplianceResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetAppliancesResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetSessionKeyResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetSessionKeyV2Response;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetUserResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpOAuth2TokenResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpRegisterApplianceResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpRegisterUserResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpResendVerificationResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpResetPasswordResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpUpdateApplianceResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpUpdateUserResponse;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Concrete subclasses supply every abstract operation, while the concrete members here only build,
 * rebuild and hand out the service clients and the configuration.
 */
abstract public class EcpApiModule {

    /**
     * Compile-time constant visible to subclasses. Because it is static final with a literal
     * value, the compiler inlines true at each use, so changing it means recompiling every class
     * that reads it.
     */
    protected static final boolean BASE_READY_LEVEL = true;

    /**
     * Set first by initServices and overwritten by reInitializeServices. The other five client
     * fields follow the same life cycle and are never changed in place by this class.
     */
    private EcpUserManagementService mUserManagementService;
    private EcpApplianceConfigurationService mApplianceConfigurationService;
    private EcpReportingService mReportingService;
    private EcpCommandsService mCommandsService;
    private EcpEnrollmentService mEnrollmentService;
    private EcpOtaService mOtaService;

    /**
     * Configuration passed to every generator call. It is private and assigned only in the
     * constructor, so initServices and reInitializeServices always build from the same object.
     */
    private EcpConfiguration mEcpConfiguration;

    /**
     * Assigns the configuration before calling initServices because initServices reads
     * mEcpConfiguration, and swapping the two lines would hand null to every getInstance call.
     * initServices is private, so a subclass cannot override it and run against half-built state
     * from this constructor.
     */
    public EcpApiModule(EcpConfiguration ecpConfiguration) {
        mEcpConfiguration = ecpConfiguration;
        initServices();
    }


    /**
     * For each of the six generators, this gets an instance for the configuration with
     * getInstance, calls reset on it, and then reads its service object. The calls are chained, so
     * reset always runs before the service is read.
     */
    private void initServices(){
        mUserManagementService = EcpUserManagementServiceGenerator.getInstance(mEcpConfiguration)
                .reset()
                .getUserManagementService();
        mApplianceConfigurationService = EcpApplianceConfigurationServiceGenerator.getInstance(mEcpConfiguration)
                .reset()
                .getApplianceConfigurationService();
        mReportingService = EcpReportingServiceGenerator.getInstance(mEcpConfiguration)
                .reset()
                .getReportingService();
        mCommandsService = EcpCommandsServiceGenerator.getInstance(mEcpConfiguration)
                .reset()
                .getCommandsService();
        mEnrollmentService = EcpEnrollmentServiceGenerator.getInstance(mEcpConfiguration)
                .reset()
                .getEnrollmentService();
        mOtaService = EcpOtaServiceGenerator.getInstance(mEcpConfiguration)
                .reset()
                .getOtaService();
    }

    /**
     * Repeats the initServices sequence, but through getNewInstance for every generator, so after
     * it returns all six fields refer to objects built on that path. Code that cached a client
     * from a getter before this call keeps the earlier object and must fetch again to use the
     * rebuilt one. Unlike initServices, it is public, so any holder of the module can trigger it.
     */
    public void reInitializeServices(){
        mUserManagementService = EcpUserManagementServiceGenerator.getNewInstance(mEcpConfiguration)
                .reset()
                .getUserManagementService();
        mApplianceConfigurationService = EcpApplianceConfigurationServiceGenerator.getNewInstance(mEcpConfiguration)
                .reset()
                .getApplianceConfigurationService();
        mReportingService = EcpReportingServiceGenerator.getNewInstance(mEcpConfiguration)
                .reset()
                .getReportingService();
        mCommandsService = EcpCommandsServiceGenerator.getNewInstance(mEcpConfiguration)
                .reset()
                .getCommandsService();
        mEnrollmentService = EcpEnrollmentServiceGenerator.getNewInstance(mEcpConfiguration)
                .reset()
                .getEnrollmentService();
        mOtaService = EcpOtaServiceGenerator.getNewInstance(mEcpConfiguration)
                .reset()
                .getOtaService();
    }

    /**
     * Package-private, so only classes in this router package can read the clients. Each getter
     * returns the field as it stands, with no rebuild or null check.
     */
    EcpUserManagementService getUserManagementService() {
        return mUserManagementService;
    }

    EcpApplianceConfigurationService getApplianceConfigurationService() {
        return mApplianceConfigurationService;
    }

    EcpReportingService getReportingService() {
        return mReportingService;
    }

    EcpCommandsService getCommandsService() {
        return mCommandsService;
    }

    EcpEnrollmentService getEnrollmentService() {
        return mEnrollmentService;
    }

    EcpOtaService getOtaService() {
        return mOtaService;
    }

    /**
     * Returns the object given to the constructor, which is the same one every generator call
     * received.
     */
    EcpConfiguration getEcpConfiguration() {
        return mEcpConfiguration;
    }

    /**
     * Declares EcpException, so a caller has to handle a failure path as well as the true or false
     * answer.
     */
    public abstract boolean isApplianceAjConnected(EcpApplianceNumber cppid) throws EcpException;

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a late observer still
     * sees the current state. Unlike the relay from observeAJConnectionState, it can also end with
     * an error or a completion signal.
     */
    public abstract BehaviorSubject<EcpApplianceStateUpdateEvent> observeEcpConnectionState(String cppid) throws EcpException;

    public abstract void removeEcpConnectionState(String cppid) throws EcpException;

    /**
     * A BehaviorRelay from RxRelay also replays its latest value, but it has no error or complete
     * signal, so subscribers stay attached until they dispose themselves.
     */
    public abstract BehaviorRelay<EcpApplianceStateUpdateEvent> observeAJConnectionState(String cppid) throws EcpException;

    public abstract void removeAJConnectionState(String cppid) throws EcpException;

    public abstract void refreshSession();

    /**
     * Takes the session key, base URL and subscription key as plain strings. Unlike most
     * operations here, it has no throws clause.
     */
    public abstract void createNativeSessionFromKey(String sessionKey, String baseUrl, String ocpSubKey);

    /**
     * Returns a boolean, which lets the implementation report whether the listener was added.
     * removeApplianceDiscoveryListener mirrors this signature.
     */
    public abstract boolean addApplianceDiscoveryListener(EcpApplianceConnectionStateListener listener);

    public abstract boolean removeApplianceDiscoveryListener(EcpApplianceConnectionStateListener listener);

    /**
     * provisioning and endProvisioning both deliver an EcpApplianceNumber through the callback,
     * while abortProvisioning delivers a Boolean. None of the three returns a value.
     */
    public abstract void provisioning(
            EcpCallback<EcpApplianceNumber> callback,
            EcpProvisioningRequest ecpProvisioningRequest)
            throws EcpException;

    public abstract void abortProvisioning(
            EcpCallback<Boolean> callback)
            throws EcpException;

    public abstract void endProvisioning(
            EcpCallback<EcpApplianceNumber> callback)
            throws EcpException;

    public abstract void onboardAppliance(
            EcpCallback<EcpApplianceNumber> callback,
            EcpOnboardRequest onboardRequest)
            throws EcpException;

    /**
     * onboardAppliance reports only through its callback, whereas this method both returns a
     * boolean and reports a Boolean to its callback, so a caller can check either.
     */
    public abstract boolean offboardAppliance(
            EcpCallback<Boolean> callback,
            EcpApplianceNumber applianceNumber)
            throws EcpException;

    public abstract void unsubscribeCommunication()
            throws EcpException;

    public abstract void enrollAppliance(
            EcpCallback<EcpEnrollResponse> callback,
            EcpEnrollRequest enrollRequest)
            throws EcpException;

    /**
     * The enrollment queries use different keys. This method and getApplianceEnrollmentState take
     * an EcpApplianceNumber, whereas isApplianceEnrolled takes the same EcpEnrollRequest that
     * enrollAppliance takes.
     */
    public abstract void isApplianceEnrollable(
            EcpCallback<Boolean> callback,
            EcpApplianceNumber applianceNumber)
            throws EcpException;

    /**
     * Delivers a list of EnrollmentStatus values, so the callback may receive several entries or
     * an empty list, and the caller must handle both.
     */
    public abstract void getApplianceEnrollmentState(
            EcpCallback<List<EnrollmentStatus>> callback,
            EcpApplianceNumber applianceNumber)
            throws EcpException;

    public abstract void isApplianceEnrolled(
            EcpCallback<Boolean> callback,
            EcpEnrollRequest enrollRequest)
            throws EcpException;

    @Deprecated
    public abstract boolean discoverAppliances(
            EcpCallback<List<EcpOnboardable>> version)
            throws EcpException;

    /**
     * Synchronous: the boolean result comes back directly rather than through a callback.
     */
    public abstract boolean connectAppliance(EcpAppliance ecpAppliance) throws EcpException;

    /**
     * This overload also takes mainNetworkBSSID, and the two-argument form below omits it. Both
     * return a boolean directly, while the discovered list goes to the callback.
     */
    public abstract boolean startOnboardableApplianceDiscovery(
            EcpCallback<List<EcpOnboardable>> callback,
            List<IEcpOnboardingManager.TechnologyType> technologies,
            String mainNetworkBSSID)
            throws EcpException;

    public abstract boolean startOnboardableApplianceDiscovery(
            EcpCallback<List<EcpOnboardable>> callback,
            List<IEcpOnboardingManager.TechnologyType> technologies)
            throws EcpException;

    public abstract boolean stopApplianceDiscovery();

    /**
     * Results are pushed into the caller-supplied PublishProcessor. A PublishProcessor delivers
     * only items emitted after a subscriber attaches, so subscribe before calling or earlier scan
     * lists are lost.
     */
    public abstract void getWiFiNetworks(
            PublishProcessor<List<EcpWiFiNetwork>> publishProcessor,
            EcpOnboardable extra)
            throws EcpException;

    /**
     * Adds scanPeriodInSecond as an int and scanIntervalInSecond as a long. The shorter overload
     * above takes neither, which leaves those values to the implementation.
     */
    public abstract void getWiFiNetworks(
            PublishProcessor<List<EcpWiFiNetwork>> publishProcessor,
            EcpOnboardable extra,
            int scanPeriodInSecond,
            long scanIntervalInSecond)
            throws EcpException;

    /**
     * The callback is a raw EcpCallback, so its result type is not checked at compile time. The
     * overload below drops the two scan arguments.
     */
    public abstract void connectToWiFi(
            String ssid,
            String password,
            String securityLevel,
            int scanPeriodInSecond,
            long scanIntervalInSecond,
            EcpCallback callback,
            Context context)
            throws EcpException;

    public abstract void connectToWiFi(
            String ssid,
            String password,
            String securityLevel,
            EcpCallback callback,
            Context context)
            throws EcpException;

    /**
     * Has the same parameter list as the five-argument connectToWiFi, so the two differ only in
     * name and in what the implementation does.
     */
    public abstract void suggestWiFiConnection(
            String ssid,
            String password,
            String securityLevel,
            EcpCallback callback,
            Context context)
            throws EcpException;

    /**
     * Identifies the network by ssid alone and takes neither a password nor a security level.
     */
    public abstract void disconnectFromWiFi(
            String ssid,
            EcpCallback callback,
            Context context)
            throws EcpException;

    public abstract OnboardeeInfo getOnboardeeInfo() throws EcpException;

    /**
     * Returns an MQTTStatus for the given cppid directly. mqttBustStateObservable below instead
     * exposes state over time as Boolean values.
     */
    public abstract MQTTStatus openMqttBus(String cppid) throws EcpException;

    public abstract Observable<Boolean> mqttBustStateObservable();

    public abstract void addAppliancesOnFilter(List<EcpAppliance> appliances) throws EcpException;

    /**
     * Adding a listener takes a brand, an appliance number and the listener, while
     * removeRemoteMonitoringListener needs only the number and the same listener object. Keep the
     * listener reference so it can be removed later.
     */
    public abstract void addRemoteMonitoringListener(
            String brand,
            EcpApplianceNumber applianceNumber,
            EcpApplianceStateUpdateListener callback)
            throws EcpException;

    public abstract void removeRemoteMonitoringListener(
            EcpApplianceNumber applianceNumber,
            EcpApplianceStateUpdateListener callback)
            throws EcpException;

    /**
     * The description-file calls come in pairs: these two take an Appliance, and the overloads
     * near the end of the class take an EcpApplianceNumber. All four deliver an
     * EcpOtaDescriptionFile through the callback.
     */
    public abstract void downloadDescriptionFile(
            EcpCallback<EcpOtaDescriptionFile> version,
            Appliance appliance)
            throws EcpException;

    public abstract void getCurrentDescriptionFile(
            EcpCallback<EcpOtaDescriptionFile> version,
            Appliance appliance)
            throws EcpException;

    /**
     * Each concrete module returns its own EcpApiModuleKey here, and carrier below returns its
     * EcpCarrier.
     */
    public abstract EcpApiModuleKey key();

    public abstract Observable<String> observeFeatureStream();

    /**
     * Overloaded with update(EcpApplianceNumber) further down. The compiler picks the version from
     * the argument's declared type.
     */
    public abstract boolean update(Appliance appliance) throws EcpException;

    /**
     * Readiness is asked per appliance and per EcpCallType, so the answer can differ between call
     * types for the same cppid.
     */
    public abstract boolean isReady(EcpApplianceNumber cppid, EcpCallType type);

    public abstract EcpCarrier carrier();


    /**
     * From here on, most operations return a response object directly. The calling thread
     * therefore waits for as long as the implementation takes.
     */
    public abstract EcpRegisterResponse register() throws EcpException;

    public abstract EcpUnregisterResponse unregister() throws EcpException;

    public abstract EcpGetAliveResponse getAlive() throws EcpException;

    /**
     * Returns the retrofit2 Response wrapper instead of only the body, so callers can read the
     * HTTP code and headers. body() is null when the call was unsuccessful, and errorBody() then
     * holds the payload.
     */
    public abstract Response<EcpGetSessionKeyV2Response> getSessionKeyV2(
            EcpGetSessionKeyV2Request ecpGetSessionKeyV2Request) throws EcpException;

    public abstract EcpConnectResponse setConnect(boolean connect)
            throws EcpException;

    /**
     * clientVersion is a map of string pairs, and the result comes back as a raw String, which
     * leaves any parsing to the caller.
     */
    public abstract String getSpecificFeature(
            EcpApplianceNumber cppid,
            String feature,
            String userId,
            Map<String, String> clientVersion)
            throws EcpException;

    public abstract boolean update(EcpApplianceNumber applianceNumber) throws EcpException;

    /**
     * from and to are boxed Longs, so either may be null, and the implementation decides how a
     * null bound is treated. features is a single String rather than a list.
     */
    public abstract String retrieveFeatures(
            EcpApplianceNumber cppid,
            Long from,
            Long to,
            String features)
            throws EcpException;

    /**
     * Returns only the command response. sendJSONCommand below also returns the EcpCarrier, packed
     * in an android.util.Pair and read through its first and second fields.
     */
    public abstract EcpSendCommandResponse sendFeatureCommand(
            EcpApplianceNumber cppid,
            String featureName,
            String featureValue)
            throws EcpException;

    public abstract Pair<EcpSendCommandResponse, EcpCarrier> sendJSONCommand(
            EcpApplianceNumber cppid,
            EcpApplianceCommand applianceCommand)
            throws EcpException;

    /**
     * Takes cppid as a String, unlike the EcpApplianceNumber used by the feature calls above, so
     * callers must convert when moving between them.
     */
    public abstract EcpUpdateFeatureResponse updateFeatureState(
            String cppid,
            FeatureStateInfo featureStateInfo)
            throws EcpException;

    /**
     * Like getSessionKeyV2, this wraps the body in a retrofit2 Response so that status and headers
     * stay available.
     */
    public abstract Response<EcpGetSessionKeyResponse> getSessionKey(
            EcpGetSessionKeyRequest ecpGetSessionKeyRequest)
            throws EcpException;

    /**
     * deleteAppliance and updateAppliance both take brand, zuid and cppid followed by their
     * request object. registerAppliance needs only the brand and the request.
     */
    public abstract EcpDeleteApplianceResponse deleteAppliance(
            String brand,
            String zuid,
            String cppid,
            EcpDeleteApplianceRequest ecpDeleteApplianceRequest)
            throws EcpException;

    public abstract EcpUpdateApplianceResponse updateAppliance(
            String brand,
            String zuid,
            String cppid,
            EcpUpdateApplianceRequest ecpUpdateApplianceRequest)
            throws EcpException;

    public abstract EcpRegisterApplianceResponse registerAppliance(
            String brand,
            EcpRegisterApplianceRequest ecpRegisterApplianceRequest)
            throws EcpException;

    /**
     * The argument order is cppid, lcid, zuid, brand, unlike the brand-first calls above. All four
     * are Strings, so the compiler cannot catch a swap.
     */
    public abstract EcpGetApplianceResponse getAppliance(
            String cppid,
            String lcid,
            String zuid,
            String brand)
            throws EcpException;

    /**
     * shared is a boxed Boolean, so null is a third possible value besides true and false.
     */
    public abstract EcpGetAppliancesResponse getAppliances(
            String service,
            String brand,
            Boolean shared)
            throws EcpException;

    public abstract EcpChangePasswordResponse changePassword(
            String brand,
            EcpChangePasswordRequest ecpChangePasswordRequest)
            throws EcpException;

    public abstract EcpResetPasswordResponse resetPassword(
            String brand,
            EcpResetPasswordRequest ecpResetPasswordRequest)
            throws EcpException;

    /**
     * Takes origin where its neighbours take brand; both are plain Strings.
     */
    public abstract EcpResendVerificationResponse resendVerification(
            String origin,
            EcpResendVerificationRequest ecpResendVerificationRequest)
            throws EcpException;

    public abstract EcpDeleteUserResponse deleteUser(
            String zuid,
            EcpDeleteUserRequest ecpDeleteUserRequest)
            throws EcpException;

    public abstract EcpUpdateUserResponse updateUser(
            String brand,
            EcpUpdateUserRequest ecpUpdateUserRequest)
            throws EcpException;

    public abstract EcpGetUserResponse getUser(String origin, String zuid) throws EcpException;

    public abstract EcpRegisterUserResponse registerUser(EcpRegisterUserRequest ecpRegisterUserRequest) throws EcpException;

    /**
     * accessToken is passed as a separate argument beside the request body.
     */
    public abstract EcpOAuth2TokenResponse getOAuth2Token(String accessToken, EcpOAuth2TokenRequest ecpOAuth2TokenRequest) throws EcpException;

    /**
     * queryParams is a single String, not a map.
     */
    public abstract EcpGetCommandsResponse getCommands(String lc, String zuid, String queryParams) throws EcpException;

    public abstract EcpSearchConfigurationsResponse searchConfigurations(String brand, String accept, String appliance, String include) throws EcpException;

    public abstract EcpGetWeeklyRunsResponse getWeeklyRuns(String accept, String brand, String key, String to, String from) throws EcpException;

    /**
     * Takes eight String arguments with no types to tell them apart, so calls must keep the
     * declared order: lang, delta, data, lc, service, locale, brand, accept.
     */
    public abstract EcpGetShareOfPropertyResponse getShareOfPropertyValues(String lang, String delta, String data, String lc, String service, String locale, String brand, String accept) throws EcpException;

    public abstract EcpGetMostUsedProgramResponse getMostUsedPrograms(String cacheControl, String nbOfMonths, String language, String accept, String locale) throws EcpException;

    public abstract EcpGetTotalCommandsResponse getTotalCommands(String source, String service, String featureName, String featureValues, String from, String to, String apiVersion, String accept) throws EcpException;

    /**
     * keys is a list, and onlyModified is a primitive boolean that cannot be null, unlike the
     * boxed flags elsewhere.
     */
    public abstract EcpGetLatestResponse getLatest(EcpApplianceNumber cppid, List<String> keys, boolean onlyModified) throws EcpException;

    public abstract EcpGetHistoricEventsResponse getHistoricEvents(String operation, String start, String features, String end, String service) throws EcpException;

    public abstract EcpGetLatestAmountResponse getLatestAmount(String key, String acceptCharset, String accept, List<String> readMessageIds) throws EcpException;

    public abstract EcpGetConfigurationResponse getApplianceConfiguration(String accept) throws EcpException;

    public abstract EcpGetConfigurationsResponse getApplianceConfigurations() throws EcpException;

    /**
     * Returns an OkHttp ResponseBody and declares IOException. The caller owns the body and must
     * close it after reading, or the underlying connection resources stay held.
     */
    public abstract ResponseBody getHaclMap() throws EcpException, IOException;

    /**
     * Declares IOException as well as EcpException, even though it returns a typed response rather
     * than a raw body.
     */
    public abstract EcpHaclMapVersionResponse getHaclMapVersion() throws EcpException, IOException;

    /**
     * Also hands back a raw ResponseBody, for the given lcId, which the caller must close.
     */
    public abstract ResponseBody getApplianceConfigurationBundle(String lcId) throws EcpException, IOException;

    /**
     * This overload takes an int from. The next one takes from as a String, together with codes,
     * locales, to, brand and lc. Both return EcpGetApplianceAlertsResponse.
     */
    public abstract EcpGetApplianceAlertsResponse getApplianceAlerts(String brand, String accept, String last, int from) throws EcpException;

    public abstract EcpGetApplianceAlertsResponse getApplianceAlerts(List<String> codes, String from, String locales, String to, String brand, String lc) throws EcpException;

    /**
     * Every schedule operation takes the cppid first. getSchedule adds a scheduleId String;
     * create, update and the single delete take a whole EcpSchedule; deleteAllSchedules needs only
     * the cppid.
     */
    public abstract EcpAllSchedulesResponse getAllSchedules(EcpApplianceNumber cppid) throws EcpException;

    public abstract EcpScheduleResponse getSchedule(EcpApplianceNumber cppid, String scheduleId) throws EcpException;

    /**
     * Create and update return the same EcpScheduleResponse type as getSchedule, and both delete
     * forms return EcpDeleteScheduleResponse.
     */
    public abstract EcpScheduleResponse createSchedule(EcpApplianceNumber cppid, EcpSchedule ecpSchedule) throws EcpException;

    public abstract EcpScheduleResponse updateSchedule(EcpApplianceNumber cppid, EcpSchedule ecpSchedule) throws EcpException;

    public abstract EcpDeleteScheduleResponse deleteSchedule(EcpApplianceNumber cppid, EcpSchedule ecpSchedule) throws EcpException;

    public abstract EcpDeleteScheduleResponse deleteAllSchedules(EcpApplianceNumber cppid) throws EcpException;

    /**
     * include is a boxed Integer here, while searchConfigurations takes include as a String.
     */
    public abstract EcpApplianceSearchResponse searchAppliance(String lc, String brand, String accept, String appliance, Integer include) throws EcpException;

    public abstract EcpGetUserAppliancesResponse getUserAppliances(String lc) throws EcpException;

    public abstract void getCurrentDescriptionFile(EcpCallback<EcpOtaDescriptionFile> callback, EcpApplianceNumber cppid) throws EcpException;

    public abstract void downloadDescriptionFile(EcpCallback<EcpOtaDescriptionFile> callback, EcpApplianceNumber cppid) throws EcpException;

    /**
     * Takes a request object and returns the OTA status directly, unlike the callback-based
     * description-file calls just above.
     */
    public abstract EcpOtaStatusResponse getOtaDownloadStatus(EcpOtaStatusRequest ecpOtaStatusRequest) throws EcpException;

    /**
     * The appliance number is passed as consumerKey, alongside a String spId.
     */
    public abstract EcpProvisioningStatusResponse getProvisioningStatus(String spId, EcpApplianceNumber consumerKey) throws EcpException;

    /**
     * Takes lc, an EcpApplianceNumber named sc, and the request object, in that order.
     */
    public abstract EcpUpdateEnrollmentProviderResponse updateEnrollmentProvider(String lc, EcpApplianceNumber sc, EcpUpdateEnrollmentProviderRequest ecpUpdateEnrollmentProviderRequest) throws EcpException;

}
