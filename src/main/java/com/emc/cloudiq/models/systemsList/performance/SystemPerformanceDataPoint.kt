/*
 * Holds one performance sample: a timestamp and an optional measured value.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemPerformanceDataPoint(val ts: Float, val value: Float?)
