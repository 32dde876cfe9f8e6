package com.emc.cloudiq.models.systemsList.performance

import i.c.a.a.e.j_2

/**
 * Every property is mutable and defaults to empty, so a no-argument constructor exists.
 */
data class SystemPerformanceDetailsLineChartData(
        var actualData: List<List<j_2>> = emptyList(),
        var seasonality: List<j_2> = emptyList(),
        var anomalies: List<List<j_2>> = emptyList(),
        var impacts: List<List<j_2>> = emptyList(),
)
