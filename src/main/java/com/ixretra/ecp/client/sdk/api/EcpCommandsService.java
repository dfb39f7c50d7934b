/*
 * Declares the Retrofit endpoints for appliance commands: the admin connect and alive checks, two
 * ways to send a command to an appliance, and a feature state update. Each method returns an
 * unexecuted Call, and its relative path is resolved against the base URL of the Retrofit that
 * creates the proxy. Query arguments are appended as URL parameters, and path arguments fill the
 * braced segments.
 */
package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.model.commands.EcpApplianceCommand;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpConnectResponse;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpGetAliveResponse;
import com.ixretra.ecp.client.sdk.model.commands.response.EcpSendCommandResponse;
import com.ixretra.ecp.client.sdk.model.features.EcpUpdateFeatureResponse;
import com.ixretra.ecp.client.sdk.model.features.FeatureStateInfo;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EcpCommandsService {

    /**
     * The boolean is sent as setConnect=true or setConnect=false.
     */
    @GET("commander/admin/setconnected")
    Call<EcpConnectResponse> setConnect(@Query("setConnect") boolean isConnected);

    @GET("commander/admin/alive")
    Call<EcpGetAliveResponse> getAlive();

    /**
     * Identifies the appliance by pnc, elc, sn and mac query parameters and sends the command as
     * the JSON body; the generator's logging interceptor recognises this call by sendjson in its
     * URL.
     */
    @POST("commander/remote/sendjson")
    Call<EcpSendCommandResponse> sendJSONCommand(@Query("pnc") String pnc,
                                                 @Query("elc") String elc,
                                                 @Query("sn") String sn,
                                                 @Query("mac") String mac,
                                                 @Body EcpApplianceCommand applianceCommand);

    @PUT("features/feature-notification-api/api/v1/features/{featureId}/state-update")
    Call<EcpUpdateFeatureResponse> updateFeatureState(@Path("featureId") String featureId,
                                                      @Body FeatureStateInfo stateInfo);

    /**
     * Addresses one module of an appliance by id in the path and sends an arbitrary JSON tree as
     * the body, so no fixed command model is applied.
     */
    @PUT("commander/remote/appliances/{appliance-id}/modules/{module}/properties")
    Call<EcpSendCommandResponse> sendCommand(@Path("appliance-id") String applianceId,
                                             @Path("module") String module,
                                             @Body JsonElement jsonElement);

}
