/*
 * Retrofit interface for configuration and HACL map endpoints, resolved against the client's base
 * URL. Each method returns a Call the caller must execute or enqueue. The bundle and HACL map come
 * back as raw ResponseBody; the other endpoints are converted into response models.
 */
package com.ixretra.ecp.client.sdk.api;

import com.ixretra.ecp.client.sdk.model.configuration.response.EcpGetConfigurationResponse;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpGetConfigurationsResponse;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpHaclMapVersionResponse;
import com.ixretra.ecp.client.sdk.model.configuration.response.EcpSearchConfigurationsResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Appliance configuration profiles (the components, steps and limits of an appliance type) and
 * the HACL map.
 */
public interface EcpApplianceConfigurationService {

    @GET("configuration/api/v1/configurations")
    Call<EcpGetConfigurationsResponse> getApplianceConfigurations();

    @GET("configuration/api/v1/configurations/{id}")
    Call<EcpGetConfigurationResponse> getApplianceConfiguration(@Path("id") String configurationId);

    /**
     * Raw body, which the caller must read and close.
     */
    @GET("configuration/api/v1/configurations/{id}/bundle")
    Call<ResponseBody> getApplianceConfigurationBundle(@Path("id") String configurationId);

    /**
     * Retrofit leaves out any query parameter whose value is null, so callers may pass only some
     * of them.
     */
    @GET("configuration/api/v1/configurations/search")
    Call<EcpSearchConfigurationsResponse> searchConfigurations(@Query("pnc") String pnc, @Query("elc") String elc,
                                                               @Query("sn") String serialNo, @Query("cpv") String cpv);

    @GET("configuration/api/v1/haclmap/version")
    Call<EcpHaclMapVersionResponse> getHaclMapVersion();

    @GET("configuration/api/v1/haclmap")
    Call<ResponseBody> getHaclMap();
}
