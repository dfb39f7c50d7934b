/*
 * Gives the SDK one entry point for user management, configuration, reporting, commanding,
 * enrollment, onboarding, remote monitoring, OTA and scheduling calls, and sends each call to one
 * of three transport modules. Most public methods pick an EcpCallType and, where they have one, an
 * appliance number. They ask module() for a target and forward their arguments to the matching
 * member of the returned EcpApiModule, handing its result back unchanged. module() tries the
 * AllJoyn module, then the native module, and otherwise falls back to the ECP module, so the
 * transport serving a call type can change between calls as readiness changes. The three modules
 * are built together in initModules and replaced together by setNewBaseURL, and getInstance keeps
 * one shared router.
 */
package com.ixretra.ecp.client.sdk.router

import android.content.Context
import android.util.Log
import android.util.Pair

import com.ixretra.android.sdk.Appliance
import com.ixretra.android.sdk.connectivity.datatypes.EnrollmentStatus
import com.ixretra.ecp.client.sdk.async.EcpApplianceConnectionStateListener
import com.ixretra.ecp.client.sdk.async.EcpCallback
import com.ixretra.ecp.client.sdk.cpp.statemachine.MQTTStatus
import com.ixretra.ecp.client.sdk.exception.EcpException
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateEvent
import com.ixretra.ecp.client.sdk.listener.EcpApplianceStateUpdateListener
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpOnboardingManager
import com.ixretra.ecp.client.sdk.model.commands.EcpApplianceCommand
import com.ixretra.ecp.client.sdk.model.commands.response.EcpConnectResponse
import com.ixretra.ecp.client.sdk.model.commands.response.EcpGetAliveResponse
import com.ixretra.ecp.client.sdk.model.commands.response.EcpSendCommandResponse
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpGetConfigurationResponse
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpGetConfigurationsResponse
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpHaclMapVersionResponse
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpSearchConfigurationsResponse
import com.ixretra.ecp.client.sdk.model.enrollment.response.EcpRegisterResponse
import com.ixretra.ecp.client.sdk.model.enrollment.response.EcpUnregisterResponse
import com.ixretra.ecp.client.sdk.model.features.FeatureStateInfo
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpOnboardable
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpProvisioningStatusResponse
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpUpdateEnrollmentProviderResponse
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpWiFiNetwork
import com.ixretra.ecp.client.sdk.model.onboarding.model.OnboardeeInfo
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpEnrollRequest
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpOnboardRequest
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpProvisioningRequest
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpUpdateEnrollmentProviderRequest
import com.ixretra.ecp.client.sdk.model.ota.EcpOtaDescriptionFile
import com.ixretra.ecp.client.sdk.model.ota.request.EcpOtaStatusRequest
import com.ixretra.ecp.client.sdk.model.ota.response.EcpOtaStatusResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpApplianceSearchResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetApplianceAlertsResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetCommandsResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetHistoricEventsResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetLatestAmountResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetLatestResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetMostUsedProgramResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetShareOfPropertyResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetTotalCommandsResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetUserAppliancesResponse
import com.ixretra.ecp.client.sdk.model.reporting.response.EcpGetWeeklyRunsResponse
import com.ixretra.ecp.client.sdk.model.response.EcpEnrollResponse
import com.ixretra.ecp.client.sdk.model.response.EcpResponse
import com.ixretra.ecp.client.sdk.model.schedule.EcpAllSchedulesResponse
import com.ixretra.ecp.client.sdk.model.schedule.EcpDeleteScheduleResponse
import com.ixretra.ecp.client.sdk.model.schedule.EcpSchedule
import com.ixretra.ecp.client.sdk.model.schedule.EcpScheduleResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpChangePasswordRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpDeleteApplianceRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpDeleteUserRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpGetSessionKeyRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpGetSessionKeyV2Request
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpOAuth2TokenRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpRegisterApplianceRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpRegisterUserRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpResendVerificationRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpResetPasswordRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpUpdateApplianceRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.EcpUpdateUserRequest
import com.ixretra.ecp.client.sdk.model.usermanagement.request.model.EcpAppliance
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpChangePasswordResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpDeleteApplianceResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpDeleteUserResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetApplianceResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetAppliancesResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetSessionKeyResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetSessionKeyV2Response
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpGetUserResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpOAuth2TokenResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpRegisterApplianceResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpRegisterUserResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpResendVerificationResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpResetPasswordResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpUpdateApplianceResponse
import com.ixretra.ecp.client.sdk.model.usermanagement.response.EcpUpdateUserResponse
import com.ixretra.ecp.client.sdk.util.EcpResponseHandler
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.BehaviorSubject

import java.io.IOException
import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Response

import timber.log.Timber

@Suppress("UNNECESSARY_SAFE_CALL")
class EcpRouter(ecpConfiguration: EcpConfiguration) {

    /**
     * Application context taken from the configuration once in init. setNewBaseURL never replaces
     * it, so every module() call keeps passing this first context even after the modules are
     * rebuilt from a newer configuration.
     */
    private val mContext: Context
    /**
     * Fallback target of module(): any call type that neither the AllJoyn nor the native module
     * accepts ends up here. It is lateinit and is assigned in initModules during construction;
     * reading it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mEcpModule: EcpEcpModule
    /**
     * Checked first by module(). Each initModules run replaces it with a new instance built from
     * the configuration passed in.
     */
    private lateinit var mAllJoynModule: EcpAllJoynModule
    /**
     * Third candidate in module(), which dereferences it with !!, so it must not be null whenever
     * a call type the native module supports is routed. It is public and mutable, so code outside
     * the router can replace it. It starts as null, which makes the constructor's first
     * initModules run skip sessionDestroy.
     */
    var mNativeModule: EcpNativeModule? = null

