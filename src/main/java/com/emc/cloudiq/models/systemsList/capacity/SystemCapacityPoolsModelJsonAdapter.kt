/*
 * Reads and writes a SystemCapacityPoolsModel as a JSON object with the keys order, title and
 * content. All three keys are required. fromJson fails on an explicit null as soon as it is read
 * and on a missing key after the object closes, and it skips any other keys. The content list goes
 * through an adapter for the parameterized type List<CapacityItem>, so each element uses whatever
 * adapter Moshi supplies for CapacityItem.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SystemCapacityPoolsModelJsonAdapter internal constructor(
  moshi: Moshi
) : JsonAdapter<SystemCapacityPoolsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order", "title", "content")
  /**
   * fromJson on this adapter returns a nullable Int, which is why its result is null-checked
   * before it is assigned to order.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
  /**
   * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter for
   * CapacityItem rather than an untyped one.
   */
  private val listOfCapacityItemAdapter: JsonAdapter<List<CapacityItem>> =
      moshi.adapter(
          Types.newParameterizedType(
              List::class.java,
              CapacityItem::class.java
          ), emptySet(), "content"
      )

  override fun toString() = "GeneratedJsonAdapter(SystemCapacityPoolsModel)"

  override fun fromJson(reader: JsonReader): SystemCapacityPoolsModel {
    reader.beginObject()
    var order: Int? = null
    var title: String? = null
    var content: List<CapacityItem>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          order = intAdapter
              .fromJson(reader)
              ?: throw Util.unexpectedNull("order", "order", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
          content = listOfCapacityItemAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("content", "content", reader)
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SystemCapacityPoolsModel(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, model: SystemCapacityPoolsModel?) {
    // Nulls are rejected here; otherwise the three keys are written in the same order as options.
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, model.order)
    writer.name("title")
    stringAdapter.toJson(writer, model.title)
    writer.name("content")
    listOfCapacityItemAdapter.toJson(writer, model.content)
    writer.endObject()
  }
}
