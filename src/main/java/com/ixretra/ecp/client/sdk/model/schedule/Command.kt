/*
 * Flattens components into module, property and value triples held as a Gson JSON tree, and keeps
 * the original components too.
 */
package com.ixretra.ecp.client.sdk.model.schedule

import com.ixretra.ecp.client.sdk.model.profile.EcpBaseComponent
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Command(components: List<EcpBaseComponent>) {
    @Expose
    @SerializedName(value = "version")
    var version: Long? = null
    @Expose
    @SerializedName(value = "commandsList")
    var rawCommandsList: JsonElement? = null
    var userCommandsList: List<EcpBaseComponent>

    init {
        val commandsList: MutableList<Commands> = ArrayList()
        //Convert to required format
        for (component in components) {
            // Only the last path segment is kept, so "a/b/oven" gives "oven"; a path without a
            // slash stays whole.
            val moduleName = component.modulePath.split("/").last()
            val commands = Commands(moduleName, component.name, component.value.value)
            commandsList.add(commands)
        }
        // Filled only here, so it reflects the components as passed to the constructor.
        rawCommandsList = Gson().toJsonTree(commandsList)
        userCommandsList = components
    }
}
