/*
 * Converts PerformanceSummaryEntry to and from a JSON object whose only recognized key is content,
 * an array that a Moshi list adapter maps to PerformanceSummaryImpacts elements. Reading accepts
 * unknown keys in any position, but the entry is built only after the object ends and fails if
 * content was absent or null. Writing emits exactly one content key and refuses a null entry.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PerformanceSummaryEntryJsonAdapter(moshi: Moshi) : JsonAdapter<PerformanceSummaryEntry>() {
    /**
     * A single name, so selectName yields only 0 or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    private val listOfPerformanceSummaryImpactsAdapter: JsonAdapter<List<PerformanceSummaryImpacts>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PerformanceSummaryImpacts::class.java), emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(PerformanceSummaryEntry)"

    @Suppress("DuplicatedCode", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PerformanceSummaryEntry {
        var content: List<PerformanceSummaryImpacts>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values, so {"x":1,"content":[]} gives an
            // entry with an empty content list; a repeated content key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    content = listOfPerformanceSummaryImpactsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                }
            }
        }
        reader.endObject()
        return PerformanceSummaryEntry(
                content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    @Suppress("DuplicatedCode", "UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, performanceSummaryEntry: PerformanceSummaryEntry?) {
        if (performanceSummaryEntry == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfPerformanceSummaryImpactsAdapter.toJson(writer, performanceSummaryEntry.content)
        writer.endObject()
    }
}
