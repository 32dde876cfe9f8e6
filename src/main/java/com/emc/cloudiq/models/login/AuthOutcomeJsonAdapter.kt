/*
 * Converts AuthOutcome to and from a JSON object with Moshi, handing each of its two fields to an
 * AuthResult or ServiceFault adapter taken from the Moshi instance at construction. Reading walks
 * the object's keys, matches them against a fixed name list and ignores any others, while writing
 * emits both keys in a fixed order.
 */
package com.emc.cloudiq.models.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthOutcomeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthOutcome?>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is authResult and 1 is
     * serviceFault.
     */
    private val options = JsonReader.Options.of("authResult", "serviceFault")
    private val nullableAuthResultAdapter: JsonAdapter<AuthResult?> = moshi.adapter(AuthResult::class.java, emptySet(),
        "authResult")!!
    private val nullableServiceFaultAdapter: JsonAdapter<ServiceFault?> = moshi.adapter(ServiceFault::class.java, emptySet(),
        "serviceFault")!!

    override fun toString(): String = "GeneratedJsonAdapter(AuthOutcome)"

    /**
     * Both fields stay null when their keys are absent, so an empty object yields an AuthOutcome with
     * neither result nor fault. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AuthOutcome? {
        reader.beginObject()
        var authResult: AuthResult? = null
        var serviceFault: ServiceFault? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authResult = nullableAuthResultAdapter.fromJson(reader)
                1 -> serviceFault = nullableServiceFaultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unrecognized key is consumed too, so the next hasNext call
                    // sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthOutcome(
            authResult = authResult,
            serviceFault = serviceFault
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthOutcome?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authResult")
        // A null field still goes through its adapter after the name; whether the pair appears in
        // the output depends on the writer's serializeNulls setting.
        nullableAuthResultAdapter.toJson(writer, value.authResult)
        writer.name("serviceFault")
        nullableServiceFaultAdapter.toJson(writer, value.serviceFault)
        writer.endObject()
    }
}
