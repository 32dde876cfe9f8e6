/*
 * Converts DeviceSubscription to and from a JSON object in which deviceToken is required and uid,
 * enabled and suspended are optional. fromJson gathers known keys into locals in any order, skips
 * unknown ones, and after endObject either builds the object or throws when deviceToken never
 * appeared. toJson writes all four keys in a fixed order and rejects a null subscription.
 */
package com.emc.cloudiq.models.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceSubscription?>() {
    private val options = JsonReader.Options.of("deviceToken", "uid", "enabled", "suspended")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceToken")!!
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "uid")!!
    /**
     * javaObjectType asks for a boxed Boolean, whose adapter accepts JSON null, and one instance
     * serves both enabled and suspended.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "enabled")!!

    override fun toString(): String = "GeneratedJsonAdapter(DeviceSubscription)"

    override fun fromJson(reader: JsonReader): DeviceSubscription {
        reader.beginObject()
        var deviceToken: String? = null
        var uid: String? = null
        var enabled: Boolean? = null
        var suspended: Boolean? = null
        // Only deviceToken is required, so it alone needs a seen flag, and the other fields fall
        // back to null.
        var hasDeviceToken = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceToken = stringAdapter.fromJson(reader)
                    if (deviceToken == null) {
                        throw Util.unexpectedNull("deviceToken", "deviceToken",
                            reader)
                    }
                    hasDeviceToken = true
                }
                // An absent uid becomes null here, unlike the one-argument constructor, which uses
                // an empty string.
                1 -> uid = nullableStringAdapter.fromJson(reader)
                2 -> enabled = nullableBooleanAdapter.fromJson(reader)
                3 -> suspended = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (hasDeviceToken) {
            return DeviceSubscription(
                deviceToken = deviceToken!!,
                uid = uid,
                enabled = enabled,
                suspended = suspended
            )
        } else {
            // Example: {"uid":"u1","enabled":true} has no deviceToken and fails here even though
            // other fields were read.
            throw Util.missingProperty("deviceToken", "deviceToken", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: DeviceSubscription?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value.deviceToken)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value.uid)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.name("suspended")
        nullableBooleanAdapter.toJson(writer, value.suspended)
        writer.endObject()
    }
}