    /**
     * Exposes the context captured at construction, not the one from any later configuration.
     */
    val context: Context
        get() = mContext

    /**
     * Returns whichever AllJoyn module is current. A reference taken before setNewBaseURL keeps
     * pointing at the replaced instance.
     */
    val allJoynModule: EcpAllJoynModule
        get() = mAllJoynModule

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so mNativeModule is
     * already null when initModules checks it here.
     */
    init {
        // Stored before the modules are built; module() reads this field on every routed call.
        mContext = ecpConfiguration.context
        initModules(ecpConfiguration)
    }

    /**
     * Builds a fresh ECP, AllJoyn and native module from the same configuration. It is called from
     * the constructor and from setNewBaseURL, and it does not call reInitializeServices itself;
     * setNewBaseURL does that afterwards.
     */
    private fun initModules(ecpConfiguration: EcpConfiguration) {
        mEcpModule = EcpEcpModule(ecpConfiguration)
        mAllJoynModule = EcpAllJoynModule(ecpConfiguration)

        // False on the constructor run. On a later run the previous native module gets
        // sessionDestroy before its reference is overwritten; after the assignment below, nothing
        // in the router refers to it any more.
        if (mNativeModule != null) {
            mNativeModule?.sessionDestroy()
        }
        // The native module is always recreated, whether or not one existed before.
        mNativeModule = EcpNativeModule(ecpConfiguration);
    }

    /**
     * Rebuilds all three modules from the new configuration and then asks each to
     * reInitializeServices. The order matters: reInitializeModules reads the fields, so it acts on
     * the new instances only because initModules has already replaced them. The router's own
     * context stays the one from construction.
     */
    fun setNewBaseURL(ecpConfiguration: EcpConfiguration) {
        initModules(ecpConfiguration)
        reInitializeModules()
    }

    /**
     * Chooses the transport for one call with a fixed priority. The AllJoyn module wins if its
     * static supportedCallTypesAsDefaultModule set lists the call type and its isReady agrees for
     * this appliance number. The native module is checked the same way next. The ECP module takes
     * everything else and is never asked about readiness. For example, a call type listed by both
     * modules goes to native when AllJoyn is not ready and native is.
     */
    fun module(
            context: Context, applianceNumber: EcpApplianceNumber?, callType: EcpCallType): EcpApiModule {
        // Membership in the static set is tested before isReady, so isReady is only asked about
        // call types the module lists. Most callers pass null as the appliance number, and isReady
        // then judges readiness without a particular appliance.
        if (EcpAllJoynModule.supportedCallTypesAsDefaultModule.contains(callType)) {
            if (mAllJoynModule.isReady(applianceNumber, callType)) {
                // Each routing decision is logged at error level under the tag ROUTER+, including
                // the ECP fallback below.
                Log.e("ROUTER+", callType.toString() + " resolved with AJ");
                return mAllJoynModule
            }
        }
        // Reached when the AllJoyn module does not list the call type or reports not ready.
        if (EcpNativeModule.supportedCallTypesAsDefaultModule.contains(callType)) {
            // !! throws NullPointerException if mNativeModule has been set to null from outside
            // the router.
            if (mNativeModule!!.isReady(applianceNumber, callType)) {
                Log.e("ROUTER+", callType.toString() + " resolved with Native");
                return mNativeModule!!
            }
        }
        // No readiness check here: the ECP module is returned even when the other two decline.
        Log.e("ROUTER+", callType.toString() + " resolved with ECP");
        return mEcpModule
    }

    /**
     * Asks every module to reinitialize its services. Reading a lateinit field before its first
     * assignment throws, so this must run only after initModules; setNewBaseURL, its only caller,
     * keeps that order.
     */
    private fun reInitializeModules() {
        if (mEcpModule != null) {
            mEcpModule.reInitializeServices()
        }
        if (mAllJoynModule != null) {
            mAllJoynModule.reInitializeServices()
        }
        if (mNativeModule != null) {
            // Runs last, after the ECP and AllJoyn modules have been reinitialized.
            mNativeModule!!.reInitializeServices();
        }
    }

    //--USER-MANAGEMENT---------------------------------------------------------------

    @Throws(EcpException::class)
    fun registerUser(userRegistrationRequest: EcpRegisterUserRequest): EcpRegisterUserResponse? {
        // Routed with no appliance number, like all user-management calls, so readiness is judged
        // by call type alone.
        return module(mContext, null, EcpCallType.REGISTER_USER)
                .registerUser(userRegistrationRequest)
    }

    @Throws(EcpException::class)
    fun getSessionKey(request: EcpGetSessionKeyRequest): Response<EcpGetSessionKeyResponse>? {
        // Returns the Retrofit Response itself, so the caller can read the status code and headers
        // as well as the body. It shares GET_SESSION_KEY with getSessionKeyV2, so both versions
        // resolve to the same module at a given moment.
        return module(mContext, null, EcpCallType.GET_SESSION_KEY)
                .getSessionKey(request)
    }

    @Throws(EcpException::class)
    fun createNativeSessionFromKey(username: String, country: String, key: String) {
        // Routed under its own call type, CREATE_NATIVE_SESSION. The chosen module receives the
        // user name, country and key, and nothing is returned.
        module(mContext, null, EcpCallType.CREATE_NATIVE_SESSION)
                .createNativeSessionFromKey(username, country, key)
    }

    @Throws(EcpException::class)
    fun refreshSession() {
        // Routed under RESTART_NATIVE_SESSION. The chosen module's refreshSession does the work,
        // and nothing is returned.
        module(mContext, null, EcpCallType.RESTART_NATIVE_SESSION)
                .refreshSession()
    }

