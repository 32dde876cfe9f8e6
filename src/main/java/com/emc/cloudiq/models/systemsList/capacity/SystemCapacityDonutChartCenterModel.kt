package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonClass

/**
 * Capacity Donut Chart center model for [SystemCapacityDonutChartModel].
 * @param topLabel upper label of the chart center
 * @param bottomLabel lower label of the chart center
 */
@JsonClass(generateAdapter = true)
data class SystemCapacityDonutChartCenterModel(
    val topLabel: String,
    val bottomLabel: String
)
