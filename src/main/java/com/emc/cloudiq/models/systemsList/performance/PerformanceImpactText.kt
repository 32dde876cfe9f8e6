/*
 * A single required text value, usable as a PerformanceDetailsItem content entry.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceImpactText(val value: String) : PerformanceDetailsItem()
