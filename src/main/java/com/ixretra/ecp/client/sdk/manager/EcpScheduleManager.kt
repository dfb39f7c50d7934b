/*
 * Translates between an appliance's schedules as stored remotely, which carry raw JSON command
 * lists, and the component lists that callers edit. On reads, each returned schedule's raw
 * commands are run through a fresh copy of the appliance's native state machine, and only the
 * changed components are exposed. On writes, the caller's component values are applied to a copy,
 * and the resulting command list is sent as JSON instead of the components. Each blocking method
 * has an Rx twin that defers it with fromCallable, and an async twin that hands that stream to
 * EcpCallExecutor with a callback. Every conversion rebuilds the state machine through
 * retrieveAppliance.
 */
package com.ixretra.ecp.client.sdk.manager

import android.content.Context
import android.util.Log

import com.ixretra.ecp.client.sdk.async.EcpCallback
import com.ixretra.ecp.client.sdk.cpp.statemachine.ComponentSetFlags
import com.ixretra.ecp.client.sdk.cpp.statemachine.ECPCalls
import com.ixretra.ecp.client.sdk.exception.EcpException
import com.ixretra.ecp.client.sdk.manager.publicAPI.IEcpScheduleManager
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent
import com.ixretra.ecp.client.sdk.model.profile.EcpStateMachine
import com.ixretra.ecp.client.sdk.model.schedule.EcpSchedule
import com.ixretra.ecp.client.sdk.statemachine.EcpStateConnector
import com.ixretra.ecp.client.sdk.util.EcpCallExecutor
import com.ixretra.ecp.client.sdk.util.EcpResponseHandler
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.EnumSet

/**
 * Implementation of the SDK schedule manager
 *
 */
class EcpScheduleManager
/**
 * @param context          <p>Application context</p>
 * @param ecpConfiguration
 */
