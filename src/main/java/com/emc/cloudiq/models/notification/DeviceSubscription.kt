/*
 * Holds a device token plus an optional uid and flags.
 */
package com.emc.cloudiq.models.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceSubscription(
    val deviceToken: String,
    val uid: String?,
    var enabled: Boolean?,
    var suspended: Boolean?) {

    /**
     * Leaves uid empty rather than null, and both flags null.
     */
    constructor(deviceToken: String) : this(deviceToken, "", null, null)
}
