/*
 * Reads and writes Version as a JSON object with one required string key, androidAPI. fromJson
 * scans the object's names, keeps the last androidAPI value it sees and skips any other key. It
 * fails if that value is JSON null or the key never appears. toJson refuses a null Version and
 * always writes exactly that one key.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionJsonAdapter(moshi: Moshi) : JsonAdapter<Version>() {
    private val options: JsonReader.Options = JsonReader.Options.of("androidAPI")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "androidAPI")

    override fun fromJson(reader: JsonReader): Version {
        var androidAPI: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value throws here at once, naming the key, instead of at the
                    // missing-key check below, so {"androidAPI": null} and {} fail with different
                    // errors.
                    androidAPI = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("androidAPI",
                            "androidAPI", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Version(androidAPI ?: throw Util.missingProperty("androidAPI", "androidAPI", reader))
    }

    override fun toJson(writer: JsonWriter, version: Version?) {
        if (version == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("androidAPI")
        stringAdapter.toJson(writer, version.androidAPI)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Version)"
}
