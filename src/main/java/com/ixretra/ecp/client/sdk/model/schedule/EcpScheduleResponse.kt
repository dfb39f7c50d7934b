/*
 * Types an EcpResponse whose payload is a single EcpSchedule.
 */
package com.ixretra.ecp.client.sdk.model.schedule

import com.ixretra.ecp.client.sdk.model.response.EcpResponse

class EcpScheduleResponse : EcpResponse<EcpSchedule>() {
}