    @Throws(EcpException::class)
    fun getSessionKeyV2(request: EcpGetSessionKeyV2Request): Response<EcpGetSessionKeyV2Response>? {
        // Same routing key as getSessionKey; only the request and response types differ.
        return module(mContext, null, EcpCallType.GET_SESSION_KEY)
                .getSessionKeyV2(request)
    }

    @Throws(EcpException::class)
    fun getOAuth2Token(url: String, request: EcpOAuth2TokenRequest): EcpOAuth2TokenResponse? {
        // The token URL is passed through to the module together with the request; the router does
        // not touch it.
        return module(mContext, null, EcpCallType.GET_OAUTH2_TOKEN)
                .getOAuth2Token(url, request)
    }

    @Throws(EcpException::class)
    fun getUser(email: String, country: String): EcpGetUserResponse? {
        // The email and country are forwarded unchanged to the module.
        return module(mContext, null, EcpCallType.GET_USER).getUser(email, country)
    }

    @Throws(EcpException::class)
    fun updateUser(email: String, request: EcpUpdateUserRequest): EcpUpdateUserResponse? {
        return module(mContext, null, EcpCallType.UPDATE_USER).updateUser(email, request)
    }

    @Throws(EcpException::class)
    fun changePassword(email: String, request: EcpChangePasswordRequest): EcpChangePasswordResponse? {
        return module(mContext, null, EcpCallType.CHANGE_PASSWORD).changePassword(email, request)
    }

    @Throws(EcpException::class)
    fun resetPassword(email: String, request: EcpResetPasswordRequest): EcpResetPasswordResponse? {
        return module(mContext, null, EcpCallType.RESET_PASSWORD).resetPassword(email, request)
    }

    @Throws(EcpException::class)
    fun resendVerification(
            email: String, request: EcpResendVerificationRequest): EcpResendVerificationResponse? {
        return module(mContext, null, EcpCallType.RESEND_VERIFICATION)
                .resendVerification(email, request)
    }

    @Throws(EcpException::class)
    fun deleteUser(email: String, request: EcpDeleteUserRequest): EcpDeleteUserResponse? {
        return module(mContext, null, EcpCallType.DELETE_USER).deleteUser(email, request)
    }

    @Throws(EcpException::class)
    fun registerAppliance(
            email: String, request: EcpRegisterApplianceRequest): EcpRegisterApplianceResponse? {
        return module(mContext, null, EcpCallType.REGISTER_APPLIANCE)
                .registerAppliance(email, request)
    }

    /**
     * includeFields is nullable and forwarded as is, so the module decides what null means.
     */
    @Throws(EcpException::class)
    fun getAppliances(email: String, country: String, includeFields: Boolean?): EcpGetAppliancesResponse? {
        return module(mContext, null, EcpCallType.GET_APPLIANCES)
                .getAppliances(email, country, includeFields)
    }

    @Throws(EcpException::class)
    fun addAppliancesOnFilter(appliances: List<EcpAppliance>) {
        // The whole list goes through one routed call under APPLIANCES_ON_FILTER.
        module(mContext, null, EcpCallType.APPLIANCES_ON_FILTER)
                .addAppliancesOnFilter(appliances)
    }

    /**
     * Convenience form of addAppliancesOnFilter for a single appliance.
     */
    @Throws(EcpException::class)
    fun addApplianceOnFilter(appliance: EcpAppliance?) {
        // A null appliance is only logged through Timber: nothing is routed and no exception is
        // thrown.
        if (appliance != null) {
            // Wraps the appliance in a one-element list so it takes the same path and call type as
            // the list form.
            val list: MutableList<EcpAppliance> = ArrayList()
            list.add(appliance)
            addAppliancesOnFilter(list)
        } else {
            Timber.e("appliance to add to filter is null")
        }
    }

    @Throws(EcpException::class)
    fun getAppliance(
            email: String, applianceType: String, applianceId: String, country: String): EcpGetApplianceResponse? {
        return module(mContext, null, EcpCallType.GET_APPLIANCE)
                .getAppliance(email, applianceType, applianceId, country)
    }

    @Throws(EcpException::class)
    fun updateAppliance(
            email: String,
            applianceType: String,
            applianceId: String,
            request: EcpUpdateApplianceRequest
    ): EcpUpdateApplianceResponse? {
        return module(mContext, null, EcpCallType.UPDATE_APPLIANCE)
                .updateAppliance(email, applianceType, applianceId, request)
    }

    @Throws(EcpException::class)
    fun deleteAppliance(
            email: String,
            applianceType: String,
            applianceId: String,
            request: EcpDeleteApplianceRequest
    ): EcpDeleteApplianceResponse? {
        return module(mContext, null, EcpCallType.DELETE_APPLIANCE)
                .deleteAppliance(email, applianceType, applianceId, request)
    }

    //----CONFIGURATION----------------------------------------------------------------------------
    @Throws(EcpException::class)
    fun getApplianceConfigurations(): EcpGetConfigurationsResponse? {
        // Reads the chosen module's applianceConfigurations property instead of calling a method
        // with arguments.
        return module(mContext, null, EcpCallType.GET_CONFIGURATIONS)
                .applianceConfigurations
    }

    @Throws(EcpException::class)
    fun getApplianceConfiguration(configurationId: String): EcpGetConfigurationResponse? {
        return module(mContext, null, EcpCallType.GET_CONFIGURATION)
                .getApplianceConfiguration(configurationId)
    }

    /**
     * The OkHttp ResponseBody is handed back unread. The caller consumes it and, as with any
     * OkHttp body, closes it. IOException is declared on top of EcpException.
     */
    @Throws(EcpException::class, IOException::class)
    fun getApplianceConfigurationBundle(configurationId: String): ResponseBody? {
        return module(mContext, null, EcpCallType.GET_CONFIGURATION_BUNDLE)
                .getApplianceConfigurationBundle(configurationId)
    }

