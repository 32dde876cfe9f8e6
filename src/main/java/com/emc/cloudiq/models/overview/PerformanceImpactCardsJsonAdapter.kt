/*
 * Converts PerformanceImpactCards to and from a JSON object with the keys entries and
 * totalMatchingObjects. The constructor gets a list adapter and an Int adapter from Moshi once.
 * fromJson reads the keys in any order into nullable locals, hands each value to those adapters,
 * and then builds the model. toJson writes both keys through the same adapters.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PerformanceImpactCardsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerformanceImpactCards>() {
    /**
     * The position in this list is the index that selectName returns: 0 is entries and 1 is
     * totalMatchingObjects, matching the when branches in fromJson. Reordering the list would swap
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entries",
            "totalMatchingObjects")

    private val listOfPerformanceImpactEntryAdapter:
            JsonAdapter<List<PerformanceImpactEntry>> =
            moshi.adapter<List<PerformanceImpactEntry>>(Types.newParameterizedType(List::class.java,
            PerformanceImpactEntry::class.java), emptySet(), "entries")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "totalMatchingObjects")

    override fun fromJson(reader: JsonReader): PerformanceImpactCards {
        var entries: List<PerformanceImpactEntry>? = null
        var totalMatchingObjects: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a key not in options. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> entries = listOfPerformanceImpactEntryAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("entries", "entries", reader)
                // An explicit JSON null throws through unexpectedNull. A fractional or
                // out-of-range number fails inside the Int adapter.
                1 -> totalMatchingObjects = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalMatchingObjects", "totalMatchingObjects",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object leaves its local null, so missingProperty throws. For
        // example, {"entries":[]} fails on totalMatchingObjects, while an empty list is accepted.
        return PerformanceImpactCards(
                entries = entries ?: throw Util.missingProperty("entries", "entries", reader),
                totalMatchingObjects = totalMatchingObjects ?:
                        throw Util.missingProperty("totalMatchingObjects", "totalMatchingObjects",
                        reader)
        )
    }

    /**
     * Writes entries first and then totalMatchingObjects, whatever the input order was. A null
     * value throws unless this adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PerformanceImpactCards?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("entries")
        listOfPerformanceImpactEntryAdapter.toJson(writer, value.entries)

        writer.name("totalMatchingObjects")
        intAdapter.toJson(writer, value.totalMatchingObjects)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PerformanceImpactCards)"
}
