/*
 * Holds one health issue's category, impact, state, description, resolution and timestamp, plus a
 * mutable isExpanded flag that defaults to false.
 */
package com.emc.cloudiq.models.systemsList.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthIssue(val category: String,
                  val impact: Int,
                  val healthState: String,
                  val description: String,
                  val resolution: String,
                  val timestamp: Long,
                  var isExpanded: Boolean = false)
