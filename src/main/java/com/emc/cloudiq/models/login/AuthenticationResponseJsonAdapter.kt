/*
 * Reads and writes the login reply as a JSON object with a single known key, "object", whose value
 * is passed to the AuthOutcome adapter that Moshi supplies for that type. fromJson walks the
 * object's names, keeps the value found for that key and skips every other name with its value.
 * toJson writes back exactly that one key.
 */
package com.emc.cloudiq.models.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthenticationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthenticationResponse?>() {
    private val options = JsonReader.Options.of("object")
    private val authOutcomeAdapter: JsonAdapter<AuthOutcome> = moshi.adapter(AuthOutcome::class.java, emptySet(),
        "object")

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticationResponse)"

    override fun fromJson(reader: JsonReader): AuthenticationResponse? {
        reader.beginObject()
        var `object`: AuthOutcome? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for the key fails here straight away, before the missing check
                // below. If the key appears twice, the later value overwrites the earlier one.
                0 -> `object` = authOutcomeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("object", "object", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that never names the key, such as {} or {"other":1}, ends here with a
        // missing-property error.
        return AuthenticationResponse(
            `object` = `object` ?: throw Util.missingProperty("object", "object", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthenticationResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object")
        authOutcomeAdapter.toJson(writer, value.`object`)
        writer.endObject()
    }
}
