/*
 * Reads and writes SystemPerformanceCardData as JSON through per-field delegate adapters taken
 * from the supplied Moshi instance. fromJson reads the object once into nullable locals and then
 * constructs the data. order, mainMetric and otherMetrics are required and throw when they are
 * null or missing, while mainMetricChart may be null or absent. toJson writes all four keys in
 * declaration order and hands the chart to whatever adapter Moshi resolves for
 * SystemPerformanceCardChart.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.emc.cloudiq.models.common.components.TextProperty
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemPerformanceCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemPerformanceCardData>() {
    /**
     * Positions 0 to 3 in this list must match the case numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "mainMetric", "mainMetricChart", "otherMetrics")

    /**
     * The primitive int type means order is read as a plain number; fromJson still checks for null
     * explicitly.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, setOf(), "order")

    private val textPropertyAdapter: JsonAdapter<TextProperty> =
        moshi.adapter(TextProperty::class.java, setOf(), "mainMetric")

    /**
     * Declared nullable, so an explicit null for mainMetricChart is accepted and stored as null.
     */
    private val nullableSystemPerformanceCardChartAdapter: JsonAdapter<SystemPerformanceCardChart?> =
        moshi.adapter(SystemPerformanceCardChart::class.java, setOf(), "mainMetricChart")

    private val listOfMetricPropertyAdapter: JsonAdapter<List<MetricProperty>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MetricProperty::class.java),
            setOf(),
            "otherMetrics"
        )

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("SystemPerformanceCardData").append(')')
        }

    override fun fromJson(reader: JsonReader): SystemPerformanceCardData {
        var order: Int? = null
        var mainMetric: TextProperty? = null
        var mainMetricChart: SystemPerformanceCardChart? = null
        var otherMetrics: List<MetricProperty>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) {
                        // An explicit null fails here at once with the JSON path, while a missing
                        // order key fails later through missingProperty.
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                1 -> {
                    mainMetric = textPropertyAdapter.fromJson(reader)
                    if (mainMetric == null) {
                        throw Util.unexpectedNull("mainMetric", "mainMetric", reader)
                    }
                }
                2 -> mainMetricChart = nullableSystemPerformanceCardChartAdapter.fromJson(reader)
                3 -> {
                    // An empty array is allowed and gives an empty list; only null is rejected.
                    otherMetrics = listOfMetricPropertyAdapter.fromJson(reader)
                    if (otherMetrics == null) {
                        throw Util.unexpectedNull("otherMetrics", "otherMetrics", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read. If several are missing,
        // the error names the first one in this order: order, mainMetric, otherMetrics.
        return SystemPerformanceCardData(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            mainMetric = mainMetric ?: throw Util.missingProperty("mainMetric", "mainMetric", reader),
            mainMetricChart = mainMetricChart,
            otherMetrics = otherMetrics ?: throw Util.missingProperty("otherMetrics", "otherMetrics", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SystemPerformanceCardData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("mainMetric")
        textPropertyAdapter.toJson(writer, value.mainMetric)
        writer.name("mainMetricChart")
        nullableSystemPerformanceCardChartAdapter.toJson(writer, value.mainMetricChart)
        writer.name("otherMetrics")
        listOfMetricPropertyAdapter.toJson(writer, value.otherMetrics)
        writer.endObject()
    }
}
