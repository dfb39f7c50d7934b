/*
 * Implements the cloud-backed API module: nearly every method builds a call on a generated service
 * and runs it through execute, which returns the body or turns a non-2xx reply or transport
 * failure into an EcpException carrying the platform's code. Callback-style methods catch that
 * exception and hand it to onFailure instead of throwing. Remote monitoring keeps one Monitor per
 * appliance number in a concurrent map, all polled on a single lazily created daemon thread; each
 * poll serialises the latest report, compares it with the previous one and pushes changes to the
 * shared connection-state subject and to that appliance's listeners. busState goes true when a
 * listener is added or openMqttBus is called, and false once stopMonitor leaves no monitors.
 * Methods that need the appliance's local connection either throw ECP0501 or answer false.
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
import android.util.Log;

import com.ixretra.ecp.client.sdk.api.GsonConverter;
import com.ixretra.ecp.client.sdk.exception.EcpComponentException;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpConfigurationInfo;
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpApplianceLatest;
import com.ixretra.ecp.client.sdk.model.response.EcpResponse;
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpDeleteApplianceRequest;
import com.ixretra.ecp.client.sdk.util.EcpResponseHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.PublishSubject;
import retrofit2.Call;

/**
 * The platform's REST API: every call the cloud serves. Appliance state is followed by reading
 * each monitored appliance's latest report ({@code elux-ms/appliances/latest}) every
 * {@code ecp.monitoring.interval.ms} milliseconds (a setting, 1000 by default) and telling the
 * listeners when the report changes. Calls that need the appliance's local connection (Wi-Fi
 * set-up, discovery, provisioning) are not served here.
 */
public class EcpEcpModule extends EcpApiModule {
    /**
     * Log tag for unreadable error bodies, failed polls and failing listeners.
     */
    private static final String TAG = "EcpEcpModule";

    /**
     * One Monitor per watched appliance number; an entry is present exactly while its polling task
     * is scheduled, since it is put when scheduled and removed when cancelled. Lookups rely on
     * EcpApplianceNumber's equals and hashCode.
     */
    private final Map<EcpApplianceNumber, Monitor> monitors = new ConcurrentHashMap<>();
    /**
     * Receives an event from any monitor whose report changed; as a BehaviorSubject it replays the
     * most recent event to each new subscriber.
     */
    private final BehaviorSubject<EcpApplianceStateUpdateEvent> connectionStates = BehaviorSubject.create();
    private final PublishSubject<String> featureStream = PublishSubject.create();
    /**
     * Starts false, is set true by openMqttBus and by every addRemoteMonitoringListener call, and
     * set false whenever stopMonitor leaves the monitor map empty.
     */
    private final BehaviorSubject<Boolean> busState = BehaviorSubject.createDefault(false);
    /**
     * Created on first use by scheduler(); all monitors share its single thread, so one slow poll
     * delays the polls of every other appliance.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Only hands the configuration to the superclass; no thread or monitor exists until the first
     * monitoring listener is added.
     */
    public EcpEcpModule(EcpConfiguration ecpConfiguration) {
        super(ecpConfiguration);
    }

    // ---- calls ------------------------------------------------------------------------------

    /** The body of a successful call; the platform's error (code and message) otherwise. */
    protected <T> T execute(Call<T> call) throws EcpException {
        // Every failure surfaces as EcpException: a missing call or transport error from
        // executeForResponse, an HTTP error from errorOf.
        Response<T> response = executeForResponse(call);
        // isSuccessful covers codes 200 to 299; the body of such a reply can still be null (for
        // example on 204) and is returned as it is.
        if (response.isSuccessful()) {
            return response.body();
        }
        throw errorOf(response);
    }

    /**
     * Runs the call synchronously on the caller's thread and returns the raw Response, non-2xx
     * ones included, so callers such as getSessionKey can inspect the status themselves. A null
     * call gives ECP0002; an IOException gives ECP0001 with the cause attached.
     */
    protected <T> Response<T> executeForResponse(Call<T> call) throws EcpException {
        if (call == null) {
            throw new EcpException("ECP0002", "Call not available");
        }
        try {
            // Blocks until a response arrives or the connection fails.
            return call.execute();
        } catch (IOException e) {
            throw new EcpException("ECP0001", "Platform not reachable: " + e.getMessage(), e);
        }
    }

