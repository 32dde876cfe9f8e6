package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonClass

/**
 * User Preference object with key value pairs
 * @property key key in key value pair
 * @property value value in key value pair
 *
 */
@JsonClass(generateAdapter = true)
data class UserPreference(
                val key: String,
                val value: Value
) {
    /**
     * Class for reading the value of a User Preference key value pair
     * @property persistedValue value in key value pair
     */
    @JsonClass(generateAdapter = true)
    class Value(
            val persistedValue: Any?
    )
}
