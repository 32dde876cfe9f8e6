/*
 * Reads and writes PerformanceImpactEntry as a JSON object with four required keys. Nested values
 * go to adapters taken from Moshi at construction, and one String adapter is shared by id and
 * type. fromJson collects the keys in any order and skips unknown ones. It rejects explicit nulls
 * as it reads them and rejects absent keys after the object closes. toJson always emits id, type,
 * systemSummary and systemPerfCharts in that order.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCharts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PerformanceImpactEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerformanceImpactEntry>() {
    /**
     * Index order matters: 0 is id, 1 is type, 2 is systemSummary and 3 is systemPerfCharts,
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "systemSummary",
            "systemPerfCharts")

    /**
     * Serves both id and type, since both fields are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val systemSummaryModelAdapter: JsonAdapter<SystemSummaryModel> =
            moshi.adapter<SystemSummaryModel>(SystemSummaryModel::class.java, emptySet(),
            "systemSummary")

    private val systemPerformanceChartsAdapter: JsonAdapter<SystemPerformanceCharts> =
            moshi.adapter<SystemPerformanceCharts>(SystemPerformanceCharts::class.java, emptySet(),
            "systemPerfCharts")

    override fun fromJson(reader: JsonReader): PerformanceImpactEntry {
        var id: String? = null
        var type: String? = null
        var systemSummary: SystemSummaryModel? = null
        var systemPerfCharts: SystemPerformanceCharts? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For input such as {"id":"a","extra":1,"type":"b",...}, extra gets -1, so its name
            // and its whole value are skipped, even when the value is a nested object.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                // The delegate adapter parses the whole nested object and must leave the reader
                // just past it, so the loop continues at the next key.
                2 -> systemSummary = systemSummaryModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("systemSummary", "systemSummary", reader)
                3 -> systemPerfCharts = systemPerformanceChartsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("systemPerfCharts", "systemPerfCharts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in parameter order, so when both id and type are missing, the error names
        // id.
        return PerformanceImpactEntry(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                systemSummary = systemSummary ?: throw Util.missingProperty("systemSummary",
                        "systemSummary", reader),
                systemPerfCharts = systemPerfCharts ?: throw Util.missingProperty("systemPerfCharts",
                        "systemPerfCharts", reader)
        )
    }

    /**
     * A null input throws NullPointerException. Callers that need JSON null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PerformanceImpactEntry?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("systemSummary")
        systemSummaryModelAdapter.toJson(writer, value.systemSummary)

        writer.name("systemPerfCharts")
        systemPerformanceChartsAdapter.toJson(writer, value.systemPerfCharts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PerformanceImpactEntry)"
}
