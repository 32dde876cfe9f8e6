/*
 * Holds the terms-of-use link as a required JSON string.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TermsOfUse(
    val link: String
)