    @Throws(EcpException::class, IOException::class)
    fun getHaclMapVersion(): EcpHaclMapVersionResponse? {
        // Read as the haclMapVersion property of the module chosen for GET_HACLMAP_VERSION.
        return module(mContext, null, EcpCallType.GET_HACLMAP_VERSION)
                .haclMapVersion
    }

    @Throws(EcpException::class, IOException::class)
    fun getHaclMap(): ResponseBody? {
        // Like the configuration bundle, the map comes back as a raw ResponseBody for the caller
        // to read and close.
        return module(mContext, null, EcpCallType.GET_HACLMAP)
                .haclMap
    }

    @Throws(EcpException::class)
    fun searchConfigurations(pnc: String?, elc: String?, serialNo: String?, cpv: String?): EcpSearchConfigurationsResponse? {
        // All four search keys are nullable and forwarded unchanged; the router applies no
        // filtering of its own.
        return module(mContext, null, EcpCallType.SEARCH_CONFIGURATIONS)
                .searchConfigurations(pnc, elc, serialNo, cpv)
    }

    //----REPORTING--------------------------------------------------------------------------------
    @Throws(EcpException::class)
    fun getTotalCommands(
            applianceType: String?, eventName: String?, pnc: String?, elc: String?,
            serialNumber: String?, timeFrom: String?, timeTo: String?, group: String?): EcpGetTotalCommandsResponse? {
        // Eight optional filters are forwarded by position, so their order here must match the
        // module's getTotalCommands parameters.
        return module(mContext, null, EcpCallType.GET_COMMANDS_TOTAL)
                .getTotalCommands(
                        applianceType, eventName, pnc, elc, serialNumber, timeFrom, timeTo, group)
    }

    @Throws(EcpException::class)
    fun getShareOfPropertyValues(
            applianceType: String,
            eventName: String?,
            pnc: String?,
            elc: String?,
            serialNumber: String?,
            timeFrom: String?,
            timeTo: String?,
            values: String?): EcpGetShareOfPropertyResponse? {
        // Same shape as getTotalCommands, but the last argument is values instead of group, and
        // applianceType is required.
        return module(mContext, null, EcpCallType.GET_SHARE_OF_PROPERTY_VALUES)
                .getShareOfPropertyValues(
                        applianceType, eventName, pnc, elc, serialNumber, timeFrom, timeTo, values)
    }

    @Throws(EcpException::class)
    fun getCommands(pnc: String?, elc: String?, serialNo: String?): EcpGetCommandsResponse? {
        // Routed with no appliance number even though the appliance is named by pnc, elc and
        // serial number.
        return module(mContext, null, EcpCallType.GET_COMMANDS).getCommands(pnc, elc, serialNo)
    }

    @Throws(EcpException::class)
    fun getHistoricEvents(
            pnc: String?, elc: String?, serialNumber: String?, macAddress: String?, property: String?): EcpGetHistoricEventsResponse? {
        return module(mContext, null, EcpCallType.GET_HISTORIC_EVENTS)
                .getHistoricEvents(pnc, elc, serialNumber, macAddress, property)
    }

    @Throws(EcpException::class)
    fun getLatest(applianceNumber: EcpApplianceNumber, states: List<String>?, includeSubcomponents: Boolean): EcpGetLatestResponse? {
        // One of the calls that passes its appliance number into module(), so a module's isReady
        // can accept or decline per appliance.
        return module(mContext, applianceNumber, EcpCallType.GET_LATEST)
                .getLatest(applianceNumber, states, includeSubcomponents)
    }

    @Throws(EcpException::class)
    fun getLatestAmount(pnc: String?, elc: String?, serialNumber: String?, states: List<String>?): EcpGetLatestAmountResponse? {
        // Both the appliance keys and the state list are nullable and forwarded as given.
        return module(mContext, null, EcpCallType.GET_LATEST_AMOUNT)
                .getLatestAmount(pnc, elc, serialNumber, states)
    }

    @Throws(EcpException::class)
    fun getApplianceAlerts(
            types: List<String>, pnc: String, elc: String, serialNumber: String, timeFrom: String, timeTo: String): EcpGetApplianceAlertsResponse? {
        // First of two getApplianceAlerts overloads: it filters by alert types and a time range.
        // Both overloads share GET_APPLIANCE_ALERTS routing.
        return module(mContext, null, EcpCallType.GET_APPLIANCE_ALERTS)
                .getApplianceAlerts(types, pnc, elc, serialNumber, timeFrom, timeTo)
    }

    @Throws(EcpException::class)
    fun retrieveFeatures(
            applianceNumber: EcpApplianceNumber, timeFrom: Long?, timeTo: Long?, type: String?): String {
        // Returns a plain String instead of a response object. Routing uses the appliance number.
        return module(mContext, applianceNumber, EcpCallType.RETRIEVE_FETURES)
                .retrieveFeatures(applianceNumber, timeFrom, timeTo, type)
    }

    @Throws(EcpException::class)
    fun getSpecificFeature(
            applianceNumber: EcpApplianceNumber,
            what: String,
            how: String,
            ops: Map<String, String>?): String {
        // Shares RETRIEVE_FETURES routing with retrieveFeatures. The what, how and optional ops
        // map go straight to the module.
        return module(mContext, applianceNumber, EcpCallType.RETRIEVE_FETURES)
                .getSpecificFeature(applianceNumber, what, how, ops)
    }

    @Throws(EcpException::class)
    fun getApplianceAlerts(pnc: String, elc: String, serialNumber: String, limit: Int): EcpGetApplianceAlertsResponse? {
        // Second overload: a result limit replaces the alert types and time range.
        return module(mContext, null, EcpCallType.GET_APPLIANCE_ALERTS)
                .getApplianceAlerts(pnc, elc, serialNumber, limit)
    }

