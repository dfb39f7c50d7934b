/*
 * One Retrofit call that reads an appliance feature as an unparsed response body.
 */
package com.ixretra.ecp.client.sdk.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Features an appliance reports (water dispensed, ...), read as raw JSON.
 */
public interface EcpFeatureService {

    /**
     * subFeature is marked encoded, so a value like "daily/2" keeps its slash and fills two path
     * segments; the query map may hold no null keys or values.
     */
    @GET("features/feature-api/api/v1/appliances/{applianceId}/{feature}/{subFeature}")
    Call<ResponseBody> getFeature(@Path("applianceId") String applianceTypeId, @Path("feature") String feature,
                                  @Path(value = "subFeature", encoded = true) String subFeature,
                                  @QueryMap Map<String, String> params);
}
