/*
 * Pairs a label with an impact number and a health state, and asks Moshi to build a JSON adapter
 * for it.
 */
package com.emc.cloudiq.models.systemsList.health

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImpactCategory(val label: String,
                     val impact: Int,
                     val healthState: String) {
}
