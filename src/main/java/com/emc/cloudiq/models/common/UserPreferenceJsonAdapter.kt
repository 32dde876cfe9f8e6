/*
 * Reads and writes UserPreference as JSON with a string "key" and an object "value". The value is
 * handled by the adapter Moshi supplies for UserPreference.Value. Both properties are required and
 * have no defaults, so an absent or explicit-null entry for either ends reading with an error.
 * toJson always writes key, then value.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * JsonAdapter for [UserPreference]
 * ```
 */
class UserPreferenceJsonAdapter(moshi: Moshi) : JsonAdapter<UserPreference>() {
    /**
     * Index 0 maps to key and 1 to value in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val valueAdapter: JsonAdapter<UserPreference.Value> = moshi.adapter(UserPreference.Value::class.java, emptySet(), "value")

    /**
     * @return GeneratedJsonAdapter(UserPreference)
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserPreference)"
    }

    /**
     * @param reader [JsonReader]
     * @return [UserPreference]
     */
    override fun fromJson(reader: JsonReader): UserPreference {
        reader.beginObject()
        var key: String? = null
        var value: UserPreference.Value? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                1 -> {
                    value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, key before value, so when both are absent the
        // error reports key.
        return UserPreference(key ?: throw Util.missingProperty("key", "key", reader),
                              value ?: throw Util.missingProperty("value_", "value", reader))
    }

    /**
     * @param writer [JsonWriter]
     * @param value_ [UserPreference]
     * @return Unit
     */
    override fun toJson(writer: JsonWriter, value_: UserPreference?) {
        // Null is rejected rather than written; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

}
