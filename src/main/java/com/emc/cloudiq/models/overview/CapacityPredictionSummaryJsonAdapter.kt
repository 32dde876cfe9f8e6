/*
 * Converts CapacityPredictionSummary to and from a JSON object with the keys entries and
 * totalMatchingObjects, handing each value to an adapter taken from the Moshi instance at
 * construction. Reading collects both values into nullable locals while walking the keys, then
 * builds the summary only after the whole object is read; writing emits both keys in a fixed
 * order.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CapacityPredictionSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<CapacityPredictionSummary>() {
    /**
     * Positions here are the indexes selectName returns, so entries maps to 0 and
     * totalMatchingObjects to 1; reordering these names requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entries", "totalMatchingObjects")

    private val listOfCapacityPredictionSummaryEntryAdapter = moshi.adapter<List<CapacityPredictionSummaryEntry>>(
            Types.newParameterizedType(List::class.java, CapacityPredictionSummaryEntry::class.java), emptySet(), "entries")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "totalMatchingObjects")

    override fun fromJson(reader: JsonReader): CapacityPredictionSummary {
        reader.beginObject()
        var entries: List<CapacityPredictionSummaryEntry>? = null
        var totalMatchingObjects: Int? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an explicit JSON null throws at once,
            // while an absent key throws only after the whole object is read.
            when (reader.selectName(options)) {
                0 -> entries = listOfCapacityPredictionSummaryEntryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entries", "entries", reader)
                1 -> totalMatchingObjects = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalMatchingObjects", "totalMatchingObjects", reader)
                else -> {
                    // selectName leaves an unmatched name unconsumed and returns -1, so the name
                    // must be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CapacityPredictionSummary(
                entries = entries ?: throw Util.missingProperty("entries", "entries", reader),
                totalMatchingObjects = totalMatchingObjects ?: throw Util.missingProperty("totalMatchingObjects", "totalMatchingObjects", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CapacityPredictionSummary?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entries")
        listOfCapacityPredictionSummaryEntryAdapter.toJson(writer, value.entries)
        writer.name("totalMatchingObjects")
        intAdapter.toJson(writer, value.totalMatchingObjects)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CapacityPredictionSummary)"
}
