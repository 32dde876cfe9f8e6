package com.emc.cloudiq.models.systemsList.performance

import i.e.a.JsonClass

/**
 * ts must be present and non-null; value may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class SystemPerformanceDataPoint(val ts: Float, val value: Float?)
