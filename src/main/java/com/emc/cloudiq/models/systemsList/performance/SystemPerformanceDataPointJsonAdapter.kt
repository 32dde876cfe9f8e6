/*
 * Reads and writes SystemPerformanceDataPoint as a JSON object with the fields ts and value,
 * handing each number to a float adapter obtained from Moshi.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemPerformanceDataPointJsonAdapter(
moshi: Moshi
) : JsonAdapter<SystemPerformanceDataPoint>() {
  /**
   * The position of each name in this list is the index that selectName returns: 0 means ts, 1
   * means value, and -1 means a name not in the list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ts", "value")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(),
      "ts")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.java, emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(SystemPerformanceDataPoint)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): SystemPerformanceDataPoint {
    reader.beginObject()
    var ts: Float? = null
    var value: Float? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for ts fails here, while a ts key that is absent fails only after the loop.
        0 -> ts = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
        1 -> value = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown fields are consumed and dropped, so extra keys do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SystemPerformanceDataPoint(
        ts = ts ?: throw Util.missingProperty("ts", "ts", reader),
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: SystemPerformanceDataPoint?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ts")
    floatAdapter.toJson(writer, value_.ts)
    writer.name("value")
    // A null value goes through the nullable adapter instead of throwing.
    nullableFloatAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
