/*
 * Converts between a JSON object and Notification. fromJson matches the five names against the
 * options table, clears one mask bit per field it reads, and passes the values and the mask to a
 * cached constructor that supplies defaults for fields whose bits are still set. toJson writes all
 * five properties in a fixed order through the same shared string and long adapters.
 */
package com.emc.cloudiq.models.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Notification].
 */
class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
    /**
     * selectName returns indices 0 to 4 in this order, so the when branches in fromJson must stay
     * aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "message", "timestamp", "systemId")

    /**
     * Shared by id, title, message and systemId in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),"id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "timestamp")

    /**
     * Set by the first fromJson and then reused; concurrent first calls may each perform the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Notification>? = null

    override fun toString() = "GeneratedJsonAdapter(Notification)"

    override fun fromJson(reader: JsonReader): Notification {
        // Each property read clears its bit; properties whose bit stays set take the constructor's default
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var message: String? = null
        // A missing timestamp passes 0L, but its bit 8 stays set, so the constructor applies the
        // declared default instead.
        var timestamp: Long = 0L
        var systemId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than treated as absent; only a
                    // missing name leaves the bit set.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)

                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    timestamp = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)

                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    systemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemId", "systemId", reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The five property types are followed by the int mask and the marker type, which selects
        // the constructor that honours the mask; a mismatch throws NoSuchMethodException here.
        val localConstructor: Constructor<Notification> = this.constructorRef ?: Notification::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Long.TYPE,
                String::class.java,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        // Example: an object with only id and title clears bits 1 and 2, so mask0 is -4 and
        // message, timestamp and systemId take their defaults.
        return localConstructor.newInstance(id,
                title,
                message,
                timestamp,
                systemId,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: Notification?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("systemId")
        stringAdapter.toJson(writer, value.systemId)
        writer.endObject()
    }
}
