package com.emc.cloudiq.models.common.components

import com.squareup.moshi.JsonClass

/**
 * A labelled text value; value may be null.
 */
@JsonClass(generateAdapter = true)
data class TextProperty(
    val name: String,
    val value: String?
)