(context: Context, ecpConfiguration: com.ixretra.ecp.client.sdk.manager.EcpConfiguration) : EcpBaseManager(context, ecpConfiguration), IEcpScheduleManager {

    // Loads the configuration profile on demand before building the state machine
    private fun retrieveAppliance(applianceNumber: EcpApplianceNumber): EcpStateMachine {
        val ecpConfigurationManager = EcpSdk.getEcpConfigurationManager(ecpConfiguration.context, ecpConfiguration)
        if (ecpConfiguration.findConfigurationByApplianceNumber(applianceNumber) == null) {
            ecpConfigurationManager.getConfigurationProfile(applianceNumber)
        }

        // The second lookup reads the configuration after the possible load above; if the profile
        // is still absent, from is handed null.
        return EcpStateMachine.from(applianceNumber, ecpConfiguration.findConfigurationByApplianceNumber(applianceNumber), true)
    }

    private fun convertScheduleToComponents(applianceNumber: EcpApplianceNumber, schedule: EcpSchedule): List<EcpBaseComponent> {
        val appliance = retrieveAppliance(applianceNumber)
        val nativeAppliance = appliance.nativeAppliance

        // The raw list is passed in its string form; with no command this becomes the text "null",
        // so callers only invoke this when command is set.
        val commands = ECPCalls.parseCommand(nativeAppliance, schedule.command?.rawCommandsList.toString())

        // The copy is taken before the parsed commands replace the root components, so
        // changedSince can compare the new state with the previous one and buildUserTree includes
        // only what the schedule changes.
        val oldApplianceCopy = nativeAppliance.copy()
        nativeAppliance.rootComponents = commands

        val diff = nativeAppliance.changedSince(oldApplianceCopy)

        val ecpRoot = nativeAppliance.buildUserTree(diff)

        // Callers get the children of the converted root, not the root itself.
        return EcpStateConnector.treeToComponent(appliance, ecpRoot).subcomponents
    }

    // Builds the raw JSON command list for a schedule from caller-edited components; a null list
    // leaves the copy unchanged, so the commands reflect no edits.
    private fun generateCommand(applianceNumber: EcpApplianceNumber, userComponents: List<EcpBaseComponent>?): JsonElement {
        val appliance = retrieveAppliance(applianceNumber)

        // Values are written to a copy so that the state machine's own native appliance stays as
        // loaded and can serve as the baseline for the outgoing state below.
        val originalAppliance = appliance.nativeAppliance.copy()
        if (userComponents != null) {
            for (userComponent in userComponents) {
                val nativeComponent = originalAppliance.getComponent(userComponent.component?.uniqueID)
                // Every write uses FORCE_CHANGE; cycle coordinators and components that are not
                // valid also get NO_TRIGGERS, so only valid non-coordinators fire triggers on this
                // write.
                if (nativeComponent.isCycleCoordinator) {
                    nativeComponent.setAttributeWithFlags("value", userComponent.value?.value,
                            EnumSet.of(ComponentSetFlags.FORCE_CHANGE, ComponentSetFlags.NO_TRIGGERS))
                } else if (nativeComponent.isValid) {
                    nativeComponent.setAttributeWithFlags("value", userComponent.value?.value,
                            EnumSet.of(ComponentSetFlags.FORCE_CHANGE))
                } else {
                    nativeComponent.setAttributeWithFlags("value", userComponent.value!!.value,
                            EnumSet.of(ComponentSetFlags.FORCE_CHANGE,
                                    ComponentSetFlags.NO_TRIGGERS))
                }
            }

        }

        // The untouched native appliance computes its outgoing state against the edited copy, and
        // generateCommandList turns that into a string that is then parsed as JSON.
        val commandsString = ECPCalls.generateCommandList(originalAppliance, appliance.getNativeAppliance().getOutgoingState(originalAppliance))
        val element: JsonElement

        try {
            // A parse failure surfaces as an EcpException with code ECP0201 rather than as Gson's
            // exception.
            element = JsonParser().parse(commandsString)
        } catch (e: JsonSyntaxException) {
            throw EcpException("ECP0201", "Not a json string")
        }

        Log.d("TAG", "generated = " + commandsString)
        return element

    }

    @Throws(EcpException::class)
    override fun getAll(applianceNumber: EcpApplianceNumber): List<EcpSchedule> {
        // Each schedule that carries a command gets its user component list rebuilt from its raw
        // commands, with a separate state machine built per schedule.
        val response = EcpResponseHandler.handleResponse<List<EcpSchedule>>(router.getAllSchedules(applianceNumber))
        for (schedule in response) {
            if (schedule.command != null) {
                schedule.command!!.userCommandsList = convertScheduleToComponents(applianceNumber, schedule)
            }
        }
        return response
    }

    // fromCallable runs getAll only on subscription, and an EcpException thrown there reaches the
    // subscriber as an error.
    override fun getAllRx(applianceNumber: EcpApplianceNumber): Observable<List<EcpSchedule>> =
        Observable.fromCallable { getAll(applianceNumber) }


    override fun getAllAsync(callback: EcpCallback<List<EcpSchedule>>, applianceNumber: EcpApplianceNumber) {
        // The async variant does no work itself; scheduling and callback delivery are left to
        // EcpCallExecutor.
        EcpCallExecutor.executeAsync(callback, getAllRx(applianceNumber))
    }

    @Throws(EcpException::class)
    override operator fun get(applianceNumber: EcpApplianceNumber, scheduleId: String): EcpSchedule {
        // Same conversion as in getAll, for the single schedule identified by scheduleId.
        val response = EcpResponseHandler.handleResponse<EcpSchedule>(router.getSchedule(applianceNumber, scheduleId))
        if (response.command != null) {
            response.command!!.userCommandsList = convertScheduleToComponents(applianceNumber, response)
        }
        return response
    }

    override fun getRx(applianceNumber: EcpApplianceNumber, scheduleId: String): Observable<EcpSchedule> =
        Observable.fromCallable { get(applianceNumber, scheduleId) }

    override fun getAsync(callback: EcpCallback<EcpSchedule>, applianceNumber: EcpApplianceNumber, scheduleId: String) {
        EcpCallExecutor.executeAsync(callback, getRx(applianceNumber, scheduleId))
    }

    @Throws(EcpException::class)
    override fun create(applianceNumber: EcpApplianceNumber, item: EcpSchedule): EcpSchedule {
        // Generation must come first because it reads userCommandsList, which is then emptied so
        // the request carries only the generated raw commands; item is modified in place.
        val generatedCommand = generateCommand(applianceNumber, item.command?.userCommandsList)
        if (item.command != null) {
            item.command!!.userCommandsList = emptyList()
        }

        if (item.command != null) {
            item.command!!.rawCommandsList = generatedCommand
        }

        // The returned schedule is converted back so the caller receives components again.
        val result = EcpResponseHandler.handleResponse<EcpSchedule>(router.createShedule(applianceNumber, item))
        if (result.command != null) {
            result.command!!.userCommandsList = convertScheduleToComponents(applianceNumber, result)
        }
        return result
    }

    override fun createRx(applianceNumber: EcpApplianceNumber, item: EcpSchedule): Observable<EcpSchedule> =
        Observable.fromCallable { create(applianceNumber, item) }


    override fun createAsync(callback: EcpCallback<EcpSchedule>, applianceNumber: EcpApplianceNumber, item: EcpSchedule) {
        EcpCallExecutor.executeAsync(callback, createRx(applianceNumber, item))

    }

    @Throws(EcpException::class)
    override fun update(applianceNumber: EcpApplianceNumber, item: EcpSchedule): EcpSchedule {
        // As in create, the commands are generated before the component list is cleared; the two
        // assignments that follow may run in either order.
        val generatedCommand = generateCommand(applianceNumber, item.command?.userCommandsList)
        if (item.command != null) {
            item.command!!.rawCommandsList = generatedCommand
        }

        if (item.command != null) {
            item.command!!.userCommandsList = emptyList()
        }

        val result = EcpResponseHandler.handleResponse<EcpSchedule>(router.updateSchedule(applianceNumber, item))
        if (result.command != null) {
            result.command!!.userCommandsList = convertScheduleToComponents(applianceNumber, result)
        }
        return result
    }

    override fun updateRx(applianceNumber: EcpApplianceNumber, item: EcpSchedule): Observable<EcpSchedule> =
        Observable.fromCallable { update(applianceNumber, item) }


    override fun updateAsync(callback: EcpCallback<EcpSchedule>, applianceNumber: EcpApplianceNumber, item: EcpSchedule) {
        EcpCallExecutor.executeAsync(callback, updateRx(applianceNumber, item))
    }

    @Throws(EcpException::class)
    override fun deleteAll(applianceNumber: EcpApplianceNumber) {
        // The Boolean returned by handleResponse is discarded, so this method yields no value to
        // the caller.
        EcpResponseHandler.handleResponse<Boolean>(router.deleteAllSchedules(applianceNumber), Boolean::class.java)
    }

    // Completable ignores the Unit returned by the callable and passes on only completion or an
    // error.
    override fun deleteAllRx(applianceNumber: EcpApplianceNumber): Completable =
        Completable.fromCallable({ deleteAll(applianceNumber) })

    override fun deleteAllAsync(callback: EcpCallback<Void>, applianceNumber: EcpApplianceNumber) {
        EcpCallExecutor.executeAsyncVoid(callback, deleteAllRx(applianceNumber))
    }

    @Throws(EcpException::class)
    override fun delete(applianceNumber: EcpApplianceNumber, item: EcpSchedule) {
        // Deletes by passing the whole item to the router; as with deleteAll, the Boolean body is
        // discarded.
        EcpResponseHandler.handleResponse<Boolean>(router.deleteSchedule(applianceNumber, item), Boolean::class.java)
    }

    override fun deleteRx(applianceNumber: EcpApplianceNumber, item: EcpSchedule): Completable =
        Completable.fromCallable( { delete(applianceNumber, item) })

    override fun deleteAsync(callback: EcpCallback<Void>, applianceNumber: EcpApplianceNumber, item: EcpSchedule) {
        EcpCallExecutor.executeAsyncVoid(callback, deleteRx(applianceNumber, item))
    }
}
