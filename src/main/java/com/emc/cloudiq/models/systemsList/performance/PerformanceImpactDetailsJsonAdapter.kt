/*
 * Converts PerformanceImpactDetails to and from a JSON object with the keys title and content.
 * fromJson reads the keys in any order and skips unknown ones. It rejects an explicit null for
 * either field, and after the object closes it throws if either key never appeared. The content
 * list is handed whole to a list adapter from the Moshi instance, so that adapter decides how each
 * PerformanceDetailsItem element is read or written. toJson writes title, then content.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PerformanceImpactDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<PerformanceImpactDetails>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * This adapter is resolved once, at construction. If the Moshi instance cannot supply an adapter
   * for a List of PerformanceDetailsItem, this constructor fails.
   */
  private val listOfPerformanceDetailsItemAdapter:
      JsonAdapter<List<PerformanceDetailsItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PerformanceDetailsItem::class.java),
      emptySet(), "content")

  override fun toString(): String = "GeneratedJsonAdapter(PerformanceImpactDetails)"

  override fun fromJson(reader: JsonReader): PerformanceImpactDetails {
    var title: String? = null
    var content: List<PerformanceDetailsItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> content = listOfPerformanceDetailsItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run here, after endObject, so an object with only title fails on
    // content.
    return PerformanceImpactDetails(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PerformanceImpactDetails?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    listOfPerformanceDetailsItemAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
