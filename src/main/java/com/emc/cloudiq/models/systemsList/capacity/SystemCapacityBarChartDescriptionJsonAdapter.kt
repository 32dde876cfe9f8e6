/*
 * Converts SystemCapacityBarChartDescription to and from a JSON object with a single "description"
 * key. The string itself is read and written by a nullable String adapter taken from the Moshi
 * instance passed to the constructor. Reading walks every key in the object, keeps the one it
 * knows and discards the rest, then builds the description from whatever was found.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SystemCapacityBarChartDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<SystemCapacityBarChartDescription>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toJson(writer: JsonWriter, value: SystemCapacityBarChartDescription?) {
        // A null object cannot be written here, so callers that need null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SystemCapacityBarChartDescription? {
        reader.beginObject()
        var description: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, here 0 for "description", or -1 for
            // any other name.
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves description null, so reading {} yields a description whose text is
        // null.
        return SystemCapacityBarChartDescription(description)
    }

    override fun toString(): String =
            StringBuilder(55).apply { append("GeneratedJsonAdapter("); append("SystemCapacityBarChartDescription"); append(')') }.toString()
}
