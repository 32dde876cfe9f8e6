/*
 * Models a bar chart as a CapacityItem with required left and right value items and an optional
 * top description.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemCapacityBarChart(
        val leftItem: SystemCapacityChartValueItemModel,
        val rightItem: SystemCapacityChartValueItemModel,
        val topItem: SystemCapacityBarChartDescription?
) : CapacityItem()
