/*
 * Serves the reporting and scheduling API from canned data. Each method other than the two deletes
 * builds its response type with fromJson from one named JSON file, wraps it with the inherited
 * BehaviorDelegate's returningResponse, and calls the same method with the same arguments on the
 * proxy that returns. The Call handed back follows the delegate's network behavior when executed,
 * while its body depends only on the file and never on the arguments. Some files feed several
 * methods, so those methods answer with identical data.
 */
package com.ixretra.ecp.client.sdk.api.mock;

import android.content.Context;

import com.ixretra.ecp.client.sdk.api.EcpReportingService;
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
import com.ixretra.ecp.client.sdk.model.schedule.EcpSchedule;
import com.ixretra.ecp.client.sdk.model.schedule.EcpScheduleResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.mock.BehaviorDelegate;

public class EcpMockReportingService extends EcpBaseMockService<EcpReportingService> implements EcpReportingService {

    /**
     * Each constant names a file given to fromJson, and file names do not always follow method
     * names: getLatest uses getApplianceLatest.json and getUserAppliances uses
     * getAppliancesForUser.json.
     */
    private final static String FILE_GET_TOTAL_COMMANDS = "getTotalCommands.json";
    private final static String FILE_GET_SHARE_OF_PROPERTY_VALUES = "getShareOfPropertyValues.json";
    private final static String FILE_GET_COMMANDS = "getCommands.json";
    private final static String FILE_GET_HISTORIC_EVENTS = "getHistoricEvents.json";
    private final static String FILE_GET_LATEST = "getApplianceLatest.json";
    private final static String FILE_GET_LATEST_AMOUNT = "getApplianceLatestAmount.json";
    private final static String FILE_SEARCH_USER = "searchUser.json";
    private final static String FILE_GET_USER_APPLIANCES = "getAppliancesForUser.json";
    private final static String FILE_SEARCH_APPLIANCE = "searchAppliance.json";
    private final static String FILE_GET_APPLIANCE_ALERTS = "getApplianceAlerts.json";
    private final static String FILE_GET_SCHEDULE = "getSchedule.json";
    private final static String FILE_GET_ALL_SCHEDULES = "getAllSchedules.json";
    private final static String FILE_MOST_USED_PROGRAMS = "mostusedPrograms.json";
    private final static String FILE_WEEKLY_RUNS = "weeklyRuns.json";



    /**
     * The delegate must be typed to EcpReportingService so that its proxies expose the methods
     * called below.
     */
    public EcpMockReportingService(Context context, BehaviorDelegate<EcpReportingService> delegate) {
        super(context, delegate);
    }

    @Override
    public Call<EcpGetTotalCommandsResponse> getTotalCommands(@Path("appliance_type") String appType,
                                                              @Query("eventName") String eventName,
                                                              @Query("pnc") String pnc,
                                                              @Query("elc") String elc,
                                                              @Query("sn") String sn,
                                                              @Query("timeFrom") String timeFrom,
                                                              @Query("timeTo") String timeTo,
                                                              @Query("group") String group) {
        // The eight arguments only select getTotalCommands on the proxy. Two calls with different
        // timeFrom/timeTo windows or group values both yield the object parsed from
        // getTotalCommands.json.
        return mDelegate.returningResponse(fromJson(FILE_GET_TOTAL_COMMANDS, EcpGetTotalCommandsResponse.class))
                .getTotalCommands(appType, eventName, pnc, elc,
                        sn, timeFrom, timeTo, group);
    }

    @Override
    public Call<EcpGetShareOfPropertyResponse> getShareOfPropertyValues(@Path("appliance_type") String appType,
                                                                        @Query("eventName") String eventName,
                                                                        @Query("pnc") String pnc,
                                                                        @Query("elc") String elc,
                                                                        @Query("sn") String sn,
                                                                        @Query("timeFrom") String timeFrom,
                                                                        @Query("timeTo") String timeTo,
                                                                        @Query("values") String values) {
        // values is not applied as a filter, so whatever values string is requested, the result is
        // the one stored in getShareOfPropertyValues.json.
        return mDelegate.returningResponse(fromJson(FILE_GET_SHARE_OF_PROPERTY_VALUES, EcpGetShareOfPropertyResponse.class))
                .getShareOfPropertyValues(appType, eventName, pnc, elc,
                        sn, timeFrom, timeTo, values);
    }

