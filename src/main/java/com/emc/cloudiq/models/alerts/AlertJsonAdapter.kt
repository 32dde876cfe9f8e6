/*
 * Converts Alert to and from JSON with Moshi. The init block builds a key table and resolves a
 * String adapter and a primitive long adapter. fromJson reads keys in any order into nullable
 * locals and constructs Alert only when all five have been seen. toJson writes the same five keys
 * in declaration order.
 */
package com.emc.cloudiq.models.alerts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertJsonAdapter(moshi: Moshi) : JsonAdapter<Alert>() {
    /**
     * The index of each name, 0 to 4, is what the when in fromJson matches on, so this order and
     * those branches must change together.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val longAdapter: JsonAdapter<Long>
    override fun toString(): String {
        return "GeneratedJsonAdapter(Alert)"
    }

    /**
     * Example:
     * {"id":"a1","message":"m","rawTimestamp":1700,"severity":"s","storageSystemName":"n","extra":true}
     * yields Alert(id=a1, rawTimestamp=1700, ...), with "extra" returning -1 and being skipped.
     * Leaving out storageSystemName makes the constructor call throw missingProperty, while
     * sending it as null throws unexpectedNull during the loop. If a key repeats, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Alert {
        var id: String? = null
        var message: String? = null
        var rawTimestamp: Long? = null
        var severity: String? = null
        var storageSystemName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                // rawTimestamp stays a plain Long, with no conversion to any date or time type.
                2 -> rawTimestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rawTimestamp", "rawTimestamp", reader)
                3 -> severity = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("severity", "severity", reader)
                4 -> storageSystemName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("storageSystemName",
                        "storageSystemName", reader)
            }
        }
        reader.endObject()
        return Alert(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                rawTimestamp = rawTimestamp
                        ?: throw Util.missingProperty("rawTimestamp", "rawTimestamp", reader),
                severity = severity ?: throw Util.missingProperty("severity", "severity", reader),
                storageSystemName = storageSystemName
                        ?: throw Util.missingProperty("storageSystemName", "storageSystemName", reader)
        )
    }

    /**
     * A null Alert is rejected; callers that must write one need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: Alert?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("rawTimestamp")
        longAdapter.toJson(writer, value.rawTimestamp)
        writer.name("severity")
        stringAdapter.toJson(writer, value.severity)
        writer.name("storageSystemName")
        stringAdapter.toJson(writer, value.storageSystemName)
        writer.endObject()
    }

    init {
        options = JsonReader.Options.of("id",
                "message",
                "rawTimestamp",
                "severity",
                "storageSystemName")
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "id")
        // The primitive long type is requested because the field is a non-null Long.
        longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet, "rawTimestamp")
    }
}
