package com.ixretra.ecp.client.sdk.model.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Class represents the Schedule definition object
 * @param cronSchedule time scheduling configuration of running execution
 * @param timeZone time zone
 */
class ScheduleDefinition (
        @Expose
        @SerializedName(value = "cronSchedule")
        var cronSchedule: String?,
        @Expose
        @SerializedName(value = "timeZone")
        var timeZone: String?
)
