/*
 * Maps PerformanceImpactNoIssue to and from a JSON object whose only known key is type. fromJson
 * skips any other keys and throws when type is null or absent. toJson writes just that one key.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PerformanceImpactNoIssueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerformanceImpactNoIssue>() {
    /**
     * With a single option, selectName yields 0 for type and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): PerformanceImpactNoIssue {
        // Stays null until a type key is read. A second type key replaces the first.
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PerformanceImpactNoIssue(
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Output is always {"type":...}. A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PerformanceImpactNoIssue?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PerformanceImpactNoIssue)"
}
