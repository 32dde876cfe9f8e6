/*
 * Converts AppStoreUrl to and from JSON with Moshi. fromJson walks the object's keys and keeps
 * only android. It fails when android is null or missing. toJson writes android back as the
 * object's only key.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppStoreUrlJsonAdapter(moshi: Moshi) : JsonAdapter<AppStoreUrl>() {
  /**
   * selectName returns this key's index, 0, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("android")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "android"
  )

  override fun toString(): String = "GeneratedJsonAdapter(AppStoreUrl)"

  override fun fromJson(reader: JsonReader): AppStoreUrl {
    var android: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws a JsonDataException here rather than being stored.
        0 -> android = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "android",
            "android",
            reader
        )
      }
    }
    reader.endObject()
    // If the key never appeared, android is still null and parsing throws a missing-property
    // error.
    return AppStoreUrl(
        android = android ?: throw Util.missingProperty("android", "android", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppStoreUrl?) {
    // A null value is rejected unless this adapter is wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    stringAdapter.toJson(writer, value.android)
    writer.endObject()
  }
}
