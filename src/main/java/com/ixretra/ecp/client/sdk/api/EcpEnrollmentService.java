/*
 * Declares the Retrofit calls of the enrollment API: registering and unregistering this device,
 * and enrolling, reading, offboarding and checking provisioning of one appliance. Each method
 * returns an unexecuted Call that the caller runs synchronously or enqueues. Paths have no leading
 * slash, so Retrofit resolves them against the base URL's own path.
 */
package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.model.enrollment.response.EcpRegisterResponse;
import com.ixretra.ecp.client.sdk.model.enrollment.response.EcpUnregisterResponse;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpProvisioningStatusResponse;
import com.ixretra.ecp.client.sdk.model.onboarding.model.EcpUpdateEnrollmentProviderResponse;
import com.ixretra.ecp.client.sdk.model.onboarding.request.EcpUpdateEnrollmentProviderRequest;
import com.ixretra.ecp.client.sdk.model.response.EcpEnrollResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Enrollment of appliances with the platform (which cloud account an appliance reports to) and of
 * this device.
 */
public interface EcpEnrollmentService {

    /**
     * These two calls send no body or parameters of their own; the request carries only the path
     * and whatever headers the client adds.
     */
    @POST("enrollment/api/v1/devices")
    Call<EcpRegisterResponse> register();

    @DELETE("enrollment/api/v1/devices")
    Call<EcpUnregisterResponse> unregister();

    @POST("enrollment/api/v1/appliances/{applianceId}")
    Call<EcpEnrollResponse> enrollAppliance(@Path("applianceId") String applianceTypeId, @Body JsonObject request);

    @GET("enrollment/api/v1/appliances/{applianceId}")
    Call<EcpEnrollResponse> getEnrollment(@Path("applianceId") String applianceTypeId);

    @DELETE("enrollment/api/v1/appliances/{applianceId}")
    Call<EcpEnrollResponse> offboardAppliance(@Path("applianceId") String applianceTypeId);

    /**
     * The email goes into the query string; Retrofit leaves out a query parameter whose value is
     * null.
     */
    @GET("enrollment/api/v1/appliances/{applianceId}/provisioning-status")
    Call<EcpProvisioningStatusResponse> getProvisioningStatus(@Path("applianceId") String applianceTypeId,
                                                              @Query("email") String email);

    /**
     * Same path template as the other appliance calls, with the email as a query parameter and the
     * new provider sent as the JSON body.
     */
    @PUT("enrollment/api/v1/appliances/{applianceId}/provider")
    Call<EcpUpdateEnrollmentProviderResponse> updateEnrollmentProvider(@Path("applianceId") String applianceTypeId,
                                                                       @Query("email") String email,
                                                                       @Body EcpUpdateEnrollmentProviderRequest request);
}
