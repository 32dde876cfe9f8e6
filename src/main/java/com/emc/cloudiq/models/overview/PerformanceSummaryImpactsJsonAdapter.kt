/*
 * Maps PerformanceSummaryImpacts to and from a JSON object with one key, ids, whose array of
 * strings goes through Moshi's List<String> adapter. fromJson scans every key, ignoring unknown
 * ones, and builds the value only after endObject, throwing if ids was missing or null; toJson
 * writes the single ids key and rejects a null value.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PerformanceSummaryImpactsJsonAdapter(moshi: Moshi) : JsonAdapter<PerformanceSummaryImpacts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "ids")

    override fun toString(): String = "GeneratedJsonAdapter(PerformanceSummaryImpacts)"

    @Suppress("DuplicatedCode", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PerformanceSummaryImpacts {
        var ids: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for ids throws unexpectedNull, while an empty array is accepted,
                    // so {"ids":[]} gives an empty list.
                    ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                }
            }
        }
        reader.endObject()
        // ids is still null only if the key never appeared, which missingProperty reports with the
        // reader's path.
        return PerformanceSummaryImpacts(
                ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    @Suppress("DuplicatedCode", "UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, performanceSummaryImpacts: PerformanceSummaryImpacts?) {
        if (performanceSummaryImpacts == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, performanceSummaryImpacts.ids)
        writer.endObject()
    }
}
