/*
 * Pairs two required Long values, from and to, and maps them to JSON through Moshi.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceImpact(
    val from: Long,
    val to: Long
)
