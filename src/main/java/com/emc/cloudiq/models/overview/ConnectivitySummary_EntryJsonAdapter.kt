/*
 * Converts a ConnectivitySummary.Entry to and from a JSON object with keys "connectivityStatus"
 * and "count". Reading collects each known value through a delegate adapter and skips unknown
 * keys. It then calls the constructor directly, because neither field has a default. Writing emits
 * both keys in a fixed order.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectivitySummary_EntryJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectivitySummary.Entry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("connectivityStatus", "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "connectivityStatus")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  override fun toString(): String = "GeneratedJsonAdapter(ConnectivitySummary.Entry)"

  override fun fromJson(reader: JsonReader): ConnectivitySummary.Entry {
    var connectivityStatus: String? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws at once, and a key that appears twice keeps its last
        // value.
        0 -> connectivityStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectivityStatus",
            "connectivityStatus", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required: a key absent from the object leaves its variable null, and this
    // throws a missing-property error naming that key.
    return ConnectivitySummary.Entry(
        connectivityStatus = connectivityStatus ?: throw Util.missingProperty("connectivityStatus", "connectivityStatus", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  /**
   * A null value throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ConnectivitySummary.Entry?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connectivityStatus")
    stringAdapter.toJson(writer, value.connectivityStatus)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
