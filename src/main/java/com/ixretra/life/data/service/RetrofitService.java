/*
 * Declares the Retrofit GET endpoints, each returning a Single with the raw response body, so
 * callers parse it themselves. Three of them query a list on a content API addressed by language,
 * region, brand and content type; the fourth fetches a version file by brand and environment. Path
 * arguments fill the braces in each template, and query arguments are appended to the URL.
 */
package com.ixretra.life.data.service;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * Page size 12 and page number 1 are fixed in the template, so this call only returns the
     * first twelve items.
     */
    @GET("api/{language}/regions/{region}/brands/{brand}/types/{content-type}/list?pageSize=12&pageNumber=1")
    Single<ResponseBody> callContentHubApi(
            @Path("language") String language, @Path("region") String region, @Path("brand") String brand,
            @Path("content-type") String contentType);

    /**
     * Same template as callExploreApplianceContent. The caller supplies pnc, pageSize and
     * pageNumber as query parameters instead of fixed values.
     */
    @GET("api/{language}/regions/{region}/brands/{brand}/types/{content-type}/list?")
    Single<ResponseBody> callContentHubRemoteStartInstructionsApi(
            @Path("language") String language, @Path("region") String region, @Path("brand") String brand,
            @Path("content-type") String contentType, @Query("pnc") String pnc, @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    @GET("api/{language}/regions/{region}/brands/{brand}/types/{content-type}/list?")
    Single<ResponseBody> callExploreApplianceContent(
            @Path("language") String language, @Path("region") String region, @Path("brand") String brand,
            @Path("content-type") String contentType, @Query("pnc") String pnc, @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    /**
     * brand and env pick the folder of the version file.
     */
    @GET("globalassets/{brand}/{env}/android/version.json/")
    Single<ResponseBody> callAppUpdateContent(
            @Path("brand") String brand, @Path("env") String env);

}
