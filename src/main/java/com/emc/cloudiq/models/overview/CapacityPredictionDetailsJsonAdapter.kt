/*
 * Converts between a CapacityPredictionDetails and a JSON object with the keys subtitle, entries
 * and entryCount. Adapters for the three value types are obtained from Moshi once, when the
 * adapter is built, and reused on every call. fromJson streams the object's keys into nullable
 * locals and only builds the model after all three are present. toJson writes the same three keys
 * back.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

/**
 * Moshi JSON adapter for the CapacityPredictionDetails class.
 */
class CapacityPredictionDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<CapacityPredictionDetails>() {

    /**
     * The order of names here fixes the indexes that selectName returns in fromJson (subtitle 0,
     * entries 1, entryCount 2), so any change must keep the when branches matching.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "entries", "entryCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subtitle")

    /**
     * The parameterized List type lets Moshi resolve the element adapter for
     * CapacityPredictionEntry, and each array element is decoded through it.
     */
    private val listOfCapacityPredictionEntryAdapter: JsonAdapter<List<CapacityPredictionEntry>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CapacityPredictionEntry::class.java
            ), emptySet(), "entries"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "entryCount")

    override fun fromJson(reader: JsonReader): CapacityPredictionDetails {
        reader.beginObject()

        var subtitle: String? = null
        var entries: List<CapacityPredictionEntry>? = null
        var entryCount: Int? = null

        // If a key appears twice, it is read twice and the later value wins, because each branch
        // simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                1 -> entries = listOfCapacityPredictionEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "entries",
                    "entries",
                    reader
                )
                2 -> entryCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "entryCount",
                    "entryCount",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null and is reported here as a missing
        // property, unlike an explicit JSON null, which is rejected inside the loop; for example
        // {"subtitle":"x","entries":[]} fails at entryCount.
        if (subtitle == null) {
            throw Util.missingProperty("subtitle", "subtitle", reader)
        }
        if (entries == null) {
            throw Util.missingProperty("entries", "entries", reader)
        }
        if (entryCount == null) {
            throw Util.missingProperty("entryCount", "entryCount", reader)
        }
        return CapacityPredictionDetails(subtitle, entries, entryCount)
    }

    override fun toJson(writer: JsonWriter, details: CapacityPredictionDetails?) {
        if (details == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, and entryCount is written as stored without being
        // compared with the size of entries.
        writer.beginObject()

        writer.name("subtitle")
        stringAdapter.toJson(writer, details.subtitle)

        writer.name("entries")
        listOfCapacityPredictionEntryAdapter.toJson(writer, details.entries)

        writer.name("entryCount")
        intAdapter.toJson(writer, details.entryCount)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CapacityPredictionDetails)"
}
