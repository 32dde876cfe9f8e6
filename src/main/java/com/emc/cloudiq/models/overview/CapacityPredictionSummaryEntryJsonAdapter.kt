/*
 * Reads and writes CapacityPredictionSummaryEntry as JSON through Moshi. A single string adapter
 * serves both objectType and title. A list adapter is built from a parameterized
 * List<CapacityPredictionCount> type, so each element goes through Moshi's adapter for that
 * element type. All three fields are required: fromJson rejects an explicit null as soon as it is
 * read and an absent key after the object closes.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CapacityPredictionSummaryEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CapacityPredictionSummaryEntry>() {

    /**
     * Indexes 0 to 2 here must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("objectType", "title", "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objectType")

    /**
     * The parameterized type keeps the element type, which List::class.java alone would lose to
     * erasure.
     */
    private val listOfCapacityPredictionCountAdapter:
            JsonAdapter<List<CapacityPredictionCount>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CapacityPredictionCount::class.java),
            emptySet(), "content")

    override fun fromJson(reader: JsonReader): CapacityPredictionSummaryEntry {
        var objectType: String? = null
        var title: String? = null
        // A repeated key overwrites the earlier value, and an empty JSON array is accepted as an
        // empty list.
        var content: List<CapacityPredictionCount>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> objectType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectType",
                    "objectType", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                2 -> content = listOfCapacityPredictionCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content", "content", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in written order, so an object holding only title reports objectType as missing.
        return CapacityPredictionSummaryEntry(
            objectType = objectType ?: throw Util.missingProperty("objectType", "objectType", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CapacityPredictionSummaryEntry?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objectType")
        stringAdapter.toJson(writer, value.objectType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        listOfCapacityPredictionCountAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type when printed.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(")
        append("CapacityPredictionSummaryEntry")
        append(')')
    }
}
