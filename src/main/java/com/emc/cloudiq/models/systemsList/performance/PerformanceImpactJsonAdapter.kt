/*
 * Converts PerformanceImpact to and from a JSON object with two required Long keys, from and to.
 * fromJson accepts the keys in any order and skips unknown ones. A JSON null for either key throws
 * at once, while a key that never appears throws only once the object has been closed. toJson
 * writes from before to.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PerformanceImpactJsonAdapter(moshi: Moshi) : JsonAdapter<PerformanceImpact>() {

  private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

  /**
   * A single Long adapter reads and writes both fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "from")

  override fun toString(): String = "GeneratedJsonAdapter(PerformanceImpact)"

  override fun fromJson(reader: JsonReader): PerformanceImpact {
    var from: Long? = null
    var to: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"to":5,"from":2} gives from=2 and to=5, since key order in the input does
        // not matter.
        0 -> from = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
        1 -> to = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PerformanceImpact(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PerformanceImpact?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    longAdapter.toJson(writer, value_.from)
    writer.name("to")
    longAdapter.toJson(writer, value_.to)
    writer.endObject()
  }
}