    @Throws(EcpException::class)
    fun getUserAppliances(userId: String): EcpGetUserAppliancesResponse? {
        // Routed by call type only; the user id is passed on to the module.
        return module(mContext, null, EcpCallType.GET_USER_APPLIANCES).getUserAppliances(userId)
    }

    @Throws(EcpException::class)
    fun searchAppliance(
            pnc: String, elc: String, sn: String, bookmark: String?, limit: Int?): EcpApplianceSearchResponse? {
        // bookmark and limit are nullable and forwarded untouched; paging is left to the module.
        return module(mContext, null, EcpCallType.SEARCH_APPLIANCE)
                .searchAppliance(pnc, elc, sn, bookmark, limit)
    }

    @Throws(EcpException::class)
    fun getMostUsedPrograms(
            pnc: String, elc: String, sn: String, timeFrom: String?, timeTo: String?): EcpGetMostUsedProgramResponse? {
        // The time bounds are nullable, and the router passes them on without checking them.
        return module(mContext, null, EcpCallType.GET_MOST_USED_PROGRAMS)
                .getMostUsedPrograms(pnc, elc, sn, timeFrom, timeTo)
    }

    @Throws(EcpException::class)
    fun getWeeklyRuns(pnc: String, elc: String, sn: String, timeFrom: String?, timeTo: String?): EcpGetWeeklyRunsResponse? {
        return module(mContext, null, EcpCallType.GET_MOST_USED_PROGRAMS)
                .getWeeklyRuns(pnc, elc, sn, timeFrom, timeTo)
    }

    //----COMMANDING-------------------------------------------------------------------------------
    @Throws(EcpException::class)
    fun getAlive(): EcpGetAliveResponse? {
        // Reads the chosen module's alive property; there are no arguments to forward.
        return module(mContext, null, EcpCallType.GET_ALIVE).alive
    }

    @Throws(EcpException::class)
    fun setConnect(connected: Boolean): EcpConnectResponse? {
        // The connected flag goes straight to the module selected for SET_CONNECT.
        return module(mContext, null, EcpCallType.SET_CONNECT).setConnect(connected)
    }

    @Throws(EcpException::class)
    fun sendCommand(
            applianceNumber: EcpApplianceNumber, command: EcpApplianceCommand): Pair<EcpSendCommandResponse, EcpCarrier>? {
        // Routed with the appliance number under SEND_JSON_COMMAND. The module's answer, an
        // android.util.Pair of the send response and an EcpCarrier, is returned as is, possibly
        // null.
        return module(mContext, applianceNumber, EcpCallType.SEND_JSON_COMMAND)
                .sendJSONCommand(applianceNumber, command)
    }

    @Throws(EcpException::class)
    fun sendCommand(applianceNumber: EcpApplianceNumber, module: String, properties: String): EcpSendCommandResponse {
        // this.module is required because the String parameter named module shadows the router's
        // module() function inside this body. The call is routed under SEND_FEATURE_COMMAND with
        // the appliance number.
        return this.module(mContext, applianceNumber, EcpCallType.SEND_FEATURE_COMMAND)
                .sendFeatureCommand(applianceNumber, module, properties)
    }

    @Throws(EcpException::class)
    fun updateFeatureState(featureId: String, info: FeatureStateInfo) {
        // The module's result is cast to EcpResponse<Any> and given to
        // EcpResponseHandler.handleResponse instead of being returned, so the caller gets nothing
        // back. A null result, or one that is not an EcpResponse, makes the cast throw before the
        // handler runs.
        EcpResponseHandler.handleResponse(module(mContext, null, EcpCallType.SEND_FEATURE_COMMAND)
                .updateFeatureState(featureId, info) as EcpResponse<Any>)
    }

    //----ENROLLMENT-------------------------------------------------------------------------------
    @Throws(EcpException::class)
    fun register(): EcpRegisterResponse? {
        // Takes no arguments; the module selected for REGISTER does the work and its response is
        // returned.
        return module(mContext, null, EcpCallType.REGISTER).register()
    }

    @Throws(EcpException::class)
    fun unregister(): EcpUnregisterResponse? {
        // Mirror of register under the UNREGISTER call type.
        return module(mContext, null, EcpCallType.UNREGISTER).unregister()
    }

    //----ONBOARDING-------------------------------------------------------------------------------
    @Throws(EcpException::class)
    fun connectToWiFi(ssid: String, password: String?, authType: String?, callback: EcpCallback<*>?, context: Context) {
        // The context argument goes to the module's connectToWiFi, while routing uses the router's
        // stored context. The callback may be null.
        module(mContext, null, EcpCallType.CONNECT_TO_WIFI).connectToWiFi(ssid, password, authType, callback, context)
    }

    @Throws(EcpException::class)
    fun connectToWiFi(ssid: String, password: String?, authType: String?,
                      maxConnectionAttempts: Int, waitBeforeConnection: Long, callback: EcpCallback<*>?, context: Context) {
        // Overload that adds an attempt count and a wait before connecting. Both go through
        // untouched, and the router does not check their ranges.
        module(mContext, null, EcpCallType.CONNECT_TO_WIFI).connectToWiFi(ssid, password, authType, maxConnectionAttempts, waitBeforeConnection, callback, context)
    }

    @Throws(EcpException::class)
    fun disconnectFromWiFi(ssid: String, callback: EcpCallback<*>?, context: Context) {
        // The SSID, optional callback and context are forwarded to the module chosen for
        // DISCONNECT_FROM_WIFI.
        module(mContext, null, EcpCallType.DISCONNECT_FROM_WIFI).disconnectFromWiFi(ssid, callback, context)
    }