    /**
     * Builds the exception for a non-2xx reply. The code starts as HTTP plus the status, so a 404
     * becomes HTTP404, and the message as the status line's reason; if the error body parses as
     * the platform's envelope, its non-null code and message replace these. isApplianceEnrolled
     * depends on the HTTP404 form.
     */
    protected EcpException errorOf(Response<?> response) {
        String code = "HTTP" + response.code();
        String message = response.message();
        try {
            // OkHttp's error body can be read only once; string() consumes it here.
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                EcpResponse<?> envelope = GsonConverter.getInstance().getGson().fromJson(errorBody.string(), EcpResponse.class);
                if (envelope != null) {
                    // Each field falls back separately, so an envelope with a code but no message
                    // keeps the HTTP reason as message.
                    code = envelope.getCode() != null ? envelope.getCode() : code;
                    message = envelope.getMessage() != null ? envelope.getMessage() : message;
                }
            }
        } catch (IOException | RuntimeException e) {
            // A body that cannot be read or is not JSON keeps the HTTP fallback, so the original
            // failure is still reported instead of a parsing error.
            Log.w(TAG, "Unreadable error body", e);
        }
        return new EcpException(code, message);
    }

    /**
     * Returned rather than thrown so each caller writes throw notServed(...); for example
     * notServed("Provisioning") yields ECP0501 with the message "Provisioning needs the
     * appliance's local connection".
     */
    private static EcpException notServed(String what) {
        return new EcpException("ECP0501", what + " needs the appliance's local connection");
    }

    // ---- module identity ----------------------------------------------------------------------

    @Override
    public EcpApiModuleKey key() {
        // key and carrier both report ECP; sendJSONCommand tags its result with carrier().
        return EcpApiModuleKey.ECP;
    }

    @Override
    public EcpCarrier carrier() {
        return EcpCarrier.ECP;
    }

    @Override
    public boolean isReady(EcpApplianceNumber applianceNumber, EcpCallType type) {
        // Readiness does not depend on the appliance or the call type: every query gets the
        // superclass's BASE_READY_LEVEL.
        return BASE_READY_LEVEL;
    }

    // ---- user management ----------------------------------------------------------------------

    @Override
    public EcpRegisterUserResponse registerUser(EcpRegisterUserRequest request) throws EcpException {
        // User-management calls pass their arguments unchanged to the generated service; execute
        // converts a refused request into an EcpException with the platform's code.
        return execute(getUserManagementService().registerUser(request));
    }

    @Override
    public Response<EcpGetSessionKeyResponse> getSessionKey(EcpGetSessionKeyRequest request) throws EcpException {
        // Returns the raw Response instead of the body, so a refused login reaches the caller as a
        // non-2xx response to inspect; only a missing call or transport failure throws.
        return executeForResponse(getUserManagementService().getSessionKey(request));
    }

    @Override
    public Response<EcpGetSessionKeyV2Response> getSessionKeyV2(EcpGetSessionKeyV2Request request) throws EcpException {
        // Same raw-Response contract as getSessionKey.
        return executeForResponse(getUserManagementService().getSessionKeyV2(request));
    }

    @Override
    public EcpOAuth2TokenResponse getOAuth2Token(String url, EcpOAuth2TokenRequest request) throws EcpException {
        return execute(getUserManagementService().getOAuth2Token(url, request));
    }

    @Override
    public EcpGetUserResponse getUser(String email, String country) throws EcpException {
        return execute(getUserManagementService().getUser(email, country));
    }

    @Override
    public EcpUpdateUserResponse updateUser(String email, EcpUpdateUserRequest request) throws EcpException {
        return execute(getUserManagementService().updateUser(email, request));
    }

    @Override
    public EcpChangePasswordResponse changePassword(String email, EcpChangePasswordRequest request) throws EcpException {
        return execute(getUserManagementService().changePassword(email, request));
    }

    @Override
    public EcpResetPasswordResponse resetPassword(String email, EcpResetPasswordRequest request) throws EcpException {
        return execute(getUserManagementService().resetPassword(email, request));
    }

    @Override
    public EcpResendVerificationResponse resendVerification(String email, EcpResendVerificationRequest request) throws EcpException {
        return execute(getUserManagementService().resendVerification(email, request));
    }

    @Override
    public EcpDeleteUserResponse deleteUser(String email, EcpDeleteUserRequest request) throws EcpException {
        return execute(getUserManagementService().deleteUser(email, request));
    }

    @Override
    public EcpRegisterApplianceResponse registerAppliance(String email, EcpRegisterApplianceRequest request) throws EcpException {
        return execute(getUserManagementService().registerAppliance(email, request));
    }

    @Override
    public EcpGetAppliancesResponse getAppliances(String email, String country, Boolean includeFields) throws EcpException {
        return execute(getUserManagementService().getAppliances(email, country, includeFields));
    }

    @Override
    public EcpGetApplianceResponse getAppliance(String email, String applianceType, String applianceId, String country) throws EcpException {
        return execute(getUserManagementService().getAppliance(email, applianceType, applianceId, country));
    }

    @Override
    public EcpUpdateApplianceResponse updateAppliance(String email, String applianceType, String applianceId,
                                                      EcpUpdateApplianceRequest request) throws EcpException {
        return execute(getUserManagementService().updateAppliance(email, applianceType, applianceId, request));
    }

    @Override
    public EcpDeleteApplianceResponse deleteAppliance(String email, String applianceType, String applianceId,
                                                      EcpDeleteApplianceRequest request) throws EcpException {
        return execute(getUserManagementService().deleteAppliance(email, applianceType, applianceId, request));
    }

    @Override
    public void addAppliancesOnFilter(List<EcpAppliance> appliances) throws EcpException {
        // The reply body is discarded; only failure matters, reported as an exception.
        execute(getUserManagementService().addAppliancesOnFilter(appliances));
    }

    @Override
    public void refreshSession() {
        // REST calls carry the session token on each request: nothing to refresh here.
    }

    @Override
    public void createNativeSessionFromKey(String username, String country, String sessionKey) {
        // Stores the session in the shared EcpSessionKeeper instance; no network call is made
        // here.
        com.ixretra.ecp.client.sdk.session.EcpSessionKeeper.getInstance().setSession(username, country, sessionKey);
    }

    // ---- configuration ------------------------------------------------------------------------

    @Override
    public EcpGetConfigurationsResponse getApplianceConfigurations() throws EcpException {
        return execute(getApplianceConfigurationService().getApplianceConfigurations());
    }

    @Override
    public EcpGetConfigurationResponse getApplianceConfiguration(String configurationId) throws EcpException {
        return execute(getApplianceConfigurationService().getApplianceConfiguration(configurationId));
    }

    @Override
    public ResponseBody getApplianceConfigurationBundle(String configurationId) throws EcpException, IOException {
        // The bundle comes back as a raw ResponseBody, which the caller must read and close.
        return execute(getApplianceConfigurationService().getApplianceConfigurationBundle(configurationId));
    }

    @Override
    public EcpSearchConfigurationsResponse searchConfigurations(String pnc, String elc, String serialNo, String cpv) throws EcpException {
        // All four identifiers go to the service as given; null handling is left to the service.
        return execute(getApplianceConfigurationService().searchConfigurations(pnc, elc, serialNo, cpv));
    }

    @Override
    public EcpHaclMapVersionResponse getHaclMapVersion() throws EcpException, IOException {
        return execute(getApplianceConfigurationService().getHaclMapVersion());
    }

    @Override
    public ResponseBody getHaclMap() throws EcpException, IOException {
        // Same raw ResponseBody contract as the configuration bundle.
        return execute(getApplianceConfigurationService().getHaclMap());
    }

    // ---- reporting ----------------------------------------------------------------------------

    @Override
    public EcpGetTotalCommandsResponse getTotalCommands(String applianceType, String eventName, String pnc, String elc,
                                                        String sn, String timeFrom, String timeTo, String group) throws EcpException {
        // Time bounds and grouping are passed as strings exactly as received; nothing is parsed or
        // validated here.
        return execute(getReportingService().getTotalCommands(applianceType, eventName, pnc, elc, sn, timeFrom, timeTo, group));
    }

    @Override
    public EcpGetShareOfPropertyResponse getShareOfPropertyValues(String applianceType, String eventName, String pnc, String elc,
                                                                  String sn, String timeFrom, String timeTo, String values) throws EcpException {
        return execute(getReportingService().getShareOfPropertyValues(applianceType, eventName, pnc, elc, sn, timeFrom, timeTo, values));
    }

    @Override
    public EcpGetCommandsResponse getCommands(String pnc, String elc, String sn) throws EcpException {
        return execute(getReportingService().getCommands(pnc, elc, sn));
    }

    @Override
    public EcpGetHistoricEventsResponse getHistoricEvents(String pnc, String elc, String sn, String mac, String property) throws EcpException {
        return execute(getReportingService().getHistoricEvents(pnc, elc, sn, mac, property));
    }

    @Override
    public EcpGetLatestResponse getLatest(EcpApplianceNumber applianceNumber, List<String> states, boolean includeSubcomponents) throws EcpException {
        // The appliance number is split into pnc, elc and serial number for the query; Monitor.run
        // calls this with null states and subcomponents included.
        return execute(getReportingService().getLatest(applianceNumber.getPnc(), applianceNumber.getElc(),
                applianceNumber.getSerialNo(), states, includeSubcomponents));
    }

    @Override
    public EcpGetLatestAmountResponse getLatestAmount(String pnc, String elc, String sn, List<String> states) throws EcpException {
        return execute(getReportingService().getLatestAmount(pnc, elc, sn, states));
    }

    @Override
    public EcpGetApplianceAlertsResponse getApplianceAlerts(String pnc, String elc, String sn, int limit) throws EcpException {
        // Two overloads: this one limits the number of alerts, the next filters by alert types and
        // a time window.
        return execute(getReportingService().getApplianceAlerts(pnc, elc, sn, limit));
    }

    @Override
    public EcpGetApplianceAlertsResponse getApplianceAlerts(List<String> types, String pnc, String elc, String sn,
                                                            String timeFrom, String timeTo) throws EcpException {
        return execute(getReportingService().getApplianceAlerts(types, pnc, elc, sn, timeFrom, timeTo));
    }

    @Override
    public EcpGetUserAppliancesResponse getUserAppliances(String userId) throws EcpException {
        // Looks appliances up by user id rather than by the signed-in email.
        return execute(getReportingService().getUserAppliances(userId));
    }

    @Override
    public EcpApplianceSearchResponse searchAppliance(String pnc, String elc, String sn, String bookmark, Integer limit) throws EcpException {
        // The bookmark and limit are forwarded for paging through search results.
        return execute(getReportingService().searchAppliance(pnc, elc, sn, bookmark, limit));
    }

    @Override
    public EcpGetMostUsedProgramResponse getMostUsedPrograms(String pnc, String elc, String sn, String timeFrom, String timeTo) throws EcpException {
        return execute(getReportingService().getMostUsedPrograms(pnc, elc, sn, timeFrom, timeTo));
    }

    @Override
    public EcpGetWeeklyRunsResponse getWeeklyRuns(String pnc, String elc, String sn, String timeFrom, String timeTo) throws EcpException {
        return execute(getReportingService().getWeeklyRuns(pnc, elc, sn, timeFrom, timeTo));
    }

    // ---- schedules ----------------------------------------------------------------------------

    @Override
    public EcpAllSchedulesResponse getAllSchedules(EcpApplianceNumber applianceNumber) throws EcpException {
        // Schedule calls address the appliance by its type id, not by pnc, elc and serial number.
        return execute(getReportingService().getAllSchedules(applianceNumber.getApplianceTypeId()));
    }

    @Override
    public EcpScheduleResponse getSchedule(EcpApplianceNumber applianceNumber, String scheduleId) throws EcpException {
        return execute(getReportingService().getSchedule(applianceNumber.getApplianceTypeId(), scheduleId));
    }

    @Override
    public EcpScheduleResponse createSchedule(EcpApplianceNumber applianceNumber, EcpSchedule schedule) throws EcpException {
        return execute(getReportingService().createSchedule(schedule));
    }

    @Override
    public EcpScheduleResponse updateSchedule(EcpApplianceNumber applianceNumber, EcpSchedule schedule) throws EcpException {
        // The schedule's own scheduler id picks which stored schedule is replaced; the whole
        // schedule is sent as the body.
        return execute(getReportingService().updateSchedule(applianceNumber.getApplianceTypeId(), schedule.getSchedulerId(), schedule));
    }

    @Override
    public EcpDeleteScheduleResponse deleteSchedule(EcpApplianceNumber applianceNumber, EcpSchedule schedule) throws EcpException {
        // Only the schedule's id and the appliance's type id are sent; the schedule's other fields
        // play no part.
        return execute(getReportingService().deleteShedule(applianceNumber.getApplianceTypeId(), schedule.getSchedulerId()));
    }

    @Override
    public EcpDeleteScheduleResponse deleteAllSchedules(EcpApplianceNumber applianceNumber) throws EcpException {
        return execute(getReportingService().deleteAllSchedule(applianceNumber.getApplianceTypeId()));
    }

    // ---- features -----------------------------------------------------------------------------

    @Override
    public String retrieveFeatures(EcpApplianceNumber applianceNumber, Long timeFrom, Long timeTo, String type) throws EcpException {
        // Builds optional query parameters, leaving out any null argument instead of sending it
        // empty; for example timeFrom 100, timeTo null and type "x" give {from=100, name=x}.
        Map<String, String> params = new HashMap<>();
        if (timeFrom != null) {
            params.put("from", String.valueOf(timeFrom));
        }
        if (timeTo != null) {
            params.put("to", String.valueOf(timeTo));
        }
        if (type != null) {
            params.put("name", type);
        }
        // Feature history is read from the "features" path with an empty sub-feature.
        return getSpecificFeature(applianceNumber, "features", "", params);
    }

    @Override
    public String getSpecificFeature(EcpApplianceNumber applianceNumber, String feature, String subFeature,
                                     Map<String, String> params) throws EcpException {
        // A null sub-feature becomes "" and null params an empty map, so the service always gets
        // non-null path and query arguments.
        ResponseBody body = execute(getCommandsServiceForFeatures().getFeature(applianceNumber.getApplianceTypeId(), feature,
                subFeature == null ? "" : subFeature, params == null ? new HashMap<>() : params));
        try {
            // The body is read fully into a String, and a null body gives null. An I/O error while
            // reading is reported with the same ECP0001 code as a failed connection.
            return body == null ? null : body.string();
        } catch (IOException e) {
            throw new EcpException("ECP0001", "Platform not reachable: " + e.getMessage(), e);
        }
    }

    private com.ixretra.ecp.client.sdk.api.EcpFeatureService getCommandsServiceForFeatures() {
        // Asks the generator for the feature service with this module's configuration on each
        // call.
        return com.ixretra.ecp.client.sdk.api.EcpFeatureServiceGenerator.getInstance(getEcpConfiguration()).getFeatureService();
    }

    @Override
    public EcpSendCommandResponse sendFeatureCommand(EcpApplianceNumber applianceNumber, String module, String properties) throws EcpException {
        JsonElement body;
        try {
            // properties must be JSON text; anything the parser rejects becomes ECP0201 before any
            // network call is made.
            body = new JsonParser().parse(properties);
        } catch (RuntimeException e) {
            throw new EcpException("ECP0201", "Not a json string");
        }
        // The parsed tree, not the original string, is sent as the command body for the given
        // module.
        return execute(getCommandsService().sendCommand(applianceNumber.getApplianceTypeId(), module, body));
    }

    @Override
    public EcpUpdateFeatureResponse updateFeatureState(String featureId, FeatureStateInfo featureStateInfo) throws EcpException {
        return execute(getCommandsService().updateFeatureState(featureId, featureStateInfo));
    }

    @Override
    public Observable<String> observeFeatureStream() {
        // Handed out as a plain Observable, so callers can subscribe but cannot emit on it.
        return featureStream;
    }

    // ---- commander ----------------------------------------------------------------------------

    @Override
    public EcpGetAliveResponse getAlive() throws EcpException {
        return execute(getCommandsService().getAlive());
    }

    @Override
    public EcpConnectResponse setConnect(boolean connect) throws EcpException {
        // Only tells the platform the connect flag; this module's monitors and bus state are left
        // unchanged.
        return execute(getCommandsService().setConnect(connect));
    }

    @Override
    public Pair<EcpSendCommandResponse, EcpCarrier> sendJSONCommand(EcpApplianceNumber applianceNumber,
                                                                    EcpApplianceCommand command) throws EcpException {
        // The command is addressed by pnc, elc, serial number and MAC address.
        EcpSendCommandResponse response = execute(getCommandsService().sendJSONCommand(applianceNumber.getPnc(),
                applianceNumber.getElc(), applianceNumber.getSerialNo(), applianceNumber.getMacAddress(), command));
        // A 2xx reply can still carry a refusal in its body. That becomes an exception, keeping
        // the body's code and message or falling back to ECP0101 and "Command refused". A null
        // body passes through and is returned with the carrier.
        if (response != null && !response.isSuccessful()) {
            throw new EcpException(response.getCode() == null ? "ECP0101" : response.getCode(),
                    response.getMessage() == null ? "Command refused" : response.getMessage());
        }
        // The pair tells the caller which carrier delivered the command, here always the REST one.
        return new Pair<>(response, carrier());
    }

    // ---- enrollment and OTA -------------------------------------------------------------------

    @Override
    public EcpRegisterResponse register() throws EcpException {
        return execute(getEnrollmentService().register());
    }

    @Override
    public EcpUnregisterResponse unregister() throws EcpException {
        return execute(getEnrollmentService().unregister());
    }

    @Override
    public void enrollAppliance(EcpCallback<EcpEnrollResponse> callback, EcpEnrollRequest request) throws EcpException {
        // Only provider and country from the request go into the body; the appliance is named in
        // the path by its type id.
        JsonObject body = new JsonObject();
        body.addProperty("provider", request.getProvider());
        body.addProperty("country", request.getCountry());
        try {
            // An EcpException raised by the call or the callback's success path is converted to
            // EcpError and passed to onFailure instead of being thrown.
            callback.onSuccess(execute(getEnrollmentService().enrollAppliance(request.getApplianceNumber().getApplianceTypeId(), body)));
        } catch (EcpException e) {
            callback.onFailure(com.ixretra.ecp.client.sdk.exception.EcpError.from(e));
        }
    }

    @Override
    public void isApplianceEnrollable(EcpCallback<Boolean> callback, EcpApplianceNumber applianceNumber) throws EcpException {
        // Answered locally without a network call: enrollable means a non-null number whose
        // isValid is true.
        callback.onSuccess(applianceNumber != null && applianceNumber.isValid());
    }

    @Override
    public void isApplianceEnrolled(EcpCallback<Boolean> callback, EcpEnrollRequest request) throws EcpException {
        try {
            // Enrolled means a successful response that carries data.
            EcpEnrollResponse response = execute(getEnrollmentService().getEnrollment(request.getApplianceNumber().getApplianceTypeId()));
            callback.onSuccess(response != null && response.isSuccessful() && response.getData() != null);
        } catch (EcpException e) {
            // Not found, either as HTTP404 from errorOf or as the platform's ECP0404 code, is a
            // normal "not enrolled" answer through onSuccess(false); any other error goes to
            // onFailure.
            if ("HTTP404".equals(e.getCode()) || "ECP0404".equals(e.getCode())) {
                callback.onSuccess(false);
            } else {
                callback.onFailure(com.ixretra.ecp.client.sdk.exception.EcpError.from(e));
            }
        }
    }

    @Override
    public void getApplianceEnrollmentState(EcpCallback<List<EnrollmentStatus>> callback, EcpApplianceNumber applianceNumber) throws EcpException {
        try {
            // Unlike isApplianceEnrolled, a 404 here reaches onFailure.
            EcpEnrollResponse response = execute(getEnrollmentService().getEnrollment(applianceNumber.getApplianceTypeId()));
            List<EnrollmentStatus> states = new ArrayList<>();
            // The list always holds exactly one status: ENROLLED when the response carries data,
            // otherwise NOT_ENROLLED.
            states.add(response != null && response.getData() != null ? EnrollmentStatus.ENROLLED : EnrollmentStatus.NOT_ENROLLED);
            callback.onSuccess(states);
        } catch (EcpException e) {
            callback.onFailure(com.ixretra.ecp.client.sdk.exception.EcpError.from(e));
        }
    }

    @Override
    public boolean offboardAppliance(EcpCallback<Boolean> callback, EcpApplianceNumber applianceNumber) throws EcpException {
        try {
            // Monitoring stops only after the platform accepts the offboarding, so a failed call
            // leaves the appliance's monitor running.
            execute(getEnrollmentService().offboardAppliance(applianceNumber.getApplianceTypeId()));
            stopMonitor(applianceNumber);
            // The outcome goes both to the callback and to the return value.
            callback.onSuccess(true);
            return true;
        } catch (EcpException e) {
            callback.onFailure(com.ixretra.ecp.client.sdk.exception.EcpError.from(e));
            return false;
        }
    }

    @Override
    public EcpProvisioningStatusResponse getProvisioningStatus(String email, EcpApplianceNumber applianceNumber) throws EcpException {
        // The email travels with the type id so the platform can report this user's provisioning
        // state.
        return execute(getEnrollmentService().getProvisioningStatus(applianceNumber.getApplianceTypeId(), email));
    }

    @Override
    public EcpUpdateEnrollmentProviderResponse updateEnrollmentProvider(String email, EcpApplianceNumber applianceNumber,
                                                                        EcpUpdateEnrollmentProviderRequest request) throws EcpException {
        return execute(getEnrollmentService().updateEnrollmentProvider(applianceNumber.getApplianceTypeId(), email, request));
    }

    @Override
    public EcpOtaStatusResponse getOtaDownloadStatus(EcpOtaStatusRequest request) throws EcpException {
        return execute(getOtaService().getOtaDownloadStatus(request));
    }

    @Override
    public void downloadDescriptionFile(EcpCallback<EcpOtaDescriptionFile> callback, EcpApplianceNumber applianceNumber) throws EcpException {
        try {
            // The response passes through EcpResponseHandler.handleResponse and its result goes to
            // onSuccess; an EcpException raised in the try goes to onFailure.
            callback.onSuccess(EcpResponseHandler.handleResponse(execute(getOtaService().downloadDescriptionFile(applianceNumber.getApplianceTypeId()))));
        } catch (EcpException e) {
            callback.onFailure(com.ixretra.ecp.client.sdk.exception.EcpError.from(e));
        }
    }

    @Override
    public void getCurrentDescriptionFile(EcpCallback<EcpOtaDescriptionFile> callback, EcpApplianceNumber applianceNumber) throws EcpException {
        try {
            // Same callback contract as downloadDescriptionFile, but for the file currently
            // installed.
            callback.onSuccess(EcpResponseHandler.handleResponse(execute(getOtaService().getCurrentDescriptionFile(applianceNumber.getApplianceTypeId()))));
        } catch (EcpException e) {
            callback.onFailure(com.ixretra.ecp.client.sdk.exception.EcpError.from(e));
        }
    }

    @Override
    public void downloadDescriptionFile(EcpCallback<EcpOtaDescriptionFile> callback, Appliance appliance) throws EcpException {
        // The Appliance overloads convert to an EcpApplianceNumber and share the number-based
        // path.
        downloadDescriptionFile(callback, EcpApplianceNumber.from(appliance));
    }

    @Override
    public void getCurrentDescriptionFile(EcpCallback<EcpOtaDescriptionFile> callback, Appliance appliance) throws EcpException {
        getCurrentDescriptionFile(callback, EcpApplianceNumber.from(appliance));
    }

    @Override
    public boolean update(EcpApplianceNumber applianceNumber) throws EcpException {
        // A null result counts as not started, so the unboxing below cannot throw.
        Boolean started = EcpResponseHandler.handleResponse(execute(getOtaService().update(applianceNumber.getApplianceTypeId())));
        return started != null && started;
    }

    @Override
    public boolean update(Appliance appliance) throws EcpException {
        return update(EcpApplianceNumber.from(appliance));
    }

    // ---- remote monitoring --------------------------------------------------------------------

    /**
     * Reads one appliance's latest report on a schedule and tells its listeners when the report
     * changes (each new listener hears the current report first).
     */
    private final class Monitor implements Runnable {
        /**
         * Also the key of this monitor in monitors, which stopMonitor removes by.
         */
        private final EcpApplianceNumber applianceNumber;
        /**
         * Copy-on-write lists because run iterates them on the scheduler thread while callers add
         * and remove on theirs; iteration works on a snapshot and never throws
         * ConcurrentModificationException.
         */
        private final List<EcpApplianceStateUpdateListener> listeners = new CopyOnWriteArrayList<>();
        /**
         * Listeners added since their last poll; each gets the current event on its next poll even
         * if the report is unchanged, then leaves this list.
         */
        private final List<EcpApplianceStateUpdateListener> fresh = new CopyOnWriteArrayList<>();
        /**
         * Set right after scheduling in addRemoteMonitoringListener; stopMonitor cancels it.
         */
        private ScheduledFuture<?> future;
        /**
         * JSON of the previous report, read and written only by run on the scheduler thread; null
         * until the first successful read, so the first report always counts as changed.
         */
        private String lastReport;

        Monitor(EcpApplianceNumber applianceNumber) {
            this.applianceNumber = applianceNumber;
        }

        @Override
        public void run() {
            EcpApplianceLatest latest;
            try {
                // States are null and subcomponents included, so the whole latest report is read.
                EcpGetLatestResponse response = getLatest(applianceNumber, null, true);
                latest = EcpResponseHandler.handleResponse(response);
            } catch (EcpException | RuntimeException e) {
                Log.w(TAG, "Latest report of " + applianceNumber + " not read: " + e.getMessage());
                // Returning instead of throwing keeps the fixed-delay schedule alive, because a
                // periodic task that throws is never run again.
                return;
            }
            if (latest == null) {
                // A response with no report also skips this round, leaving lastReport and the
                // fresh listeners as they were.
                return;
            }
            // Change detection compares serialised JSON, so any field difference counts; for
            // example one reported value moving from 1 to 2 makes changed true.
            String report = GsonConverter.getInstance().getGson().toJson(latest);
            EcpApplianceStateUpdateEvent event = new EcpApplianceStateUpdateEvent(applianceNumber,
                    EcpApplianceStateUpdateEvent.ConnectionState.from(latest.getConnectionState()), report);
            boolean changed = !report.equals(lastReport);
            // Updated before listeners are called, so a listener that throws does not cause the
            // same report to be treated as new next time.
            lastReport = report;
            if (changed) {
                // The shared subject hears only changed reports; fresh listeners get an unchanged
                // report directly instead.
                connectionStates.onNext(event);
            }
            for (EcpApplianceStateUpdateListener listener : listeners) {
                // remove both tests and clears the mark, so a new listener is treated as fresh on
                // exactly one poll. For example, with an unchanged report, old listener A and new
                // listener B, only B is called.
                boolean isFresh = fresh.remove(listener);
                if (changed || isFresh) {
                    try {
                        listener.onApplianceStateUpdate(event);
                    } catch (RuntimeException e) {
                        // A throwing listener is logged so the remaining listeners still hear the
                        // event and the task keeps running.
                        Log.e(TAG, "State listener failed", e);
                    }
                }
            }
        }
    }

    private synchronized ScheduledExecutorService scheduler() {
        // Synchronized so concurrent first callers share one executor instead of each creating
        // one.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "ecp-monitor");
                // A daemon thread, named ecp-monitor, does not keep the process alive.
                t.setDaemon(true);
                return t;
            });
        }
        return scheduler;
    }

    @Override
    public synchronized void addRemoteMonitoringListener(String email, EcpApplianceNumber applianceNumber,
                                                         EcpApplianceStateUpdateListener listener) throws EcpException {
        // A null appliance or listener is refused with ECP9001 before any state changes.
        if (applianceNumber == null || listener == null) {
            throw new EcpException("ECP9001", "No appliance or listener to monitor");
        }
        Monitor monitor = monitors.get(applianceNumber);
        // Synchronized with remove and stop, so two callers cannot both create a monitor for the
        // same appliance.
        if (monitor == null) {
            monitor = new Monitor(applianceNumber);
            monitors.put(applianceNumber, monitor);
            // Read from the system property ecp.monitoring.interval.ms at the time a monitor is
            // created; for example -Decp.monitoring.interval.ms=5000 makes that monitor poll every
            // five seconds.
            long interval = Long.getLong("ecp.monitoring.interval.ms", 1000L);
            // The first poll runs at once (delay 0), then each next one starts the interval after
            // the previous one ends, so slow calls stretch the period instead of overlapping.
            monitor.future = scheduler().scheduleWithFixedDelay(monitor, 0, interval, TimeUnit.MILLISECONDS);
        }
        // A listener already registered is not added twice and gets no extra replay.
        if (!monitor.listeners.contains(listener)) {
            // Marked fresh before it joins listeners, so any poll that finds it in listeners also
            // finds it in fresh.
            monitor.fresh.add(listener);
            monitor.listeners.add(listener);
        }
        // Set true on every call, including a duplicate listener.
        busState.onNext(true);
    }

    @Override
    public synchronized void removeRemoteMonitoringListener(EcpApplianceNumber applianceNumber,
                                                            EcpApplianceStateUpdateListener listener) throws EcpException {
        // An unknown or null appliance has no monitor, and removing from it does nothing.
        Monitor monitor = applianceNumber == null ? null : monitors.get(applianceNumber);
        if (monitor == null) {
            return;
        }
        monitor.listeners.remove(listener);
        // Cleared from both lists so a listener removed before its first poll is not replayed.
        monitor.fresh.remove(listener);
        if (monitor.listeners.isEmpty()) {
            // Removing the last listener cancels the appliance's polling.
            stopMonitor(applianceNumber);
        }
    }

    /**
     * Reentrant with its synchronized callers. Calling it for an appliance that is not monitored
     * only re-sends false to busState if the map is empty.
     */
    private synchronized void stopMonitor(EcpApplianceNumber applianceNumber) {
        Monitor monitor = monitors.remove(applianceNumber);
        if (monitor != null && monitor.future != null) {
            // Cancels without interrupting: a poll already running finishes and its listeners may
            // still hear one last event.
            monitor.future.cancel(false);
        }
        if (monitors.isEmpty()) {
            busState.onNext(false);
        }
    }

    @Override
    public synchronized void unsubscribeCommunication() throws EcpException {
        // Stops each monitor from a snapshot of the keys; afterwards busState is false.
        for (EcpApplianceNumber number : new ArrayList<>(monitors.keySet())) {
            stopMonitor(number);
        }
    }

    @Override
    public MQTTStatus openMqttBus(String email) throws EcpException {
        // No bus is opened here; the module only marks the bus state true and reports CONNECTED.
        busState.onNext(true);
        return MQTTStatus.CONNECTED;
    }

    @Override
    public Observable<Boolean> mqttBustStateObservable() {
        // As a BehaviorSubject, a new subscriber hears the current state at once, false before any
        // monitoring.
        return busState;
    }

    @Override
    public BehaviorSubject<EcpApplianceStateUpdateEvent> observeEcpConnectionState(String email) throws EcpException {
        // Every caller gets the same subject, whatever the email.
        return connectionStates;
    }

    @Override
    public void removeEcpConnectionState(String email) throws EcpException {
        // The subject stays: other observers of this module keep their subscriptions.
    }

    // ---- local connection (not served by the cloud) -------------------------------------------

    @Override
    public boolean isApplianceAjConnected(EcpApplianceNumber applianceNumber) throws EcpException {
        // This module has no local connection, so the answer is always false.
        return false;
    }

    @Override
    public BehaviorRelay<EcpApplianceStateUpdateEvent> observeAJConnectionState(String email) throws EcpException {
        // The local-connection relay exists only in a module that holds the local link; here the
        // call fails with ECP0501.
        throw notServed("Observing local connections");
    }

    @Override
    public void removeAJConnectionState(String email) throws EcpException {
        throw notServed("Observing local connections");
    }

    @Override
    public boolean addApplianceDiscoveryListener(EcpApplianceConnectionStateListener listener) {
        // Discovery listeners are refused by returning false instead of throwing.
        return false;
    }

    @Override
    public boolean removeApplianceDiscoveryListener(EcpApplianceConnectionStateListener listener) {
        // Nothing was registered, so there is nothing to remove.
        return false;
    }

    @Override
    public void provisioning(EcpCallback<EcpApplianceNumber> callback, EcpProvisioningRequest request) throws EcpException {
        // Provisioning and its abort and end steps all fail with ECP0501, since they run over the
        // local connection.
        throw notServed("Provisioning");
    }

    @Override
    public void abortProvisioning(EcpCallback<Boolean> callback) throws EcpException {
        throw notServed("Aborting provisioning");
    }

    @Override
    public void endProvisioning(EcpCallback<EcpApplianceNumber> callback) throws EcpException {
        throw notServed("Ending provisioning");
    }

    @Override
    public void onboardAppliance(EcpCallback<EcpApplianceNumber> callback, EcpOnboardRequest request) throws EcpException {
        throw notServed("Onboarding");
    }

    @Override
    public boolean discoverAppliances(EcpCallback<List<EcpOnboardable>> callback) throws EcpException {
        // Discovery fails with ECP0501 instead of reporting an empty list through the callback.
        throw notServed("Discovery");
    }

    @Override
    public boolean connectAppliance(EcpAppliance appliance) throws EcpException {
        throw notServed("Connecting to an appliance");
    }

    @Override
    public boolean startOnboardableApplianceDiscovery(EcpCallback<List<EcpOnboardable>> callback,
                                                      List<IEcpOnboardingManager.TechnologyType> technologies,
                                                      String extraFilterRegex) throws EcpException {
        throw notServed("Discovery");
    }

    @Override
    public boolean startOnboardableApplianceDiscovery(EcpCallback<List<EcpOnboardable>> callback,
                                                      List<IEcpOnboardingManager.TechnologyType> technologies) throws EcpException {
        // Delegates with no extra filter; the three-argument form throws the same ECP0501 error.
        return startOnboardableApplianceDiscovery(callback, technologies, null);
    }

    @Override
    public boolean stopApplianceDiscovery() {
        // No discovery ever runs here, so there is nothing to stop.
        return false;
    }

    @Override
    public void getWiFiNetworks(PublishProcessor<List<EcpWiFiNetwork>> subject, EcpOnboardable onboardable) throws EcpException {
        // Both Wi-Fi scan overloads fail with ECP0501 before touching the subject.
        throw notServed("Wi-Fi scan");
    }

    @Override
    public void getWiFiNetworks(PublishProcessor<List<EcpWiFiNetwork>> subject, EcpOnboardable onboardable,
                                int maxConnectionAttempts, long waitBeforeConnection) throws EcpException {
        throw notServed("Wi-Fi scan");
    }

    @Override
    public void connectToWiFi(String ssid, String password, String authType, int maxConnectionAttempts,
                              long waitBeforeConnection, EcpCallback callback, Context context) throws EcpException {
        // Every Wi-Fi connect, suggest and disconnect call fails with ECP0501 without using the
        // callback or the context.
        throw notServed("Wi-Fi connection");
    }

    @Override
    public void connectToWiFi(String ssid, String password, String authType, EcpCallback callback, Context context) throws EcpException {
        throw notServed("Wi-Fi connection");
    }

    @Override
    public void suggestWiFiConnection(String ssid, String password, String authType, EcpCallback callback, Context context) throws EcpException {
        throw notServed("Wi-Fi connection");
    }

    @Override
    public void disconnectFromWiFi(String ssid, EcpCallback callback, Context context) throws EcpException {
        throw notServed("Wi-Fi connection");
    }

    @Override
    public OnboardeeInfo getOnboardeeInfo() throws EcpException {
        // Onboardee details come only from a local onboarding session, so this fails with ECP0501.
        throw notServed("Onboarding");
    }
}
