/*
 * Converts TextProperty to and from a JSON object with keys name and value, using Moshi's
 * streaming reader and writer. fromJson reads both keys in one pass and builds the object after
 * endObject, and toJson writes name and then value.
 */
package com.emc.cloudiq.models.common.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<TextProperty>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "value")

    override fun fromJson(reader: JsonReader): TextProperty {
        var name: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key, which is
            // skipped together with its value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent name throws here, and a null name has already thrown while reading. A repeated
        // key keeps its last value.
        return TextProperty(
                name ?: throw Util.missingProperty("name", "name", reader),
                value
        )
    }

    override fun toJson(writer: JsonWriter, textProperty: TextProperty?) {
        if (textProperty == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, textProperty.name)
        writer.name("value")
        nullableStringAdapter.toJson(writer, textProperty.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextProperty)"
}
