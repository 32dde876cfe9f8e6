/*
 * Converts a SystemPerformanceCard to and from a JSON object with the keys id, type, systemSummary
 * and perfCardData. fromJson walks the object's names and matches each against options by index.
 * It hands each value to the delegate adapter for its type and builds the card only after the
 * object closes. toJson writes the same four keys in a fixed order through the same delegates. The
 * delegates are looked up once from the Moshi instance at construction and reused on every call.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemPerformanceCardJsonAdapter(moshi: Moshi) : JsonAdapter<SystemPerformanceCard>() {
    /**
     * The order of these names fixes the indexes that selectName returns, and the when branches in
     * fromJson rely on them, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "systemSummary", "perfCardData")

    /**
     * This one String adapter is shared by both id and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val systemSummaryModelAdapter: JsonAdapter<SystemSummaryModel> =
        moshi.adapter(SystemSummaryModel::class.java, emptySet(), "systemSummary")

    private val systemPerformanceCardDataAdapter: JsonAdapter<SystemPerformanceCardData> =
        moshi.adapter(SystemPerformanceCardData::class.java, emptySet(), "perfCardData")

    /**
     * Returns a fixed label naming the target type; the number is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SystemPerformanceCard")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SystemPerformanceCard {
        // Every field starts as null, so a null after the loop means the key never appeared and is
        // reported as missing rather than as an explicit null.
        var id: String? = null
        var type: String? = null
        var systemSummary: SystemSummaryModel? = null
        var perfCardData: SystemPerformanceCardData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the matched name in options, or -1 for any name not
            // listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once; a repeated key simply overwrites the
                    // earlier value, so the last one wins.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    systemSummary = systemSummaryModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "systemSummary", "systemSummary", reader)
                }
                3 -> {
                    perfCardData = systemPerformanceCardDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "perfCardData", "perfCardData", reader)
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so the first absent key is the one reported; for
        // example, {"id":"a","type":"b","systemSummary":{}} fails naming perfCardData.
        return SystemPerformanceCard(id ?: throw Util.missingProperty("id", "id", reader),
                                     type ?: throw Util.missingProperty("type", "type", reader),
                                     systemSummary ?: throw Util.missingProperty("systemSummary", "systemSummary", reader),
                                     perfCardData ?: throw Util.missingProperty("perfCardData", "perfCardData", reader))
    }

    override fun toJson(writer: JsonWriter, value: SystemPerformanceCard?) {
        // Nulls are refused here; a caller that needs them must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("systemSummary")
        systemSummaryModelAdapter.toJson(writer, value.systemSummary)
        writer.name("perfCardData")
        systemPerformanceCardDataAdapter.toJson(writer, value.perfCardData)
        writer.endObject()
    }
}
