/*
 * Models a health-score summary of per-state counts and totals; a missing "entries" key in JSON
 * yields an empty list.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.LocalizedObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthScoreSummary(
  val entryCount: Int,
  val entries: List<Entry> = emptyList(),
  val totalSystemsCount: Int
) {
  @JsonClass(generateAdapter = true)
  data class Entry(
      val state: LocalizedObject<String>,
      val count: Int
  )
}
