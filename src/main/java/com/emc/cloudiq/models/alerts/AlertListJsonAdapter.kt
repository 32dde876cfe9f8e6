/*
 * Converts AlertList to and from JSON with Moshi. Each element of entries is handled by whatever
 * Alert adapter Moshi resolves for the list's element type. fromJson requires both keys and skips
 * unknown ones. toJson writes entryCount and then entries.
 */
package com.emc.cloudiq.models.alerts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class AlertListJsonAdapter(moshi: Moshi) : JsonAdapter<AlertList>() {
    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    private val mutableListOfNullableAlertAdapter: JsonAdapter<List<Alert>>
    override fun toString(): String {
        return "GeneratedJsonAdapter(AlertList)"
    }

    /**
     * entryCount is taken as sent and never compared with entries.size. For example,
     * {"entryCount":5,"entries":[a,b]} yields a two-element list with count 5. An empty entries
     * array is accepted and gives an empty list, but a null one throws.
     */
    override fun fromJson(reader: JsonReader): AlertList {
        var entryCount: Int? = null
        var entries: List<Alert>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> entryCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entryCount", "entryCount", reader)
                1 -> entries = mutableListOfNullableAlertAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entries", "entries", reader)
            }
        }
        reader.endObject()
        return AlertList(
                entryCount = entryCount ?: throw Util.missingProperty("entryCount", "entryCount", reader),
                entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
        )
    }

    /**
     * Writes entries through the list adapter, which serialises each Alert in order.
     */
    override fun toJson(writer: JsonWriter, value: AlertList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entryCount")
        intAdapter.toJson(writer, value.entryCount)
        writer.name("entries")
        mutableListOfNullableAlertAdapter.toJson(writer, value.entries)
        writer.endObject()
    }

    init {
        options = JsonReader.Options.of("entryCount",
                "entries")
        val emptySet = emptySet<Annotation>()
        // The primitive int type matches the non-null Int field.
        intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet, "entryCount")
        // List<Alert> as a parameterized type
        mutableListOfNullableAlertAdapter = moshi.adapter<List<Alert>>(Types.newParameterizedType(MutableList::class.java, Alert::class.java), emptySet, "entries")
    }
}
