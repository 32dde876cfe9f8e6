/*
 * Holds one performance chart's series: timestamps, value, actual, upper and lower lists,
 * anomalies and impacts. The type defaults to lineChart, and the chart can render itself into a
 * parent view.
 */
package com.emc.cloudiq.models.systemsList.performance

import android.view.ViewGroup
import app.performance.view.SystemPerformanceView
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemPerformanceChart(
        var type: PerformanceChartType? = PerformanceChartType.lineChart,
        val properties: SystemPerformanceChartProperties,
        val time: List<Long>?,
        val value: List<Float>?,
        val actual: List<Float>?,
        val upper: List<Float>?,
        val lower: List<Float>?,
        val anomalies: List<SystemPerformanceChartAnomaly>?,
        var impacts: List<PerformanceImpact>?)
    : PerformanceDetailsItem() {

    /**
     * Builds the view from the parent's context and this chart, then appends it after the parent's
     * existing children.
     */
    fun addView(parent: ViewGroup) {
        parent.addView(SystemPerformanceView(parent.context, this))
    }
}
