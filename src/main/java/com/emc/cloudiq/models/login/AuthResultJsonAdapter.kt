/*
 * Converts AuthResult to and from a JSON object with keys status, token and operation. All three
 * are nullable, so fromJson never throws for a missing or null key, and each such field simply
 * stays null.
 */
package com.emc.cloudiq.models.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthResult?>() {
    private val options = JsonReader.Options.of("status", "token", "operation")
    /**
     * Obtained under the status name, but it also reads and writes token and operation.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "status")

    override fun toString(): String = "GeneratedJsonAdapter(AuthResult)"

    override fun fromJson(reader: JsonReader): AuthResult? {
        reader.beginObject()
        var status: String? = null
        var token: String? = null
        var operation: String? = null
        while (reader.hasNext()) {
            // The position in options picks the branch: 0 is status, 1 is token, 2 is operation,
            // and -1 is any other key, which is skipped with its value.
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                2 -> operation = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object yields an AuthResult with all three fields null, and a repeated key
        // keeps its last value.
        return AuthResult(
            status = status,
            token = token,
            operation = operation
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("operation")
        nullableStringAdapter.toJson(writer, value.operation)
        writer.endObject()
    }
}
