/*
 * Converts a HealthScoreSummary to and from a JSON object with keys "entryCount", "entries" and
 * "totalSystemsCount". Reading parses each value with a delegate adapter, one Int adapter serving
 * both counts, and tracks in a bit mask whether "entries" was present. The object is then built
 * through the default-argument constructor, which is cached after the first reflective lookup, so
 * an absent "entries" becomes an empty list. Writing emits all three keys in a fixed order.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class HealthScoreSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<HealthScoreSummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entryCount", "entries", "totalSystemsCount")

  /**
   * Shared by entryCount and totalSystemsCount, since both are plain Int values.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "entryCount")

  private val listOfEntryAdapter: JsonAdapter<List<HealthScoreSummary.Entry>> = moshi.adapter(Types.newParameterizedType(List::class.java, HealthScoreSummary.Entry::class.java),
      emptySet(), "entries")

  @Volatile
  private var constructorRef: Constructor<HealthScoreSummary>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HealthScoreSummary)"

  override fun fromJson(reader: JsonReader): HealthScoreSummary {
    var entryCount: Int? = null
    // Bit n stands for constructor parameter n; entries is parameter 1, so only bit 1 is ever
    // cleared below.
    var mask0 = -1
    var entries: List<HealthScoreSummary.Entry>? = null
    var totalSystemsCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> entryCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entryCount",
            "entryCount", reader)
        1 -> {
          entries = listOfEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries", "entries", reader)
          // Clear bit 1: "entries" was given, so its default is not used.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> totalSystemsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSystemsCount",
            "totalSystemsCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Constructor that fills in default values for the parameters whose mask bit is set.
    val localConstructor: Constructor<HealthScoreSummary> = this.constructorRef
        ?: HealthScoreSummary::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON {"entryCount":0,"totalSystemsCount":5} leaves entries null and mask0 at -1, so
    // bit 1 selects the empty-list default; with "entries" present mask0 is -3 and the parsed list
    // is used. A missing count throws.
    return localConstructor.newInstance(
        entryCount ?: throw Util.missingProperty("entryCount", "entryCount",
            reader),
        entries,
        totalSystemsCount ?: throw Util.missingProperty("totalSystemsCount", "totalSystemsCount", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: HealthScoreSummary?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entryCount")
    intAdapter.toJson(writer, value.entryCount)
    writer.name("entries")
    listOfEntryAdapter.toJson(writer, value.entries)
    writer.name("totalSystemsCount")
    intAdapter.toJson(writer, value.totalSystemsCount)
    writer.endObject()
  }
}
