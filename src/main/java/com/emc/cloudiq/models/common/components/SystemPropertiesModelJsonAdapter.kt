/*
 * Reads and writes SystemPropertiesModel as a JSON object with two required keys: order, an
 * integer, and content, a list of TextProperty. fromJson matches each name against an option table
 * whose index picks the branch, so 0 is order and 1 is content; other keys are skipped. Each key
 * must be present and non-null, or Moshi's Util helpers throw a JsonDataException naming the key
 * and reader path. toJson writes order, then content.
 */
package com.emc.cloudiq.models.common.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SystemPropertiesModelJsonAdapter(moshi: Moshi) : JsonAdapter<SystemPropertiesModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order", "content")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "order")
    /**
     * The parameterized List<TextProperty> type makes Moshi supply its collection adapter, which
     * hands each element to its adapter for TextProperty.
     */
    private val listOfTextPropertyAdapter: JsonAdapter<List<TextProperty>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TextProperty::class.java), emptySet(),
                    "content")

    override fun fromJson(reader: JsonReader): SystemPropertiesModel {
        var order: Int? = null
        var content: List<TextProperty>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                }
                1 -> {
                    content = listOfTextPropertyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"order": 2} alone, the loop ends with content still null, so the missingProperty
        // throw fires even though order was read.
        return SystemPropertiesModel(
                order ?: throw Util.missingProperty("order", "order", reader),
                content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, systemPropertiesModel: SystemPropertiesModel?) {
        if (systemPropertiesModel == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, systemPropertiesModel.order)
        writer.name("content")
        listOfTextPropertyAdapter.toJson(writer, systemPropertiesModel.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SystemPropertiesModel)"
}
