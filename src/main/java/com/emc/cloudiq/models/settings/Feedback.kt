/*
 * Data carried as a Moshi JSON object, with currentURL defaulting to the settings feedback path.
 */
package com.emc.cloudiq.models.settings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feedback(
            val currentURL: String = "/mobile/settings/feedback",
            val canContact : Boolean, 
    val feedback: String
)
