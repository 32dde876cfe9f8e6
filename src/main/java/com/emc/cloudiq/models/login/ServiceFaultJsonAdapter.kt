/*
 * Reads and writes ServiceFault as a JSON object with optional errorCode and errorMessage strings.
 * fromJson starts both as null, fills whichever known keys appear, skips unknown ones and builds
 * the object after endObject, while toJson writes both keys in that order and rejects a null
 * ServiceFault.
 */
package com.emc.cloudiq.models.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceFaultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceFault?>() {
    private val options = JsonReader.Options.of("errorCode", "errorMessage")
    /**
     * One nullable string adapter serves both fields, since they share the same type and
     * annotations.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "errorCode")!!

    override fun toString(): String = "GeneratedJsonAdapter(ServiceFault)"

    override fun fromJson(reader: JsonReader): ServiceFault? {
        reader.beginObject()
        var errorCode: String? = null
        var errorMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a JSON null leaves the field
                // null rather than failing.
                0 -> errorCode = nullableStringAdapter.fromJson(reader)
                1 -> errorMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceFault(
            errorCode = errorCode,
            errorMessage = errorMessage
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceFault?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }
}
