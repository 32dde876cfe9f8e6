/*
 * Wraps one nullable description string, used as a bar chart's topItem.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemCapacityBarChartDescription(
        val description: String?
)
