/*
 * Model for a JSON object whose single required string field is named android.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppStoreUrl(
  val android: String
)
