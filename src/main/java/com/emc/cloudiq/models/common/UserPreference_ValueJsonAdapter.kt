/*
 * Converts UserPreference.Value to and from a JSON object with one key, persistedValue, that may
 * hold any JSON value. fromJson matches each name against a one-entry option table, passes a match
 * to Moshi's adapter for Any and skips every other key. A missing key leaves the value null
 * instead of failing. toJson rejects a null Value and otherwise writes just that key.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserPreference_ValueJsonAdapter(moshi: Moshi) : JsonAdapter<UserPreference.Value>() {
    private val options: JsonReader.Options = JsonReader.Options.of("persistedValue")
    /**
     * Moshi's adapter for Any reads objects as maps, arrays as lists and numbers as Double.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "persistedValue")

    override fun fromJson(reader: JsonReader): UserPreference.Value {
        var persistedValue: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> persistedValue = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserPreference.Value(persistedValue)
    }

    override fun toJson(writer: JsonWriter, value: UserPreference.Value?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("persistedValue")
        nullableAnyAdapter.toJson(writer, value.persistedValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserPreference.Value)"
}