    @Override
    public Call<EcpGetCommandsResponse> getCommands(@Query("pnc") String pnc,
                                                    @Query("elc") String elc,
                                                    @Query("sn") String sn) {
        // Any pnc/elc/sn triple gets the same commands from getCommands.json, so callers cannot
        // tell appliances apart through this method.
        return mDelegate.returningResponse(fromJson(FILE_GET_COMMANDS, EcpGetCommandsResponse.class))
                .getCommands(pnc, elc, sn);
    }

    @Override
    public Call<EcpGetHistoricEventsResponse> getHistoricEvents(@Query("pnc") String pnc,
                                                                @Query("elc") String elc,
                                                                @Query("sn") String sn,
                                                                @Query("mac") String mac,
                                                                @Query("property") String property) {
        // property is forwarded but does not narrow the result, so asking for one property or
        // another returns the same historic events.
        return mDelegate.returningResponse(fromJson(FILE_GET_HISTORIC_EVENTS, EcpGetHistoricEventsResponse.class))
                .getHistoricEvents(pnc, elc, sn, mac, property);
    }

    @Override
    public Call<EcpGetLatestResponse> getLatest(@Query("pnc") String pnc,
                                                @Query("elc") String elc,
                                                @Query("sn") String sn,
                                                @Query("states") List<String> states,
                                                @Query("includeSubcomponents") boolean includeSubcomponents) {
        // Neither the states list nor includeSubcomponents changes the result. Null, an empty list
        // or a list of names, with true or false, all yield the object from
        // getApplianceLatest.json.
        return mDelegate.returningResponse(fromJson(FILE_GET_LATEST, EcpGetLatestResponse.class))
                .getLatest(pnc, elc, sn, states, includeSubcomponents);
    }

    @Override
    public Call<EcpGetLatestAmountResponse> getLatestAmount(@Query("pnc") String pnc,
                                                            @Query("elc") String elc,
                                                            @Query("sn") String sn,
                                                            @Query("states") List<String> states) {

        // Follows the same pattern as getLatest but uses its own file,
        // getApplianceLatestAmount.json, and has no subcomponent flag.
        return mDelegate.returningResponse(fromJson(FILE_GET_LATEST_AMOUNT, EcpGetLatestAmountResponse.class))
                .getLatestAmount(pnc, elc, sn, states);
    }

    @Override
    public Call<EcpGetApplianceAlertsResponse> getApplianceAlerts(@Query("type") List<String> type,
                                                                  @Query("pnc") String pnc,
                                                                  @Query("elc") String elc,
                                                                  @Query("sn") String sn,
                                                                  @Query("timeFrom") String timeFrom,
                                                                  @Query("timeTo") String timeTo) {

        // This overload, the limit-based overload and getApplianceAlert all share
        // FILE_GET_APPLIANCE_ALERTS. The type list and time window are not applied, so filtering
        // by a single alert type still returns the full parsed response.
        return mDelegate.returningResponse(fromJson(FILE_GET_APPLIANCE_ALERTS, EcpGetApplianceAlertsResponse.class))
                .getApplianceAlerts(type, pnc, elc, sn, timeFrom, timeTo);
    }

    @Override
    public Call<EcpGetApplianceAlertsResponse> getApplianceAlerts(@Query("pnc") String pnc,
                                                                  @Query("elc") String elc,
                                                                  @Query("sn") String sn,
                                                                  @Query("limit") int limit) {
        // limit does not trim the result: limit 1 and limit 50 return the same
        // EcpGetApplianceAlertsResponse built from getApplianceAlerts.json.
        return mDelegate.returningResponse(fromJson(FILE_GET_APPLIANCE_ALERTS, EcpGetApplianceAlertsResponse.class))
                .getApplianceAlerts(pnc, elc, sn, limit);
    }

    @Override
    public Call<EcpGetUserAppliancesResponse> getUserAppliances(@Path("user_id") String userId) {
        // Any userId, including an unknown one, gets the appliances from
        // getAppliancesForUser.json.
        return mDelegate.returningResponse(fromJson(FILE_GET_USER_APPLIANCES, EcpGetUserAppliancesResponse.class))
                .getUserAppliances(userId);
    }

    @Override
    public Call<EcpApplianceSearchResponse> searchAppliance(@Query("pnc") String pnc,
                                                            @Query("elc") String elc,
                                                            @Query("sn") String sn,
                                                            @Query("bookmark") String bookmark,
                                                            @Query("limit") Integer limit) {

        // bookmark and limit are not used for paging. Passing the bookmark from a previous result
        // yields the same page again, and a null limit, which the Integer type permits, goes to
        // the proxy like any other value.
        return mDelegate.returningResponse(fromJson(FILE_SEARCH_APPLIANCE, EcpApplianceSearchResponse.class))
                .searchAppliance(pnc, elc, sn, bookmark, limit);

    }

