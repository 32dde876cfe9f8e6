/*
 * Converts SystemCapacityBarChart to and from JSON using the keys leftItem, rightItem and topItem.
 * Both value items share one adapter for SystemCapacityChartValueItemModel, and topItem uses a
 * nullable description adapter. Both adapters come from the Moshi instance passed in. Reading
 * accepts the keys in any order and collects them into local nullable variables. The two required
 * items are checked only after the object closes, and then the chart is built.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemCapacityBarChartJsonAdapter(moshi: Moshi) : JsonAdapter<SystemCapacityBarChart>() {
    private val options: JsonReader.Options = JsonReader.Options.of("leftItem", "rightItem", "topItem")

    /**
     * One adapter instance is reused for both leftItem and rightItem.
     */
    private val systemCapacityChartValueItemModelAdapter: JsonAdapter<SystemCapacityChartValueItemModel> =
            moshi.adapter(SystemCapacityChartValueItemModel::class.java, emptySet(), "leftItem")

    private val nullableSystemCapacityBarChartDescriptionAdapter: JsonAdapter<SystemCapacityBarChartDescription?> =
            moshi.adapter(SystemCapacityBarChartDescription::class.java, emptySet(), "topItem")

    override fun toJson(writer: JsonWriter, value: SystemCapacityBarChart?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leftItem")
        systemCapacityChartValueItemModelAdapter.toJson(writer, value.leftItem)
        writer.name("rightItem")
        systemCapacityChartValueItemModelAdapter.toJson(writer, value.rightItem)
        writer.name("topItem")
        nullableSystemCapacityBarChartDescriptionAdapter.toJson(writer, value.topItem)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SystemCapacityBarChart? {
        reader.beginObject()
        var leftItem: SystemCapacityChartValueItemModel? = null
        var rightItem: SystemCapacityChartValueItemModel? = null
        var topItem: SystemCapacityBarChartDescription? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for leftItem fails at once through unexpectedNull
                    // instead of being treated as absent. rightItem follows the same rule.
                    leftItem = systemCapacityChartValueItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftItem",
                            "leftItem", reader)
                }
                1 -> {
                    rightItem = systemCapacityChartValueItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rightItem",
                            "rightItem", reader)
                }
                // topItem may be null or absent, and either case leaves it null.
                2 -> {
                    topItem = nullableSystemCapacityBarChartDescriptionAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    // Unrecognized keys are skipped together with their values, so extra fields do
                    // not make parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required items are reported only after endObject. For example,
        // {"leftItem":{...}} passes this check and then fails on rightItem with missingProperty.
        if (leftItem == null) {
            throw Util.missingProperty("leftItem", "leftItem", reader)
        }
        if (rightItem == null) {
            throw Util.missingProperty("rightItem", "rightItem", reader)
        }
        return SystemCapacityBarChart(leftItem, rightItem, topItem)
    }

    override fun toString(): String =
            StringBuilder(46).apply { append("GeneratedJsonAdapter("); append("SystemCapacityBarChart"); append(')') }.toString()
}
