/*
 * Loads an appliance's state machine from its configuration profile and exposes its cycle
 * coordinators and programs. createCycleCoordinatorRelations fetches the profile when the
 * configuration lacks it, builds the native appliance and its static info, and rebuilds the
 * coordinators list. The returned CycleCoordinatorRelations is an inner class that reads the same
 * lateinit nativeAppliance and staticInfo fields. Because of that, triggerCycleCoordinator needs
 * that call to have run first, and it always reflects the appliance loaded most recently.
 */
package com.ixretra.ecp.client.sdk.util

import com.ixretra.ecp.client.sdk.cpp.statemachine.Appliance
import com.ixretra.ecp.client.sdk.cpp.statemachine.StaticInfo
import com.ixretra.ecp.client.sdk.exception.EcpException
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration
import com.ixretra.ecp.client.sdk.manager.EcpSdk
import com.ixretra.ecp.client.sdk.model.configuration.EcpApplianceNumber
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent
import com.ixretra.ecp.client.sdk.model.profile.EcpStateMachine

class ComponentsExplorer {

    private lateinit var nativeAppliance: Appliance
    private lateinit var staticInfo: StaticInfo
    var coordinators: MutableList<EcpCycleCoordinator> = mutableListOf()

    /**
     * Leaves nativeAppliance and staticInfo uninitialised until createCycleCoordinatorRelations is
     * called; reading them earlier throws.
     */
    constructor()

    @Throws(EcpException::class)
    constructor(
        applianceNumber: EcpApplianceNumber,
        ecpConfiguration: EcpConfiguration
    ) : this() {
        // The returned relations object is discarded; only the fields and coordinators are kept.
        createCycleCoordinatorRelations(applianceNumber, ecpConfiguration)
    }

    @Throws(EcpException::class)
    fun createCycleCoordinatorRelations(
        applianceNumber: EcpApplianceNumber,
        ecpConfiguration: EcpConfiguration
    ): CycleCoordinatorRelations {

        val ecpConfigurationManager =
            EcpSdk.getEcpConfigurationManager(
                ecpConfiguration.context,
                ecpConfiguration
            )

        // make sure we have the passed applianceNumber in the configuration
        if (ecpConfiguration.findConfigurationByApplianceNumber(applianceNumber) == null) {
            ecpConfigurationManager.getConfigurationProfile(applianceNumber)
        }

        // Looks the configuration up again so that a profile fetched just above is used.
        nativeAppliance = EcpStateMachine.from(
            applianceNumber,
            ecpConfiguration.findConfigurationByApplianceNumber(applianceNumber),
            true
        ).nativeAppliance
        staticInfo = StaticInfo.create(nativeAppliance)
        // Each call replaces the contents of coordinators with those of the loaded appliance.
        coordinators.clear()
        staticInfo.staticCycleCoordinators.forEach { coordinator ->
            coordinators.add(EcpCycleCoordinator(coordinator, nativeAppliance))
        }

        return CycleCoordinatorRelations().also {
            it.cyclePrograms = staticInfo.programs
            // If several components are flagged as coordinators, the last one wins; if none is,
            // cycleCoordinator stays null.
            val cycleCoordinator = nativeAppliance.allComponents.findLast {
                it.isCycleCoordinator
            }

            it.cycleCoordinator = cycleCoordinator?.let {
                EcpBaseComponent.createFromNative(it, nativeAppliance)
            }

        }
    }

    inner class CycleCoordinatorRelations {
        var cycleCoordinator: EcpBaseComponent? = null

        var cyclePrograms: List<String>? = null

        var cycleComponents: List<EcpBaseComponent> = mutableListOf()

        fun triggerCycleCoordinator(cycleCoordinator: String): List<EcpBaseComponent> {
            // Each call replaces cycleComponents with fresh wrappers for the given program name.
            cycleComponents = staticInfo.getProgramComponents(cycleCoordinator).map {
                EcpBaseComponent.createFromNative(it, nativeAppliance)
            }
            return cycleComponents
        }
    }
}
