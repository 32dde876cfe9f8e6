/*
 * Converts SystemCapacitySnapshotModel to and from a JSON object with the keys order, title,
 * description and content, handing each value to a per-type adapter taken from the Moshi instance
 * at construction. fromJson gathers the four values into locals while it scans the object, then
 * builds the model only after the object closes and every key has been seen; toJson writes the
 * same four keys back in a fixed order.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemCapacitySnapshotModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemCapacitySnapshotModel>() {

    /**
     * selectName returns positions in this list, so the when branches in fromJson depend on this
     * order: order is 0 and content is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order",
        "title",
        "description",
        "content"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "order")

    /**
     * Shared by title and description, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val systemCapacityBarChartAdapter: JsonAdapter<SystemCapacityBarChart> =
        moshi.adapter(SystemCapacityBarChart::class.java,
            emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(SystemCapacitySnapshotModel)"

    override fun fromJson(reader: JsonReader): SystemCapacitySnapshotModel {
        var order: Int? = null
        var title: String? = null
        var description: String? = null
        var content: SystemCapacityBarChart? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not listed in options come back as -1 and are dropped along with their values;
            // a repeated key just overwrites the earlier local.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while an absent key is caught only after the
                // object ends.
                0 -> order = intAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("order", "order", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("description", "description", reader)
                3 -> content = systemCapacityBarChartAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("content", "content", reader)
            }
        }

        reader.endObject()
        // A local that is still null means its key never appeared, so building fails and names
        // that property.
        return SystemCapacitySnapshotModel(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    /**
     * Null input throws instead of writing JSON null; callers who need null must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: SystemCapacitySnapshotModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("content")
        systemCapacityBarChartAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
