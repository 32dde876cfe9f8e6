/*
 * One chart value: raw defaults to 0, value and text may be null, and color is required.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemCapacityChartValueItemModel(
        val raw: Long = 0L,
        val value: String?,
        val text: String?,
        val color: String
)