    @Override
    public Call<EcpGetMostUsedProgramResponse> getMostUsedPrograms(@Query("pnc") String pnc,
                                                                   @Query("elc") String elc,
                                                                   @Query("sn") String sn,
                                                                   @Query("timeFrom") String timeFrom,
                                                                   @Query("timeTo") String timeTo) {
        // The timeFrom/timeTo window is ignored, so the result is always the one fixed in
        // mostusedPrograms.json.
        return mDelegate.returningResponse(fromJson(FILE_MOST_USED_PROGRAMS, EcpGetMostUsedProgramResponse.class))
                .getMostUsedPrograms(pnc, elc, sn, timeFrom, timeTo);
    }

    @Override
    public Call<EcpGetWeeklyRunsResponse> getWeeklyRuns(@Query("pnc") String pnc,
                                                        @Query("elc") String elc,
                                                        @Query("sn") String sn,
                                                        @Query("timeFrom") String timeFrom,
                                                        @Query("timeTo") String timeTo) {
        // Returns weeklyRuns.json regardless of the appliance or the time range requested.
        return mDelegate.returningResponse(fromJson(FILE_WEEKLY_RUNS, EcpGetWeeklyRunsResponse.class))
                .getWeeklyRuns(pnc,elc,sn,timeFrom,timeTo);
    }


    @Override
    public Call<EcpGetApplianceAlertsResponse> getApplianceAlert(@Path("pnc") String pnc,
                                                                  @Path("elc") String elc,
                                                                  @Path("sn") String sn,
                                                                  @Path("mac") String mac) {

        // The path addresses one appliance by pnc, elc, sn and mac, yet this method reuses the
        // alerts file of the list overloads and so returns the same response they do.
        return mDelegate.returningResponse(fromJson(FILE_GET_APPLIANCE_ALERTS, EcpGetApplianceAlertsResponse.class))
                .getApplianceAlert(pnc, elc, sn, mac);
    }


    @Override
    public Call<EcpAllSchedulesResponse> getAllSchedules(@Path("applianceTypeId") String applianceTypeId) {
        // applianceTypeId does not filter, so every type id returns the schedules in
        // getAllSchedules.json.
        return mDelegate.returningResponse(fromJson(FILE_GET_ALL_SCHEDULES, EcpAllSchedulesResponse.class)).
                getAllSchedules(applianceTypeId);
    }

    @Override
    public Call<EcpScheduleResponse> getSchedule(@Path("applianceTypeId") String applianceTypeId, @Path("scheduleId") String scheduleId) {
        // getSchedule, createSchedule and updateSchedule all return the parsed getSchedule.json.
        // scheduleId is not looked up, so an unknown id still returns that schedule.
        return mDelegate.returningResponse(fromJson(FILE_GET_SCHEDULE, EcpScheduleResponse.class)).
                getSchedule(applianceTypeId, scheduleId);
    }

    @Override
    public Call<EcpScheduleResponse> createSchedule(@Body EcpSchedule schedule) {
        // The EcpSchedule argument is forwarded to the proxy only; the response is built from
        // getSchedule.json, not from the schedule being created.
        return mDelegate.returningResponse(fromJson(FILE_GET_SCHEDULE, EcpScheduleResponse.class)).
                createSchedule(schedule);
    }

    @Override
    public Call<EcpScheduleResponse> updateSchedule(@Path("applianceTypeId") String applianceTypeId, @Path("scheduleId") String scheduleId, @Body EcpSchedule schedule) {
        // As with createSchedule, the changed fields in the schedule argument do not show up in
        // the response body.
        return mDelegate.returningResponse(fromJson(FILE_GET_SCHEDULE, EcpScheduleResponse.class)).
                updateSchedule(applianceTypeId, scheduleId, schedule);
    }

    @Override
    @DELETE("features/scheduler/api/v1/schedule/{applianceTypeId}")
    public Call deleteAllSchedule(@Path("applianceTypeId") String applianceTypeId) {
        throw new  RuntimeException("Not Implemented");
    }

    @Override
    @DELETE("features/scheduler/api/v1/schedule/{applianceTypeId}/{schedule-id}")
    public Call deleteShedule(@Path("applianceTypeId") String applianceTypeId, @Path("scheduleId") String scheduleId) {
        throw new  RuntimeException("Not Implemented");
    }

}
