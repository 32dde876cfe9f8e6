/*
 * Converts PerformanceImpactText to and from a JSON object whose only known key is value. fromJson
 * skips any other keys and throws on a null value. It also throws after the object closes if value
 * never appeared. toJson writes just that one key.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PerformanceImpactTextJsonAdapter(moshi: Moshi) : JsonAdapter<PerformanceImpactText>() {

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun toString(): String = "GeneratedJsonAdapter(PerformanceImpactText)"

  override fun fromJson(reader: JsonReader): PerformanceImpactText {
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors here name the property value_ and the JSON key value.
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"value":"x","extra":1} yields PerformanceImpactText("x"), while {} throws
    // here.
    return PerformanceImpactText(
        value = value_ ?: throw Util.missingProperty("value_", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PerformanceImpactText?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
