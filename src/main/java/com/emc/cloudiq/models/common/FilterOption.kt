/*
 * A filter option labelled by a resource id or by literal text. Each secondary constructor sets
 * exactly one of these and leaves the other null.
 */
package com.emc.cloudiq.models.common

data class FilterOption(
  val raw: String,
  val textResId: Int?,
  val text: String?,
  var isActive: Boolean
) {
  constructor(raw: String, textResId: Int, isActive: Boolean) : this(
      raw, textResId, null, isActive
  )

  constructor(raw: String, text: String, isActive: Boolean) : this(
      raw, null, text, isActive
  )
}