    @JvmOverloads
    @Throws(EcpException::class)
    fun startOnboardableApplianceDiscovery(callback: EcpCallback<List<EcpOnboardable>>,
                                           technologyTypes: List<IEcpOnboardingManager.TechnologyType>, extraFilterRegex: String? = null): Boolean? {
        // The callback, typed for a list of EcpOnboardable, is handed to the module with the
        // technology types. The module's Boolean? answer is returned directly.
        return module(mContext, null, EcpCallType.DISCOVER_APPLIANCES)
                .startOnboardableApplianceDiscovery(callback, technologyTypes, extraFilterRegex)
    }

    @Throws(EcpException::class)
    fun stopApplianceDiscovery(): Boolean? {
        // Routed under its own call type, separate from DISCOVER_APPLIANCES.
        return module(mContext, null, EcpCallType.STOP_APPLIANCE_DISCOVERY).stopApplianceDiscovery()
    }

    @Throws(EcpException::class)
    fun getWiFiNetworks(subject: PublishProcessor<List<EcpWiFiNetwork>>, onboardable: EcpOnboardable) {
        // Returns nothing; the caller's PublishProcessor is passed to the module, and it is the
        // only channel here for a network list.
        module(mContext, null, EcpCallType.GET_WIFI_NETWORKS).getWiFiNetworks(subject, onboardable)
    }

    @Throws(EcpException::class)
    fun getWiFiNetworks(subject: PublishProcessor<List<EcpWiFiNetwork>>, onboardable: EcpOnboardable,
                        maxConnectionAttempts: Int, waitBeforeConnection: Long) {
        // Overload with an attempt count and a wait, both passed through as given.
        module(mContext, null, EcpCallType.GET_WIFI_NETWORKS).getWiFiNetworks(subject, onboardable, maxConnectionAttempts, waitBeforeConnection)
    }

    @Throws(EcpException::class)
    fun onboardAppliance(callback: EcpCallback<EcpApplianceNumber>, request: EcpOnboardRequest) {
        // The outcome, typed as an EcpApplianceNumber, reaches the caller through the callback
        // rather than a return value.
        module(mContext, null, EcpCallType.ONBOARD_APPLIANCE).onboardAppliance(callback, request)
    }

    @Throws(EcpException::class)
    fun updateEnrollmentProvider(
            email: String,
            applianceNumber: EcpApplianceNumber,
            enrollmentProviderRequest: EcpUpdateEnrollmentProviderRequest): EcpUpdateEnrollmentProviderResponse {
        // One of the onboarding calls that passes the appliance number into module(), so routing
        // can depend on the appliance.
        return module(mContext, applianceNumber, EcpCallType.UPDATE_ENROLLMENT_PROVIDER)
                .updateEnrollmentProvider(email, applianceNumber, enrollmentProviderRequest)
    }

    @Throws(EcpException::class)
    fun getProvisioningStatus(email: String, applianceNumber: EcpApplianceNumber): EcpProvisioningStatusResponse {
        // Routed with the appliance number under GET_PROVISIONING_STATUS.
        return module(mContext, applianceNumber, EcpCallType.GET_PROVISIONING_STATUS)
                .getProvisioningStatus(email, applianceNumber)
    }

    @Throws(EcpException::class)
    fun enrollAppliance(callback: EcpCallback<EcpEnrollResponse>, request: EcpEnrollRequest) {
        // The result, typed EcpEnrollResponse, arrives through the callback.
        module(mContext, null, EcpCallType.ENROLL_APPLIANCE).enrollAppliance(callback, request)
    }

    @Throws(EcpException::class)
    fun provisioning(callback: EcpCallback<EcpApplianceNumber>, request: EcpProvisioningRequest) {
        // Routed under PROVISIONING with no appliance number; the request and callback go to the
        // module.
        module(mContext, null, EcpCallType.PROVISIONING).provisioning(callback, request)
    }

    @Throws(EcpException::class)
    fun isApplianceEnrollable(callback: EcpCallback<Boolean>, applianceNumber: EcpApplianceNumber) {
        // Shares ENROLL_APPLIANCE routing with enrollAppliance, isApplianceEnrolled and
        // getApplianceEnrollmentState, so all four reach the same module at a given moment. The
        // appliance number is not given to module() here.
        module(mContext, null, EcpCallType.ENROLL_APPLIANCE)
                .isApplianceEnrollable(callback, applianceNumber)
    }

    @Throws(EcpException::class)
    fun isApplianceEnrolled(callback: EcpCallback<Boolean>, request: EcpEnrollRequest) {
        module(mContext, null, EcpCallType.ENROLL_APPLIANCE).isApplianceEnrolled(callback, request)
    }

    @Throws(EcpException::class)
    fun getApplianceEnrollmentState(
            callback: EcpCallback<List<EnrollmentStatus>>,
            applianceNumber: EcpApplianceNumber) {
        module(mContext, null, EcpCallType.ENROLL_APPLIANCE)
                .getApplianceEnrollmentState(callback, applianceNumber)
    }

    @Throws(EcpException::class)
    fun abortProvisioning(callback: EcpCallback<Boolean>) {
        // Abort and end of provisioning each have their own call type, so module() can send them
        // to different modules.
        module(mContext, null, EcpCallType.ABORT_PROVISIONING).abortProvisioning(callback)
    }

    @Throws(EcpException::class)
    fun endProvisioning(callback: EcpCallback<EcpApplianceNumber>) {
        module(mContext, null, EcpCallType.END_PROVISIONING).endProvisioning(callback)
    }

