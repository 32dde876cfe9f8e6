/*
 * Parses and writes SystemResponse.System JSON objects field by field. fromJson walks the object
 * once. It dispatches each recognized name, by its index in options, to a per-type adapter and
 * skips anything else. Only name must be present and non-null; the other four fields stay null
 * when they are missing or null. toJson writes all five names in a fixed order and passes null
 * values to the nullable adapters.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SystemResponse_SystemJsonAdapter(moshi: Moshi) : JsonAdapter<SystemResponse.System>() {
    /**
     * This order fixes the indices 0 to 4 that the when in fromJson relies on; reordering one
     * without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "model", "healthScore", "healthState", "isHealthUncertain")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "model")
    /**
     * javaObjectType asks for the boxed Integer type, which can hold null, instead of primitive
     * int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "healthScore")
    private val nullableLocalizedObjectOfStringAdapter: JsonAdapter<LocalizedObject<String>?> = moshi.adapter<
                LocalizedObject<String>?>(Types.newParameterizedType(LocalizedObject::class.java,
                    String::class.java), emptySet(), "healthState")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isHealthUncertain")

    override fun fromJson(reader: JsonReader): SystemResponse.System {
        var name: String? = null
        var model: String? = null
        var healthScore: Int? = null
        var healthState: LocalizedObject<String>? = null
        var isHealthUncertain: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for name fails immediately with unexpectedNull, unlike the other
                // fields, which accept null.
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> model = this.nullableStringAdapter.fromJson(reader)
                // Duplicate names are not rejected; a later healthScore simply overwrites an
                // earlier one.
                2 -> healthScore = this.nullableIntAdapter.fromJson(reader)
                3 -> healthState = this.nullableLocalizedObjectOfStringAdapter.fromJson(reader)
                4 -> isHealthUncertain = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing name throws missingProperty here. For example, {"model":"x"} fails, while
        // {"name":"a"} gives a System with four null fields.
        return SystemResponse.System(name ?: throw Util.missingProperty("name", "name", reader), model, healthScore,
            healthState, isHealthUncertain)
    }

    override fun toJson(writer: JsonWriter, value: SystemResponse.System?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            this.stringAdapter.toJson(writer, value.name)
            writer.name("model")
            this.nullableStringAdapter.toJson(writer, value.model)
            writer.name("healthScore")
            this.nullableIntAdapter.toJson(writer, value.healthScore)
            writer.name("healthState")
            this.nullableLocalizedObjectOfStringAdapter.toJson(writer, value.healthState)
            writer.name("isHealthUncertain")
            this.nullableBooleanAdapter.toJson(writer, value.isHealthUncertain)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SystemResponse.System)"
    }
}
