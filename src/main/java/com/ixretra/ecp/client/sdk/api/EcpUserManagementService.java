/*
 * Declares the Retrofit calls of the user-management API: creating users, opening sessions,
 * reading and changing a user's profile and password, and registering, listing, updating and
 * deleting that user's appliances. Calls about one user are keyed by the email as a path segment,
 * which Retrofit percent-encodes because it is not marked encoded. Two deletes use the generic
 * HTTP annotation, since the plain DELETE annotation cannot carry a body.
 */
package com.ixretra.ecp.client.sdk.api;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Users, their sessions and their registered appliances.
 */
public interface EcpUserManagementService {

    /**
     * Creates a user; unlike the calls below it has no email in the path, so everything it sends
     * goes in the request body.
     */
    @POST("user-management/api/v1/users")
    Call<EcpRegisterUserResponse> registerUser(@Body EcpRegisterUserRequest request);

    /**
     * Two session endpoints exist side by side, under v1 and v2 paths, each with its own request
     * and response types; they are separate methods, not overloads.
     */
    @POST("user-management/api/v1/sessions")
    Call<EcpGetSessionKeyResponse> getSessionKey(@Body EcpGetSessionKeyRequest request);

    @POST("user-management/api/v2/sessions")
    Call<EcpGetSessionKeyV2Response> getSessionKeyV2(@Body EcpGetSessionKeyV2Request request);

    /**
     * No path here: the whole address comes from the url argument, which Retrofit uses in place of
     * a relative path, so a token can be fetched from an absolute URL outside the base URL.
     */
    @POST
    Call<EcpOAuth2TokenResponse> getOAuth2Token(@Url String url, @Body EcpOAuth2TokenRequest request);

    /**
     * country is a query parameter; passing null makes Retrofit leave it out of the URL.
     */
    @GET("user-management/api/v1/users/{email}")
    Call<EcpGetUserResponse> getUser(@Path("email") String email, @Query("country") String country);

    @PUT("user-management/api/v1/users/{email}")
    Call<EcpUpdateUserResponse> updateUser(@Path("email") String email, @Body EcpUpdateUserRequest request);

    /**
     * Password change and reset share the email path but differ in verb: PUT replaces the
     * password, while POST to password-reset asks for a reset.
     */
    @PUT("user-management/api/v1/users/{email}/password")
    Call<EcpChangePasswordResponse> changePassword(@Path("email") String email, @Body EcpChangePasswordRequest request);

    @POST("user-management/api/v1/users/{email}/password-reset")
    Call<EcpResetPasswordResponse> resetPassword(@Path("email") String email, @Body EcpResetPasswordRequest request);

    @POST("user-management/api/v1/users/{email}/verification")
    Call<EcpResendVerificationResponse> resendVerification(@Path("email") String email, @Body EcpResendVerificationRequest request);

    /**
     * DELETE with a body needs the generic HTTP annotation with hasBody set; Retrofit rejects a
     * body on a plain DELETE.
     */
    @HTTP(method = "DELETE", path = "user-management/api/v1/users/{email}", hasBody = true)
    Call<EcpDeleteUserResponse> deleteUser(@Path("email") String email, @Body EcpDeleteUserRequest request);

    @POST("user-management/api/v1/users/{email}/appliances")
    Call<EcpRegisterApplianceResponse> registerAppliance(@Path("email") String email, @Body EcpRegisterApplianceRequest request);

    /**
     * includeFields is a boxed Boolean, so null omits the parameter entirely, while true or false
     * is written as "true" or "false".
     */
    @GET("user-management/api/v1/users/{email}/appliances")
    Call<EcpGetAppliancesResponse> getAppliances(@Path("email") String email, @Query("country") String country,
                                                 @Query("includeFields") Boolean includeFields);

    /**
     * One appliance is addressed by three path segments: the owner's email, the appliance type and
     * the appliance id, in that order.
     */
    @GET("user-management/api/v1/users/{email}/appliances/{applianceType}/{applianceId}")
    Call<EcpGetApplianceResponse> getAppliance(@Path("email") String email, @Path("applianceType") String applianceType,
                                               @Path("applianceId") String applianceId, @Query("country") String country);

    @PUT("user-management/api/v1/users/{email}/appliances/{applianceType}/{applianceId}")
    Call<EcpUpdateApplianceResponse> updateAppliance(@Path("email") String email, @Path("applianceType") String applianceType,
                                                     @Path("applianceId") String applianceId, @Body EcpUpdateApplianceRequest request);

    /**
     * Same three-segment address as getAppliance, again with a body on DELETE and so the HTTP
     * annotation.
     */
    @HTTP(method = "DELETE", path = "user-management/api/v1/users/{email}/appliances/{applianceType}/{applianceId}", hasBody = true)
    Call<EcpDeleteApplianceResponse> deleteAppliance(@Path("email") String email, @Path("applianceType") String applianceType,
                                                     @Path("applianceId") String applianceId, @Body EcpDeleteApplianceRequest request);

    /**
     * Posts a JSON array of appliances; the Void response type means no body is parsed, so only
     * the status matters to the caller.
     */
    @POST("user-management/api/v1/appliances/filter")
    Call<Void> addAppliancesOnFilter(@Body List<EcpAppliance> appliances);
}
