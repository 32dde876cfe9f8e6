/*
 * Converts SystemPerformanceCardChart to and from JSON using Moshi's streaming reader and writer.
 * The constructor gets one delegate adapter per field type from the given Moshi instance. fromJson
 * reads the object once, stores each field in a nullable local, and then builds the chart. toJson
 * writes all five keys in a fixed order. Only type is required; the four lists accept null or a
 * missing key.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemPerformanceCardChartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemPerformanceCardChart>() {
    /**
     * The position of each name here is the case number in fromJson's when, so reordering these
     * strings would send keys to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "time", "value", "lower", "upper")

    private val performanceChartTypeAdapter: JsonAdapter<PerformanceChartType> =
        moshi.adapter(PerformanceChartType::class.java, setOf(), "type")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            setOf(),
            "time"
        )

    /**
     * One instance serves value, lower and upper, because all three are List<Float>.
     */
    private val nullableListOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
            setOf(),
            "value"
        )

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("SystemPerformanceCardChart").append(')')
        }

    override fun fromJson(reader: JsonReader): SystemPerformanceCardChart {
        var type: PerformanceChartType? = null
        var time: List<Long>? = null
        var value: List<Float>? = null
        var lower: List<Float>? = null
        var upper: List<Float>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = performanceChartTypeAdapter.fromJson(reader)
                    // This catches an explicit JSON null for type; a missing type key is caught
                    // after the loop instead.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> time = nullableListOfLongAdapter.fromJson(reader)
                2 -> value = nullableListOfFloatAdapter.fromJson(reader)
                3 -> lower = nullableListOfFloatAdapter.fromJson(reader)
                4 -> upper = nullableListOfFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys may come in any order. If a key repeats, its last value wins, and list keys that
        // never appear stay null.
        return SystemPerformanceCardChart(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            time = time,
            value = value,
            lower = lower,
            upper = upper
        )
    }

    override fun toJson(writer: JsonWriter, value: SystemPerformanceCardChart?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        performanceChartTypeAdapter.toJson(writer, value.type)
        writer.name("time")
        // The key is written even when the list is null; the delegate adapter decides what value
        // is emitted then.
        nullableListOfLongAdapter.toJson(writer, value.time)
        writer.name("value")
        nullableListOfFloatAdapter.toJson(writer, value.value)
        writer.name("lower")
        nullableListOfFloatAdapter.toJson(writer, value.lower)
        writer.name("upper")
        nullableListOfFloatAdapter.toJson(writer, value.upper)
        writer.endObject()
    }
}
