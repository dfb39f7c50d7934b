/*
 * Declares the Retrofit endpoints for reporting and scheduling. They cover latest appliance state
 * and counts, historic events, weekly runs, most-used programs, appliance search, command reports,
 * share and total breakdowns, alerts, a user's appliances, and create, read, update and delete of
 * schedules. Each method returns an unexecuted Call whose body the converter of the building
 * Retrofit maps to the named response type. Most appliance queries identify the appliance by its
 * pnc, elc and sn values, passed as query parameters.
 */
package com.ixretra.ecp.client.sdk.api;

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
import com.ixretra.ecp.client.sdk.model.schedule.EcpAllSchedulesResponse;
import com.ixretra.ecp.client.sdk.model.schedule.EcpDeleteScheduleResponse;
import com.ixretra.ecp.client.sdk.model.schedule.EcpSchedule;
import com.ixretra.ecp.client.sdk.model.schedule.EcpScheduleResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EcpReportingService {

    /**
     * A states list is sent as one repeated states parameter per element. When subcomponents is
     * true the URL contains includeSubcomponents=true, which the generator's interceptor uses to
     * log this call and its response.
     */
    @GET("elux-ms/appliances/latest")
    Call<EcpGetLatestResponse> getLatest(@Query("pnc") String pnc,
                                         @Query("elc") String elc,
                                         @Query("sn") String sn,
                                         @Query("states") List<String> states,
                                         @Query("includeSubcomponents") boolean subcomponents);

    @GET("elux-ms/historian/washingMachine")
    Call<EcpGetHistoricEventsResponse> getHistoricEvents(@Query("pnc") String pnc,
                                                         @Query("elc") String elc,
                                                         @Query("sn") String sn,
                                                         @Query("mac") String mac,
                                                         @Query("property") String property);

    /**
     * Same appliance identifiers and states list as getLatest, without the subcomponent flag.
     */
    @GET("elux-ms/appliances/latest/amount")
    Call<EcpGetLatestAmountResponse> getLatestAmount(@Query("pnc") String pnc,
                                                     @Query("elc") String elc,
                                                     @Query("sn") String sn,
                                                     @Query("states") List<String> states);

    /**
     * The time bounds are passed through as strings unchanged, so their format is set by the
     * caller.
     */
    @GET("elux-ms/containers/latest/weekly")
    Call<EcpGetWeeklyRunsResponse> getWeeklyRuns(@Query("pnc") String pnc,
                                                 @Query("elc") String elc,
                                                 @Query("sn") String sn,
                                                 @Query("timeFrom") String timeFrom,
                                                 @Query("timeTo") String timeTo);

    @GET("elux-ms/containers/latest/amount")
    Call<EcpGetMostUsedProgramResponse> getMostUsedPrograms(@Query("pnc") String pnc,
                                                            @Query("elc") String elc,
                                                            @Query("sn") String sn,
                                                            @Query("timeFrom") String timeFrom,
                                                            @Query("timeTo") String timeTo);

    /**
     * Retrofit leaves a null query value out of the URL, and limit is an Integer so it can be
     * null; a search without a bookmark or limit sends neither parameter.
     */
    @GET("elux-ms/appliances/search")
    Call<EcpApplianceSearchResponse> searchAppliance(@Query("pnc") String pnc,
                                                           @Query("elc") String elc,
                                                           @Query("sn") String sn,
                                                           @Query("bookmark") String bookmark,
                                                           @Query("limit") Integer limit);

    @GET("elux-ms/report/commands")
    Call<EcpGetCommandsResponse> getCommands(@Query("pnc") String pnc,
                                             @Query("elc") String elc,
                                             @Query("sn") String sn);

    /**
     * The appliance_type segment comes from the first argument; a value X gives the path
     * elux-ms/report/X/share. Retrofit URL-encodes path values by default, so a slash in the value
     * does not add a segment.
     */
    @GET("elux-ms/report/{appliance_type}/share")
    Call<EcpGetShareOfPropertyResponse> getShareOfPropertyValues(@Path("appliance_type") String applianceType,
                                                                 @Query("eventName") String eventName,
                                                                 @Query("pnc") String pnc,
                                                                 @Query("elc") String elc,
                                                                 @Query("sn") String sn,
                                                                 @Query("timeFrom") String timeFrom,
                                                                 @Query("timeTo") String timeTo,
                                                                 @Query("values") String values);

    /**
     * Takes the same arguments as the share call except the last, where group replaces values.
     */
    @GET("elux-ms/report/{appliance_type}/total")
    Call<EcpGetTotalCommandsResponse> getTotalCommands(@Path("appliance_type") String applianceType,
                                                       @Query("eventName") String eventName,
                                                       @Query("pnc") String pnc,
                                                       @Query("elc") String elc,
                                                       @Query("sn") String sn,
                                                       @Query("timeFrom") String timeFrom,
                                                       @Query("timeTo") String timeTo,
                                                       @Query("group") String group);

/**
 * The leading slash makes Retrofit resolve this path against the host of the base URL, dropping
 * any path the base URL has. The four path values fill one segment: pnc A, elc B, sn C and mac D
 * give A_B:C-D. The eventType=alerts query is fixed in the template.
 */
@GET("/example-org-staging-emea/appliance-api/api/v1/appliances/{pnc}_{elc}:{sn}-{mac}/events?eventType=alerts")
    Call<EcpGetApplianceAlertsResponse> getApplianceAlert(@Path("pnc") String pnc,
                                        @Path("elc") String elc,
                                        @Path("sn") String sn,
                                        @Path("mac") String mac);

        /**
         * Overload on the same path as the next method; the limit comes from an int, so it cannot
         * be null and always appears in the URL.
         */
        @GET("elux-ms/appliances/alerts")
    Call<EcpGetApplianceAlertsResponse> getApplianceAlerts(@Query("pnc") String pnc,
                                                           @Query("elc") String elc,
                                                           @Query("sn") String sn,
                                                           @Query("limit") int number);

    /**
     * Filters by alert type, with each list element sent as its own type parameter, and by a time
     * window.
     */
    @GET("elux-ms/appliances/alerts")
    Call<EcpGetApplianceAlertsResponse> getApplianceAlerts(@Query("type") List<String> type,
                                                           @Query("pnc") String pnc,
                                                           @Query("elc") String elc,
                                                           @Query("sn") String sn,
                                                           @Query("timeFrom") String timeFrom,
                                                           @Query("timeTo") String timeTo);


    /**
     * Lists the appliances of the user whose id fills the path.
     */
    @GET("elux-ms/users/{user_id}/appliances")
    Call<EcpGetUserAppliancesResponse> getUserAppliances(@Path("user_id") String userId);

    /**
     * Sends the whole schedule as the JSON body; the read, update and delete calls below address a
     * schedule by appliance type id and schedule id.
     */
    @POST("features/scheduler/api/v1/schedule")
    Call<EcpScheduleResponse> createSchedule(@Body EcpSchedule schedule);

    @GET("features/scheduler/api/v1/schedule/{applianceTypeId}/{scheduleId}")
    Call<EcpScheduleResponse> getSchedule(@Path("applianceTypeId") String applianceTypeId, @Path("scheduleId") String scheduleId);

    /**
     * Sends the full schedule object as the body for the given type id and schedule id.
     */
    @PUT("features/scheduler/api/v1/schedule/{applianceTypeId}/{scheduleId}")
    Call<EcpScheduleResponse> updateSchedule(@Path("applianceTypeId")String applianceTypeId, @Path("scheduleId") String scheduleId, @Body EcpSchedule schedule);

    @GET("features/scheduler/api/v1/schedule/{applianceTypeId}")
    Call<EcpAllSchedulesResponse> getAllSchedules(@Path("applianceTypeId")String applianceTypeId);

    /**
     * Targets one schedule; the next call takes only the type id, without a schedule id.
     */
    @DELETE("features/scheduler/api/v1/schedule/{applianceTypeId}/{scheduleId}")
    Call<EcpDeleteScheduleResponse> deleteShedule(@Path("applianceTypeId") String applianceTypeId, @Path("scheduleId") String scheduleId);

    @DELETE("features/scheduler/api/v1/schedule/{applianceTypeId}")
    Call<EcpDeleteScheduleResponse> deleteAllSchedule(@Path("applianceTypeId")String applianceTypeId);

}
