/*
 * Converts a HealthScoreSummary.Entry to and from a JSON object with keys "state" and "count". The
 * state value goes to whatever adapter Moshi supplies for LocalizedObject<String>, and the count
 * goes to the Int adapter. Unknown keys are skipped and both fields are required, so the
 * constructor is called directly with no default mask.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.LocalizedObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class HealthScoreSummary_EntryJsonAdapter(moshi: Moshi) : JsonAdapter<HealthScoreSummary.Entry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "count")

  /**
   * Built from the parameterized type so that Moshi resolves an adapter for LocalizedObject with
   * String as its type argument.
   */
  private val localizedObjectOfStringAdapter: JsonAdapter<LocalizedObject<String>> =
      moshi.adapter(Types.newParameterizedType(LocalizedObject::class.java, String::class.java),
          emptySet(), "state")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  override fun toString(): String = "GeneratedJsonAdapter(HealthScoreSummary.Entry)"

  override fun fromJson(reader: JsonReader): HealthScoreSummary.Entry {
    var state: LocalizedObject<String>? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> state = localizedObjectOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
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
    // A key that was never read leaves its variable null and throws a missing-property error here;
    // an explicit JSON null has already thrown during the loop.
    return HealthScoreSummary.Entry(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HealthScoreSummary.Entry?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    localizedObjectOfStringAdapter.toJson(writer, value.state)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
