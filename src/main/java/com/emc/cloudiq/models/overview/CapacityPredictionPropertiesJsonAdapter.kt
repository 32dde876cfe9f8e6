/*
 * Reads and writes CapacityPredictionProperties as a JSON object through Moshi. Child adapters for
 * each value type are fetched once from the Moshi instance at construction and reused for every
 * field of that type. fromJson collects each field into a nullable local and builds the object
 * only after the closing brace, so required fields are checked once all keys have been read.
 * toJson writes all eight keys in a fixed order.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityBarChart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CapacityPredictionPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CapacityPredictionProperties>() {

    /**
     * Key order here fixes the indexes selectName returns, 0 for order through 7 for
     * predictedFullCategory, and the when branches in fromJson must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "objectName",
        "objectType", "objectCapacity", "dateLabel", "dateFull", "timeToFullInHours", "predictedFullCategory")

    /**
     * Adapters are shared between fields of the same type, so stringAdapter serves both objectType
     * and dateLabel and nullableStringAdapter serves objectName and predictedFullCategory.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "order")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "objectName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "objectType")

    private val systemCapacityBarChartAdapter: JsonAdapter<SystemCapacityBarChart> =
        moshi.adapter(SystemCapacityBarChart::class.java, emptySet(), "objectCapacity")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "dateFull")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "timeToFullInHours")

    override fun fromJson(reader: JsonReader): CapacityPredictionProperties {
        // Locals start null so a missing key can be told apart from a present one, and if a key
        // repeats, the last value read wins.
        var order: Int? = null
        var objectName: String? = null
        var objectType: String? = null
        var objectCapacity: SystemCapacityBarChart? = null
        var dateLabel: String? = null
        var dateFull: Long? = null
        var timeToFullInHours: Long? = null
        var predictedFullCategory: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, while an absent
                // key fails later through missingProperty.
                0 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                1 -> objectName = nullableStringAdapter.fromJson(reader)
                2 -> objectType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectType", "objectType",
                    reader)
                3 -> objectCapacity = systemCapacityBarChartAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "objectCapacity", "objectCapacity", reader)
                4 -> dateLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateLabel", "dateLabel",
                    reader)
                5 -> dateFull = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFull", "dateFull", reader)
                6 -> timeToFullInHours = nullableLongAdapter.fromJson(reader)
                7 -> predictedFullCategory = nullableStringAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // Both the name and its whole value, nested objects included, must be skipped
                    // to keep the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // objectName, timeToFullInHours and predictedFullCategory stay null when their keys are
        // absent, and the other five throw. For example, {"order":1} fails on objectType, the
        // first missing required field checked in argument order.
        return CapacityPredictionProperties(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            objectName = objectName,
            objectType = objectType ?: throw Util.missingProperty("objectType", "objectType", reader),
            objectCapacity = objectCapacity ?: throw Util.missingProperty("objectCapacity", "objectCapacity", reader),
            dateLabel = dateLabel ?: throw Util.missingProperty("dateLabel", "dateLabel", reader),
            dateFull = dateFull ?: throw Util.missingProperty("dateFull", "dateFull", reader),
            timeToFullInHours = timeToFullInHours,
            predictedFullCategory = predictedFullCategory
        )
    }

    override fun toJson(writer: JsonWriter, value: CapacityPredictionProperties?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("objectName")
        nullableStringAdapter.toJson(writer, value.objectName)
        writer.name("objectType")
        stringAdapter.toJson(writer, value.objectType)
        writer.name("objectCapacity")
        systemCapacityBarChartAdapter.toJson(writer, value.objectCapacity)
        writer.name("dateLabel")
        stringAdapter.toJson(writer, value.dateLabel)
        writer.name("dateFull")
        longAdapter.toJson(writer, value.dateFull)
        writer.name("timeToFullInHours")
        nullableLongAdapter.toJson(writer, value.timeToFullInHours)
        writer.name("predictedFullCategory")
        nullableStringAdapter.toJson(writer, value.predictedFullCategory)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type when printed or logged.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("CapacityPredictionProperties")
        append(')')
    }
}
