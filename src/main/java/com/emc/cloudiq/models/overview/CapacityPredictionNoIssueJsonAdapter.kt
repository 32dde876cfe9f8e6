/*
 * Reads and writes a CapacityPredictionNoIssue as a JSON object with a single string under "type".
 * fromJson skips every other key and rejects a null or absent type, so {"type":"x","extra":1}
 * decodes to CapacityPredictionNoIssue("x") while {} throws.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for the CapacityPredictionNoIssue class.
 */
class CapacityPredictionNoIssueJsonAdapter(moshi: Moshi) : JsonAdapter<CapacityPredictionNoIssue>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): CapacityPredictionNoIssue {
        reader.beginObject()

        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If type repeats, the last value read is kept.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return CapacityPredictionNoIssue(type)
    }

    override fun toJson(writer: JsonWriter, issue: CapacityPredictionNoIssue?) {
        if (issue == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only the type key is written, so any extra keys dropped while reading are lost on a
        // round trip.
        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, issue.type)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CapacityPredictionNoIssue)"
}
