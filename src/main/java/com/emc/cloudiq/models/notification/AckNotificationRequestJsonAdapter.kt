/*
 * Converts AckNotificationRequest to and from JSON, where notificationId is a required, non-null
 * string. Reading tracks whether the key was seen separately from its value, so a missing key and
 * an explicit null fail with different Moshi errors, while writing emits the single key.
 */
package com.emc.cloudiq.models.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AckNotificationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AckNotificationRequest?>() {
    private val options = JsonReader.Options.of("notificationId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "notificationId")!!

    override fun toString(): String = "GeneratedJsonAdapter(AckNotificationRequest)"

    override fun fromJson(reader: JsonReader): AckNotificationRequest {
        reader.beginObject()
        var notificationId: String? = null
        // Tells an absent key apart from a present one; it only becomes true after a non-null
        // string was read.
        var hasNotificationId = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notificationId = stringAdapter.fromJson(reader)
                    if (notificationId == null) {
                        // Example: {"notificationId": null} fails here, before the rest of the
                        // object is read.
                        throw Util.unexpectedNull("notificationId",
                            "notificationId", reader)
                    }
                    hasNotificationId = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (hasNotificationId) {
            return AckNotificationRequest(
                notificationId = notificationId!!
            )
        } else {
            // Example: {} or {"other": 1} reach this branch, since unknown keys are skipped and
            // the flag stays false.
            throw Util.missingProperty("notificationId", "notificationId", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: AckNotificationRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notificationId")
        stringAdapter.toJson(writer, value.notificationId)
        writer.endObject()
    }
}
