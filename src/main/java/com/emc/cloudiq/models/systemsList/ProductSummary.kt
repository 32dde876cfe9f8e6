/*
 * Product types with a total system count, also offered ordered by type text.
 */
package com.emc.cloudiq.models.systemsList

import com.emc.cloudiq.models.common.LocalizedObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductSummary(
    val types: List<LocalizedObject<String>>,
    val totalSystemCount: Int,
) {
    val sortedTypes: List<LocalizedObject<String>>
        get() = types.sortedBy { it.text }
}
