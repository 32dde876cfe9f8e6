/*
 * Converts AlertDetails to and from JSON objects with Moshi. The init block builds a key table and
 * resolves one adapter per field type. fromJson walks the object's keys and hands each matched key
 * to its adapter, then builds the data class only after endObject. toJson writes the same four
 * keys in a fixed order, so an object written here reads back to an equal AlertDetails.
 */
package com.emc.cloudiq.models.alerts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class AlertDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<AlertDetails>() {
    /**
     * The position of each name defines the index that selectName returns, 0 to 3, which the when
     * in fromJson relies on, so reordering names here must be mirrored there.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>>
    override fun toString(): String {
        return "GeneratedJsonAdapter(AlertDetails)"
    }

    /**
     * Keys may arrive in any order, and each value waits in a nullable local until the object
     * ends. An unknown key such as "id" gets -1 and is skipped with its value, and a repeated key
     * keeps its last value. A JSON null for message, properties or severity throws at once, while
     * a key that is absent throws after endObject.
     */
    override fun fromJson(reader: JsonReader): AlertDetails {
        var message: String? = null
        var description: String? = null
        var properties: Map<String, String>? = null
        var severity: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                // JSON null and a missing key both leave description null, and neither throws.
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> properties = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("properties", "properties", reader)
                3 -> severity = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("severity", "severity", reader)
            }
        }
        reader.endObject()
        return AlertDetails(
                message = message ?: throw Util.missingProperty("message", "message", reader),
                description = description,
                properties = properties ?: throw Util.missingProperty("properties", "properties", reader),
                severity = severity ?: throw Util.missingProperty("severity", "severity", reader)
        )
    }

    /**
     * A null AlertDetails is rejected; writing one requires wrapping this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AlertDetails?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("properties")
        mapOfStringStringAdapter.toJson(writer, value.properties)
        writer.name("severity")
        stringAdapter.toJson(writer, value.severity)
        writer.endObject()
    }

    init {
        options = JsonReader.Options.of("message",
                "description",
                "properties",
                "severity")
        // No qualifier annotations apply, so every lookup passes the empty set, and one String
        // adapter serves both message and severity.
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "message")
        nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet, "description")
        // Map<String, String> as a parameterized type
        mapOfStringStringAdapter = moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet, "properties")
    }
}
