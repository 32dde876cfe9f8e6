/*
 * Holds a total system count and per-status counts, each entry pairing a connectivity status
 * string with a count.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectivitySummary(
        val entries: List<Entry> = emptyList(),
        val totalSystemCount: Int
) {
    @JsonClass(generateAdapter = true)
    data class Entry(
            val connectivityStatus: String,
            val count: Int
    )
}
