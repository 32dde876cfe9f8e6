/*
 * Models one capacity card as a Moshi-serializable data class holding identity, health state and
 * size or percentage figures, each figure wrapped in LocalizedObject. Its own equals and hashCode
 * look only at the raw part of those wrappers, so cards compare by their underlying values rather
 * than by every property.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.emc.cloudiq.models.common.LocalizedObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityCard(
    val id: String,
    val name: String,
    val model: String?,
    val displayIdentifier: String?,
    val healthScore: Int?,
    val healthState: LocalizedObject<String>,
    val isHealthUncertain: Boolean?,
    val usedSize: LocalizedObject<Long?>,
    val usedPercent: LocalizedObject<Float?>,
    val freeSize: LocalizedObject<Long?>,
    val freePercent: LocalizedObject<Float?>,
    val logicalSize: LocalizedObject<Long>?,
    val configuredSize: LocalizedObject<Long>,
) {
    // Compares raw values only; name, model, displayIdentifier and the percentages are ignored.
    override fun equals(other: Any?): Boolean {
        if (other is CapacityCard) {
            // Example: two cards with the same id, health and raw sizes but different names or
            // usedPercent values compare equal.
            if (id == other.id && healthScore == other.healthScore &&
                healthState.raw == other.healthState.raw &&
                isHealthUncertain == other.isHealthUncertain &&
                usedSize.raw == other.usedSize.raw &&
                freeSize.raw == other.freeSize.raw &&
                logicalSize?.raw == other.logicalSize?.raw &&
                configuredSize.raw == other.configuredSize.raw
            ) {
                return true
            }
        }
        // Null, any other type, or any mismatch in the checked values falls through to false.
        return false
    }

    // Hashes the same values that equals compares, so equal cards hash alike.
    override fun hashCode(): Int = listOf(id, healthScore, healthState.raw, isHealthUncertain, usedSize.raw,
        freeSize.raw, logicalSize?.raw, configuredSize.raw).hashCode()
}
