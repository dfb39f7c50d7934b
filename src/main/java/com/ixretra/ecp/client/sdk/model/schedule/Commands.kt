/*
 * Holds one module, property and value entry that Command serializes into its commandsList JSON
 * array.
 */
package com.ixretra.ecp.client.sdk.model.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Commands (
    @Expose
    @SerializedName (value = "module")
    var module: String? = null,

    @Expose
    @SerializedName(value = "property")
    var property: String? = null,

    @Expose
    @SerializedName(value = "value")
    var value: Any? = null
)
