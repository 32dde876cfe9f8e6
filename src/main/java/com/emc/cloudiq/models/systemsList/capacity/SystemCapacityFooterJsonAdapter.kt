/*
 * Reads and writes a SystemCapacityFooter as a JSON object holding a single string under the key
 * "value". Parsing stores that key in a local and skips any other keys. It builds the footer only
 * after the object is closed, so a missing key fails at that point. Writing throws on a null
 * footer and otherwise emits exactly the one key.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemCapacityFooterJsonAdapter internal constructor(moshi: Moshi) :
    JsonAdapter<SystemCapacityFooter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString() = "GeneratedJsonAdapter(SystemCapacityFooter)"

    override fun fromJson(reader: JsonReader): SystemCapacityFooter {
        reader.beginObject()
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once rather than being treated as absent; if the
                    // key repeats, the last value read wins.
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SystemCapacityFooter(
            value = value ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, footer: SystemCapacityFooter?) {
        if (footer == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, footer.value)
        writer.endObject()
    }
}
