/*
 * Types an EcpResponse whose payload is a DynamicTypeWrapper holding a Boolean.
 */
package com.ixretra.ecp.client.sdk.model.schedule

import com.ixretra.ecp.client.sdk.model.response.DynamicTypeWrapper
import com.ixretra.ecp.client.sdk.model.response.EcpResponse

class EcpDeleteScheduleResponse : EcpResponse<DynamicTypeWrapper<Boolean>>() {
}
