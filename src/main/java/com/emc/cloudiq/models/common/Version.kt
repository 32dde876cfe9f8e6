package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonClass

/**
 * A model for version meta-data.
 *
 * @property androidAPI the Android API version
 */
@JsonClass(generateAdapter = true)
data class Version(val androidAPI: String)
