/*
 * Wraps one static cycle coordinator together with its appliance and converts native components
 * into EcpBaseComponent objects on every call. getCycleComponents groups a program's components
 * under its container components by matching parent interfaces against "namespace.name" keys.
 */
package com.ixretra.ecp.client.sdk.util

import com.ixretra.ecp.client.sdk.cpp.statemachine.Appliance
import com.ixretra.ecp.client.sdk.cpp.statemachine.StaticCycleCoordinator
import com.ixretra.ecp.client.sdk.exception.EcpComponentException
import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent

class EcpCycleCoordinator (
    private val nativeCoordinator: StaticCycleCoordinator,
    private val appliance: Appliance
) {

    /**
     * Builds a new wrapper on each call, so callers do not share state across calls.
     */
    fun getCycle() = EcpBaseComponent.createFromNative(
        nativeCoordinator.cycleCoordinator,
        appliance
    )

    fun getCycleNames(): List<String> {
        return getCycle().steps.map { step ->
            step.value
        }
    }

    @Throws(EcpComponentException::class)
    fun getCycleComponents(cycleValue: String): List<EcpBaseComponent> {
        val components = nativeCoordinator.getProgramComponents(cycleValue).map {
            EcpBaseComponent.createFromNative(it, appliance)
        }
        val containers = components.filter { it.isContainer }

        val componentsList = components.filter {
            !it.isContainer
        }.toMutableList()

        // For example, if container x.A exists and component B lists "x.A" in parentInterfaces, B
        // joins A's subcomponents (unless a same-named entry is already there) and leaves the
        // top-level list. A component matching several containers attaches only to the first one.
        containers.forEach { component ->
            val alreadKnown = mutableListOf<EcpBaseComponent>()
            componentsList.forEach { ecpBaseComponent ->
                if (ecpBaseComponent.parentInterfaces.contains("${component.namespace}.${component.name}")) {
                    if (!component.subcomponents.map {
                            "${it.namespace}.${it.name}"
                        }.contains("${ecpBaseComponent.namespace}.${ecpBaseComponent.name}")) {
                        component.subcomponents.add(ecpBaseComponent)
                    }
                    // this component was added already we can ignore it in future
                    alreadKnown.add(ecpBaseComponent)
                }
            }
            // Removal happens after the inner loop because removing while iterating componentsList
            // would throw.
            componentsList.removeAll(alreadKnown)
        }
        // The result puts containers first, then the components that no container claimed.
        val result = mutableListOf<EcpBaseComponent>()
        result.addAll(containers)
        result.addAll(componentsList)
        return result
    }
}
