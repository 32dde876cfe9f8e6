package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonClass

/**
 * Capacity footer model.
 *
 * @property value footer text.
 */
@JsonClass(generateAdapter = true)
data class SystemCapacityFooter(
    val value: String
) : CapacityItem()
