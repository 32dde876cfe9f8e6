/*
 * A filter choice with a raw value, a display name and a mutable selected flag.
 */
package com.emc.cloudiq.models.common

data class Filter(
  val raw: String,
  val name: String,
  var selected: Boolean
)
