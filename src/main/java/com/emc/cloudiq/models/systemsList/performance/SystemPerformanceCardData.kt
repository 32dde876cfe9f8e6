/*
 * Performance card body that is both a Moshi model and a MobileMarkupModel. It holds an ordering
 * value, a main metric with an optional chart and a list of secondary metrics, and it renders
 * itself by adding a PerformanceCardView.
 */
package com.emc.cloudiq.models.systemsList.performance

import android.view.ViewGroup
import app.performance.view.PerformanceCardView
import com.emc.cloudiq.models.common.components.MobileMarkupModel
import com.emc.cloudiq.models.common.components.TextProperty
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemPerformanceCardData(
    override val order: Int,
    val mainMetric: TextProperty,
    val mainMetricChart: SystemPerformanceCardChart?,
    val otherMetrics: List<MetricProperty>
) : MobileMarkupModel {

    override fun addView(parent: ViewGroup) {
        // Each call builds a new view from the parent's context, so calling it twice adds two
        // cards.
        parent.addView(PerformanceCardView(parent.context, this))
    }

    override fun toString(): String {
        return buildString {
            append("SystemPerformanceCardData(order=")
            append(order)
            append(", mainMetric=")
            append(mainMetric)
            append(", mainMetricChart=")
            append(mainMetricChart)
            append(", otherMetrics=")
            append(otherMetrics)
            append(")")
        }
    }
}
