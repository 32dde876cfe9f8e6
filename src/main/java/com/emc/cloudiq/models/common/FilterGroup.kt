/*
 * A titled set of filter options for one field, chosen by checkbox or radio.
 */
package com.emc.cloudiq.models.common

data class FilterGroup(
  val titleResId: Int,
  val field: String,
  val options: List<FilterOption>,
  val type: FilterType
) {
  enum class FilterType { CHECKBOX, RADIO }
}
