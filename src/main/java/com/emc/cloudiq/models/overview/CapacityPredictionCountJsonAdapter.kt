/*
 * Reads and writes CapacityPredictionCount as a JSON object with required "label", "category" and
 * "count". fromJson collects values into nullable locals, skipping unknown names, and rejects
 * explicit nulls as it reads them. Absent fields are checked only after endObject, and toJson
 * emits the three names in declaration order.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CapacityPredictionCountJsonAdapter(moshi: Moshi) :
    JsonAdapter<CapacityPredictionCount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "category", "count")
  /**
   * A single string adapter serves both label and category.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  override fun toString(): String = "GeneratedJsonAdapter(CapacityPredictionCount)"

  override fun fromJson(reader: JsonReader): CapacityPredictionCount {
    reader.beginObject()
    var label: String? = null
    var category: String? = null
    var count: Int? = null
    // Duplicated names are not rejected; the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("label", "label", reader)
        }
        1 -> {
          category = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("category", "category", reader)
        }
        2 -> {
          count = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("count", "count", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in the order label, category, count, so only the first absent one
    // is reported; for example, {"count": 1} reports label.
    return CapacityPredictionCount(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  /**
   * Throws on null rather than writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CapacityPredictionCount?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
