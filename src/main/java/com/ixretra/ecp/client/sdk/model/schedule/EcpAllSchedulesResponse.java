package com.ixretra.ecp.client.sdk.model.schedule;

import com.ixretra.ecp.client.sdk.model.response.EcpResponse;

import java.util.List;

/**
 * Response for getting a list of all schedules.
 */
public class EcpAllSchedulesResponse extends EcpResponse<List<EcpSchedule>> {

}
