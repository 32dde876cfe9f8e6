/*
 * Holds the single required entry count read from a JSON count response.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SanSystemCount(val entryCount: Int)