    @Throws(EcpException::class)
    fun offboardAppliance(callback: EcpCallback<Boolean>, applianceNumber: EcpApplianceNumber): Boolean? {
        // Returns the module's Boolean? answer and also hands it the callback. Routing uses the
        // appliance number.
        return module(mContext, applianceNumber, EcpCallType.OFFBOARD_APPLIANCE)
                .offboardAppliance(callback, applianceNumber)
    }

    @Throws(EcpException::class)
    fun connectAppliance(appliance: EcpAppliance): Boolean? {
        // Routed with no appliance number; the whole EcpAppliance goes to the module.
        return module(mContext, null, EcpCallType.CONNECT_APPLIANCE).connectAppliance(appliance)
    }

    @Throws(EcpException::class)
    fun addApplianceDiscoveryListener(callback: EcpApplianceConnectionStateListener): Boolean? {
        // The listener is handed to the module chosen for ADD_DISCOVERY_LISTENER.
        return module(mContext, null, EcpCallType.ADD_DISCOVERY_LISTENER)
                .addApplianceDiscoveryListener(callback)
    }

    @Throws(EcpException::class)
    fun removeApplianceDiscoveryListener(callback: EcpApplianceConnectionStateListener): Boolean? {
        // Routed under REMOVE_DISCOVERY_LISTENER, so the removal reaches whichever module module()
        // picks at this moment.
        return module(mContext, null, EcpCallType.REMOVE_DISCOVERY_LISTENER)
                .removeApplianceDiscoveryListener(callback)
    }

    @Throws(EcpException::class)
    fun isApplianceAjConnected(ecpApplianceNumber: EcpApplianceNumber): Boolean? {
        // Routed with null, although the appliance number is passed on to the module.
        return module(mContext, null, EcpCallType.IS_AJ_CONNECTED)
                .isApplianceAjConnected(ecpApplianceNumber)
    }

    @Throws(EcpException::class)
    fun getOnboardeeInfo(): OnboardeeInfo? {
        // Read as the chosen module's onboardeeInfo property under ONBOARD_APPLIANCE.
        return module(mContext, null, EcpCallType.ONBOARD_APPLIANCE).onboardeeInfo
    }

    @Throws(EcpException::class)
    fun suggestWiFiConnection(
            ssid: String, password: String?, authType: String?, callback: EcpCallback<Boolean>?, context: Context) {
        // Shares ONBOARD_APPLIANCE routing with onboardAppliance and getOnboardeeInfo.
        module(mContext, null, EcpCallType.ONBOARD_APPLIANCE)
                .suggestWiFiConnection(ssid, password, authType, callback, context)
    }

    //----REMOTE-MONITORING------------------------------------------------------------------------
    @Throws(EcpException::class)
    fun addRemoteMonitoringListener(
            email: String, applianceNumber: EcpApplianceNumber, listener: EcpApplianceStateUpdateListener) {
            // Routed with the appliance number under START_REMOTE_MONITORING; the email and
            // listener go to the module.
            module(mContext, applianceNumber, EcpCallType.START_REMOTE_MONITORING)
                    .addRemoteMonitoringListener(email, applianceNumber, listener)
    }

    @Throws(EcpException::class)
    fun removeRemoteMonitoringListener(
            applianceNumber: EcpApplianceNumber, listener: EcpApplianceStateUpdateListener) {
            // Routed under STOP_REMOTE_MONITORING with the appliance number, which may select a
            // different module than the one that added the listener.
            module(mContext, applianceNumber, EcpCallType.STOP_REMOTE_MONITORING)
                    .removeRemoteMonitoringListener(applianceNumber, listener)
    }

    @Throws(EcpException::class)
    fun unsubscribeCommunication(applianceNumber: EcpApplianceNumber) {
        // The appliance number only drives routing; the module's unsubscribeCommunication takes no
        // arguments.
        module(mContext, applianceNumber, EcpCallType.STOP_REMOTE_MONITORING)
                .unsubscribeCommunication()
    }

    @Throws(EcpException::class)
    fun openMqttBus(email: String): MQTTStatus {
        // The module's MQTTStatus is returned directly.
        return module(mContext, null, EcpCallType.OPEN_MQTT_BUS_ECP)
                .openMqttBus(email)
    }

    @Throws(EcpException::class)
    fun observeEcpConnectionState(email: String): BehaviorSubject<EcpApplianceStateUpdateEvent>? {
        // A BehaviorSubject replays its most recent event, if any, to each new subscriber, so late
        // subscribers still see the current state.
        return module(mContext, null, EcpCallType.OBSERVE_CONNECTION_STATE_ECP)
                .observeEcpConnectionState(email)
    }

    fun observeFeatureStream(): Observable<String> {
        // Routed under OBSERVE_FEATURE_STREAM, and unlike its neighbours it declares no
        // EcpException.
        return module(mContext, null, EcpCallType.OBSERVE_FEATURE_STREAM).observeFeatureStream()
    }

    @Throws(EcpException::class)
    fun observeAJConnectionState(email: String): BehaviorRelay<EcpApplianceStateUpdateEvent>? {
        // A BehaviorRelay acts like a BehaviorSubject but cannot carry completion or error, so
        // subscribers only ever receive events.
        return module(mContext, null, EcpCallType.OBSERVE_CONNECTION_STATE_AJ)
                .observeAJConnectionState(email)
    }

    @Throws(EcpException::class)
    fun unsubscribeEcpConnectionState(email: String) {
        // Calls the module's removeEcpConnectionState under its own unsubscribe call type.
        module(mContext, null, EcpCallType.UNSUBSCRIBE_CONNECTION_STATE_ECP)
                .removeEcpConnectionState(email)
    }

    @Throws(EcpException::class)
    fun unsubscribeAJConnectionState(email: String) {
        // AllJoyn counterpart of unsubscribeEcpConnectionState, routed under
        // UNSUBSCRIBE_CONNECTION_STATE_AJ.
        module(mContext, null, EcpCallType.UNSUBSCRIBE_CONNECTION_STATE_AJ)
                .removeAJConnectionState(email)
    }

