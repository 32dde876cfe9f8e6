/*
 * Reads and writes SystemPerformanceChartAnomaly as a JSON object whose four keys, time, upper,
 * lower and high, must all be present and non-null. fromJson walks the object's names and passes
 * each value by index to the list or boolean delegate. It rejects an explicit null at once and
 * reports absent keys only after the object closes. toJson writes the keys in a fixed order. The
 * delegates come from the Moshi instance once, at construction.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SystemPerformanceChartAnomalyJsonAdapter(moshi: Moshi) : JsonAdapter<SystemPerformanceChartAnomaly>() {
    /**
     * The order of these names gives indexes 0 to 3, which the when branches in fromJson match
     * against.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "upper", "lower", "high")

    /**
     * The element type is the boxed Long (javaObjectType) because a List can only hold boxed
     * values, so the primitive long class would describe the wrong type.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java,
                                                                                                Long::class.javaObjectType),
                                                                     emptySet(), "time")

    /**
     * This one adapter is shared by both the upper and lower lists.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java,
                                                                                                   Float::class.javaObjectType),
                                                                        emptySet(), "upper")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "high")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
                .append("SystemPerformanceChartAnomaly")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SystemPerformanceChartAnomaly {
        var time: List<Long>? = null
        var upper: List<Float>? = null
        var lower: List<Float>? = null
        // Holding the flag as a nullable Boolean lets absence be told apart from false, since a
        // false value is non-null and passes the missingProperty check.
        var high: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For example, "time":[1,2] yields listOf(1L, 2L), while "time":null throws
                    // unexpectedNull naming time.
                    time = listOfLongAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("time", "time", reader)
                }
                1 -> {
                    upper = listOfFloatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("upper", "upper", reader)
                }
                2 -> {
                    // List lengths are never compared with time or with each other, so mismatched
                    // lengths pass through unchanged.
                    lower = listOfFloatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lower", "lower", reader)
                }
                3 -> {
                    high = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("high", "high", reader)
                }
                -1 -> { // Unknown name, skip it.
                    // The unknown key and its whole value are dropped so that extra fields in the
                    // input do not stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing keys are checked in argument order, so with both upper and lower absent,
        // only upper is reported.
        return SystemPerformanceChartAnomaly(time ?: throw Util.missingProperty("time", "time", reader),
                                             upper ?: throw Util.missingProperty("upper", "upper", reader),
                                             lower ?: throw Util.missingProperty("lower", "lower", reader),
                                             high ?: throw Util.missingProperty("high", "high", reader))
    }

    override fun toJson(writer: JsonWriter, value: SystemPerformanceChartAnomaly?) {
        // Nulls are refused here; a caller that needs them must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The four keys are written in this fixed order, with high as a JSON boolean.
        writer.beginObject()
        writer.name("time")
        listOfLongAdapter.toJson(writer, value.time)
        writer.name("upper")
        listOfFloatAdapter.toJson(writer, value.upper)
        writer.name("lower")
        listOfFloatAdapter.toJson(writer, value.lower)
        writer.name("high")
        booleanAdapter.toJson(writer, value.high)
        writer.endObject()
    }
}
