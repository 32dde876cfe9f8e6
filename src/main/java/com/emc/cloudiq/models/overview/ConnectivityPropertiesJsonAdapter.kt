/*
 * Converts ConnectivityProperties to and from a JSON object holding an integer order and a content
 * list of TypedProperty. Both values are gathered while scanning the keys, and the object is built
 * only after the scan; writing emits order, then content.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.components.TypedProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConnectivityPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectivityProperties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order", "content")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "order")

    /**
     * A parameterized type is needed because List::class.java alone erases the element type,
     * leaving Moshi no way to pick an adapter for each TypedProperty.
     */
    private val listOfTypedPropertyAdapter = moshi.adapter<List<TypedProperty>>(
            Types.newParameterizedType(List::class.java, TypedProperty::class.java), emptySet(), "content")

    override fun fromJson(reader: JsonReader): ConnectivityProperties {
        reader.beginObject()
        var order: Int? = null
        var content: List<TypedProperty>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for order throws instead of becoming 0, since Int here is non-null.
                0 -> order = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("order", "order", reader)
                1 -> content = listOfTypedPropertyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                else -> {
                    // Skipping the unmatched name before its value keeps the reader aligned for
                    // the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ConnectivityProperties(
                order = order ?: throw Util.missingProperty("order", "order", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectivityProperties?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("content")
        listOfTypedPropertyAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConnectivityProperties)"
}
