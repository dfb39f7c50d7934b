package com.ixretra.ecp.client.sdk.model.features

import com.google.gson.annotations.SerializedName

/**
 * Define status information related to a feature state
 * @param source source of the state information
 * @param state information about the state of the feature
 */
class FeatureStateInfo (
        @field:SerializedName(value = "source")
        var source: String? = null,

        @field:SerializedName(value = "state")
        var state: String? = null
) {}
