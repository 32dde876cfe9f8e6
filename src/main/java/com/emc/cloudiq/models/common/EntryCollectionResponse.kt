/*
 * Generic JSON envelope holding an entry count and a list of entries, both defaulting when absent.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class EntryCollectionResponse<out T>(
  open val entryCount: Int = 0,
  open val entries: List<T> = emptyList()
)
