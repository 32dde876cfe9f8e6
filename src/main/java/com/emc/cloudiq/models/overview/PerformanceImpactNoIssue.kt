/*
 * OverviewPerformanceImpact subtype carrying only a type string.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceImpactNoIssue(val type: String) : OverviewPerformanceImpact()
