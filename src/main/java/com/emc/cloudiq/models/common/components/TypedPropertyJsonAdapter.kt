/*
 * Converts TypedProperty to and from a JSON object with keys name, value and type, using Moshi's
 * streaming reader and writer. fromJson reads the keys in any order in one pass and builds the
 * object after endObject, so a repeated key keeps its last value. toJson writes name, value and
 * type in that order.
 */
package com.emc.cloudiq.models.common.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TypedPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<TypedProperty>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The value is read as whatever JSON holds: a JSON boolean becomes a Boolean, a string a String.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "value")
    /**
     * The enum adapter maps the JSON string to a Type constant by its name, and an unknown string
     * makes it throw.
     */
    private val typeAdapter: JsonAdapter<TypedProperty.Type> = moshi.adapter(TypedProperty.Type::class.java,
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): TypedProperty {
        var name: String? = null
        var value: Any? = null
        var type: TypedProperty.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> value = nullableAnyAdapter.fromJson(reader)
                // Unlike value, a null type is rejected at once with unexpectedNull.
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing name or type throws missingProperty, with name checked first. value stays null
        // when its key is absent.
        return TypedProperty(
                name ?: throw Util.missingProperty("name", "name", reader),
                value,
                type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, typedProperty: TypedProperty?) {
        if (typedProperty == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, typedProperty.name)
        writer.name("value")
        // The Any adapter picks how to write by the value's runtime class, such as Boolean or
        // String.
        nullableAnyAdapter.toJson(writer, typedProperty.value)
        writer.name("type")
        typeAdapter.toJson(writer, typedProperty.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TypedProperty)"
}
