package com.emc.cloudiq.models.common.components

import com.squareup.moshi.JsonClass

/**
 * A labelled value whose kind type names: a Boolean for BOOLEAN, a String for STRING.
 */
@JsonClass(generateAdapter = true)
data class TypedProperty(
    val name: String,
    val value: Any?,
    val type: Type
) {
    enum class Type {
        BOOLEAN,
        STRING
    }
}
