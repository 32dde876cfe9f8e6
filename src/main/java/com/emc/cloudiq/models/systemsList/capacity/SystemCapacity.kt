/*
 * Holds one system's capacity view, which always has a summary and a donut chart and optionally
 * has properties, snapshot and pools data. Moshi adapter generation is requested for it.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.emc.cloudiq.models.common.components.SystemPropertiesModel
import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemCapacity(
        val systemSummary: SystemSummaryModel,
        val capacityDonutChart: SystemCapacityDonutChartModel,
        val systemProperties: SystemPropertiesModel?,
        val snapshot: SystemCapacitySnapshotModel?,
        val pools: SystemCapacityPoolsModel?
) {
    /**
     * Builds the minimal form, with properties, snapshot and pools all set to null.
     */
    constructor(summary: SystemSummaryModel, donutChart: SystemCapacityDonutChartModel) :
            this(summary, donutChart, null, null, null)
}
