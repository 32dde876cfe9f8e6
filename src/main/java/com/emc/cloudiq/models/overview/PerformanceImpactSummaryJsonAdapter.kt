/*
 * Reads and writes PerformanceImpactSummary as a JSON object with the keys entries and
 * totalMatchingObjects, each value handed to a Moshi adapter built once in the constructor.
 * fromJson takes the keys in any order and builds the result only after endObject, so both keys
 * must appear with non-null values; toJson writes both keys in a fixed order.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PerformanceImpactSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<PerformanceImpactSummary>() {
    /**
     * The order of names here is the index selectName returns below: 0 for entries and 1 for
     * totalMatchingObjects, so reordering them means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entries",
            "totalMatchingObjects")

    private val listOfPerformanceSummaryEntryAdapter: JsonAdapter<List<PerformanceSummaryEntry>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PerformanceSummaryEntry::class.java), emptySet(), "entries")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "totalMatchingObjects")

    override fun toString(): String = "GeneratedJsonAdapter(PerformanceImpactSummary)"

    @Suppress("DuplicatedCode", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PerformanceImpactSummary {
        var entries: List<PerformanceSummaryEntry>? = null
        var totalMatchingObjects: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a name not in options; the name and its whole value are skipped, so
            // {"x":[1],"entries":[],"totalMatchingObjects":3} gives empty entries and a total of
            // 3, while a repeated known key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    entries = listOfPerformanceSummaryEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries",
                            "entries", reader)
                }
                1 -> {
                    totalMatchingObjects = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalMatchingObjects",
                            "totalMatchingObjects", reader)
                }
            }
        }
        reader.endObject()
        // A null local here means the key never appeared, which is reported as missingProperty,
        // unlike an explicit JSON null, which is caught inside the loop as unexpectedNull.
        return PerformanceImpactSummary(
                entries = entries ?: throw Util.missingProperty("entries", "entries", reader),
                totalMatchingObjects = totalMatchingObjects ?: throw Util.missingProperty("totalMatchingObjects",
                        "totalMatchingObjects", reader)
        )
    }

    @Suppress("DuplicatedCode", "UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, performanceSummary: PerformanceImpactSummary?) {
        // Null is rejected rather than written as JSON null; wrap this adapter with nullSafe to
        // emit null.
        if (performanceSummary == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entries")
        listOfPerformanceSummaryEntryAdapter.toJson(writer, performanceSummary.entries)
        writer.name("totalMatchingObjects")
        intAdapter.toJson(writer, performanceSummary.totalMatchingObjects)
        writer.endObject()
    }
}
