/*
 * Converts SystemPerformanceDetails to and from a JSON object with the keys type, systemSummary
 * and systemPerfCharts. fromJson walks the object once and routes each known key to a nested
 * adapter that Moshi supplies at construction. It builds the class only after endObject, so that
 * every required field can be checked. toJson writes the three keys in a fixed order.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemPerformanceDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemPerformanceDetails>() {
    /**
     * The position of each name in this list is the index that selectName returns, so reordering
     * the list means changing the when branches as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "systemSummary",
        "systemPerfCharts"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Nested adapters are looked up once here, and every parse and write reuses them for the inner
     * objects.
     */
    private val systemSummaryModelAdapter: JsonAdapter<SystemSummaryModel> =
        moshi.adapter(
            SystemSummaryModel::class.java,
            emptySet(),
            "systemSummary"
        )

    private val systemPerformanceChartsAdapter: JsonAdapter<SystemPerformanceCharts> =
        moshi.adapter(
            SystemPerformanceCharts::class.java,
            emptySet(),
            "systemPerfCharts"
        )

    override fun toString(): String = "GeneratedJsonAdapter(SystemPerformanceDetails)"

    override fun fromJson(reader: JsonReader): SystemPerformanceDetails {
        reader.beginObject()
        // The locals start as null so that the code after the loop can tell which keys never
        // appeared.
        var type: String? = null
        var systemSummary: SystemSummaryModel? = null
        var systemPerfCharts: SystemPerformanceCharts? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once, which is distinct from a
                // missing key reported after the loop.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                1 -> systemSummary = systemSummaryModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "systemSummary",
                        "systemSummary", reader
                    )
                2 -> systemPerfCharts = systemPerformanceChartsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "systemPerfCharts",
                        "systemPerfCharts", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty. If a key repeats, the last value read wins,
        // because each branch only reassigns its local.
        return SystemPerformanceDetails(
            type = type ?: throw Util.missingProperty("type",
                "type", reader),
            systemSummary = systemSummary ?: throw Util.missingProperty(
                "systemSummary", "systemSummary", reader),
            systemPerfCharts = systemPerfCharts ?: throw Util.missingProperty(
                "systemPerfCharts", "systemPerfCharts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SystemPerformanceDetails?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output key order is fixed, whatever order the keys were read in.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("systemSummary")
        systemSummaryModelAdapter.toJson(writer, value_.systemSummary)
        writer.name("systemPerfCharts")
        systemPerformanceChartsAdapter.toJson(writer, value_.systemPerfCharts)
        writer.endObject()
    }
}