    //----OTA--------------------------------------------------------------------------------------
    @Throws(EcpException::class)
    fun getOtaDownloadStatus(request: EcpOtaStatusRequest): EcpOtaStatusResponse? {
        // The request is forwarded unchanged to the module chosen for GET_OTA_DOWNLOAD_STATUS.
        return module(mContext, null, EcpCallType.GET_OTA_DOWNLOAD_STATUS).getOtaDownloadStatus(request)
    }

    @Throws(EcpException::class)
    fun downloadDescriptionFile(callback: EcpCallback<EcpOtaDescriptionFile>, appliance: Appliance) {
        // EcpApplianceNumber.from converts the Appliance only so module() can judge readiness for
        // that appliance; the module still receives the original Appliance.
        module(mContext, EcpApplianceNumber.from(appliance), EcpCallType.GET_OTA_DESCRIPTION)
                .downloadDescriptionFile(callback, appliance)
    }

    @Throws(EcpException::class)
    fun downloadDescriptionFile(
            callback: EcpCallback<EcpOtaDescriptionFile>,
            appliance: EcpApplianceNumber) {
        // Same call type as the overload above, with the appliance number used both for routing
        // and as the argument.
        module(mContext, appliance, EcpCallType.GET_OTA_DESCRIPTION)
                .downloadDescriptionFile(callback, appliance)
    }

    @Throws(EcpException::class)
    fun getCurrentDescriptionFile(callback: EcpCallback<EcpOtaDescriptionFile>, appliance: Appliance) {
        // Like downloadDescriptionFile, the Appliance is converted only for routing and passed on
        // unchanged.
        module(mContext, EcpApplianceNumber.from(appliance), EcpCallType.GET_OTA_CURRENT_DESCRIPTION)
                .getCurrentDescriptionFile(callback, appliance)
    }

    @Throws(EcpException::class)
    fun getCurrentDescriptionFile(
            callback: EcpCallback<EcpOtaDescriptionFile>,
            appliance: EcpApplianceNumber) {
        // Uses the appliance number both to route and to identify the appliance to the module.
        module(mContext, appliance, EcpCallType.GET_OTA_CURRENT_DESCRIPTION)
                .getCurrentDescriptionFile(callback, appliance)
    }

    @Throws(EcpException::class)
    fun update(appliance: Appliance): Boolean? {
        // Routed with null, unlike the EcpApplianceNumber overload below, which routes with the
        // appliance.
        return module(mContext, null, EcpCallType.START_OTA_UPDATE).update(appliance)
    }

    @Throws(EcpException::class)
    fun update(appliance: EcpApplianceNumber): Boolean? {
        // The appliance number both selects the module and is passed to its update.
        return module(mContext, appliance, EcpCallType.START_OTA_UPDATE).update(appliance)
    }

    fun mqttBustStateObservable(): Observable<Boolean> {
        // Observable of Booleans taken from the module selected for MQTT_RELAY.
        return module(mContext, null, EcpCallType.MQTT_RELAY).mqttBustStateObservable()
    }

    //----SCHEDULE---------------------------------------------------------------------------------
    @Throws(EcpException::class)
    fun getAllSchedules(applianceNumber: EcpApplianceNumber): EcpAllSchedulesResponse {
        // All schedule calls use SCHEDULE with a null appliance number, so routing does not depend
        // on which appliance the schedule belongs to; the number goes only to the module.
        return module(mContext, null, EcpCallType.SCHEDULE).getAllSchedules(applianceNumber)
    }

    @Throws(EcpException::class)
    fun getSchedule(applianceNumber: EcpApplianceNumber, scheduleId: String): EcpScheduleResponse {
        return module(mContext, null, EcpCallType.SCHEDULE).getSchedule(applianceNumber, scheduleId)
    }

    @Throws(EcpException::class)
    fun createShedule(applianceNumber: EcpApplianceNumber, item: EcpSchedule): EcpScheduleResponse {
        // Forwards to the module's createSchedule.
        return module(mContext, null, EcpCallType.SCHEDULE).createSchedule(applianceNumber, item)
    }

    @Throws(EcpException::class)
    fun updateSchedule(applianceNumber: EcpApplianceNumber, item: EcpSchedule): EcpScheduleResponse {
        return module(mContext, null, EcpCallType.SCHEDULE).updateSchedule(applianceNumber, item)
    }

    @Throws(EcpException::class)
    fun deleteAllSchedules(applianceNumber: EcpApplianceNumber): EcpDeleteScheduleResponse {
        // Removes every schedule for the appliance in one routed call, unlike deleteSchedule,
        // which takes one item.
        return module(mContext, null, EcpCallType.SCHEDULE).deleteAllSchedules(applianceNumber)
    }

    @Throws(EcpException::class)
    fun deleteSchedule(applianceNumber: EcpApplianceNumber, item: EcpSchedule): EcpDeleteScheduleResponse {
        return module(mContext, null, EcpCallType.SCHEDULE).deleteSchedule(applianceNumber, item)
    }

    companion object {
        /**
         * The single shared router, null until the first getInstance call.
         */
        private var instance: EcpRouter? = null

        /**
         * Builds the router on the first call only; later calls return it unchanged and ignore
         * their argument. For example, getInstance(a) followed by getInstance(b) returns the
         * router built from a both times, and moving to b's settings takes setNewBaseURL(b).
         * Constructing EcpRouter directly bypasses this field.
         */
        fun getInstance(ecpConfiguration: EcpConfiguration): EcpRouter {
            if (instance == null) {
                instance = EcpRouter(ecpConfiguration)
            }
            return instance!!
        }
    }
}
