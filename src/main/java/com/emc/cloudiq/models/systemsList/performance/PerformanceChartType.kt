/*
 * Names two chart kinds, lineChart and candleChart, as enum constants.
 */
package com.emc.cloudiq.models.systemsList.performance

enum class PerformanceChartType {
    lineChart,
    candleChart
}
