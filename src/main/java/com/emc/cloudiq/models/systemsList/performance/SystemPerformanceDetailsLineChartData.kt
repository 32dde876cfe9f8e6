/*
 * Holds chart entries: grouped actual-data series, one seasonality series, and grouped anomaly and
 * impact series, all empty by default.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.github.mikephil.charting.data.Entry

data class SystemPerformanceDetailsLineChartData(
        var actualData: List<List<Entry>> = emptyList(),
        var seasonality: List<Entry> = emptyList(),
        var anomalies: List<List<Entry>> = emptyList(),
        var impacts: List<List<Entry>> = emptyList(),
)
