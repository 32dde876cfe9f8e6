/*
 * Models a counted list of systems whose entries default to empty when absent; each system
 * requires only a name.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemResponse(val entryCount: Int, val entries: List<System> = emptyList()) {
    @JsonClass(generateAdapter = true)
    data class System(
        val name: String,
        val model: String?,
        val healthScore: Int?,
        val healthState: LocalizedObject<String>?,
        val isHealthUncertain: Boolean?
    )
}
