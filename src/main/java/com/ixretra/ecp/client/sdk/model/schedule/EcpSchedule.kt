package com.ixretra.ecp.client.sdk.model.schedule

import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Class represents a Scheduler initiated on the Cloud scheduler
 * @param applianceId Id of the appliance
 * @param active status of the scheduler is active or not
 * @param scheduleDefinition Schedule definition setting of cron and time zone
 * @param command Commands to be sent for execution
 */
class EcpSchedule private constructor(
    @Expose
    @SerializedName(value = "id")
    var schedulerId: String? = null,

    @Expose
    @SerializedName(value = "applianceId")
    var applianceId: String? = null,

    @Expose
    @SerializedName(value = "active")
    var active: Boolean? = null,

    @Expose
    @SerializedName(value = "scheduleDefinition")
    var scheduleDefinition: ScheduleDefinition? = null,

    @Expose
    @SerializedName(value = "metadata")
    var metadata: Map<String, String>? = null,

    @Expose
    @SerializedName(value = "command")
    var command: Command? = null,

    @Expose
    @SerializedName(value = "version")
    var version: Long? = null,

    @Expose
    @SerializedName(value = "userId")
    var userId: String? = null
) {

    /**
     * Builder helps to create and initialize [EcpSchedule]
     */
    data class Builder(
        var applianceId: String? = null,
        var active: Boolean? = null,
        var scheduleDefinition: ScheduleDefinition? = null,
        var metadata: Map<String, String>? = null,
        var command: Command? = null
    ) {

        /**
         * Set the value of [applianceId]
         * @param applianceId Id of the appliance
         */
        fun applianceId(applianceId: EcpApplianceNumber) = apply { this.applianceId = applianceId.applianceTypeId }
        /**
         * Set the value of [active]
         * @param active status of the scheduler is active or not
         */
        fun active(active: Boolean) = apply { this.active = active }

        /**
         * Set the value of [scheduleDefinition]
         * @param scheduleDefinition Schedule definition setting of cron and time zone
         */
        fun scheduleDefinition(scheduleDefinition: ScheduleDefinition) = apply { this.scheduleDefinition = scheduleDefinition }

        /**
         * Set the value of [metadata]
         * @param metadata metadata related to particular scheduler setting
         */
        fun metadata(metadata: Map<String, String>) = apply { this.metadata = metadata }

        /**
         * Set the value of [command]
         * @param command commands which has to send to the cloud scheduler for execution
         */
        fun command(command: Command) = apply { this.command = command }

        /**
         * Build [EcpSchedule] with values passed
         */
        fun build() = EcpSchedule(
            applianceId = this.applianceId,
            active = this.active,
            scheduleDefinition = this.scheduleDefinition,
            metadata = this.metadata,
            command = this.command,
            version = 1
        )
    }
}
