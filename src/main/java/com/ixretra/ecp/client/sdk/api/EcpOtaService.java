/*
 * Declares the Retrofit calls for appliance firmware updates: querying download status, fetching
 * the new or current description file, and starting an update.
 */
package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.model.ota.EcpOtaDescriptionFile;
import com.ixretra.ecp.client.sdk.model.ota.request.EcpOtaStatusRequest;
import com.ixretra.ecp.client.sdk.model.ota.response.EcpOtaStatusResponse;
import com.ixretra.ecp.client.sdk.model.response.EcpResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Firmware updates of appliances.
 */
public interface EcpOtaService {

    /**
     * Although it reads status, this is a POST because the query is sent as a JSON body.
     */
    @POST("ota/api/v1/status")
    Call<EcpOtaStatusResponse> getOtaDownloadStatus(@Body EcpOtaStatusRequest request);

    @GET("ota/api/v1/appliances/{applianceId}/description")
    Call<EcpResponse<EcpOtaDescriptionFile>> downloadDescriptionFile(@Path("applianceId") String applianceTypeId);

    @GET("ota/api/v1/appliances/{applianceId}/description/current")
    Call<EcpResponse<EcpOtaDescriptionFile>> getCurrentDescriptionFile(@Path("applianceId") String applianceTypeId);

    /**
     * Starts the update; the answer is wrapped in EcpResponse with a Boolean payload.
     */
    @POST("ota/api/v1/appliances/{applianceId}/update")
    Call<EcpResponse<Boolean>> update(@Path("applianceId") String applianceTypeId);
}
