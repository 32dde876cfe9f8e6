/*
 * Reads and writes SanSystemCount as a JSON object with one required integer field, entryCount.
 * fromJson matches each name against the prepared options, keeps the last entryCount seen and
 * skips any other name with its value. toJson always writes exactly that one field.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SanSystemCountJsonAdapter(moshi: Moshi) : JsonAdapter<SanSystemCount>() {
    /**
     * selectName returns 0 for entryCount and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entryCount")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "entryCount")

    override fun fromJson(reader: JsonReader): SanSystemCount {
        var entryCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for entryCount fails here at once.
                0 -> entryCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entryCount",
                    "entryCount", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without entryCount, such as {}, fails here instead of defaulting to zero.
        return SanSystemCount(entryCount ?: throw Util.missingProperty("entryCount", "entryCount", reader))
    }

    override fun toJson(writer: JsonWriter, value: SanSystemCount?) {
        if (value == null)
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("entryCount")
        this.intAdapter.toJson(writer, value.entryCount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SanSystemCount)"
    }
}
