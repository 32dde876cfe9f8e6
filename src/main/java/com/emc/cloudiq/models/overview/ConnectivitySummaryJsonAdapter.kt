/*
 * Converts a ConnectivitySummary to and from a JSON object with keys "entries" and
 * "totalSystemCount". Reading walks the object's names, hands each value to a delegate adapter
 * obtained from Moshi, and records in a bit mask which defaultable arguments were seen. It then
 * builds the result through the class's default-argument constructor, which is looked up by
 * reflection once and then cached. Writing emits both keys in a fixed order.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ConnectivitySummaryJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectivitySummary>() {
  /**
   * selectName returns the index in this list, 0 for "entries" and 1 for "totalSystemCount", or -1
   * for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entries", "totalSystemCount")

  private val listOfEntryAdapter: JsonAdapter<List<ConnectivitySummary.Entry>> = moshi.adapter(Types.newParameterizedType(List::class.java, ConnectivitySummary.Entry::class.java),
      emptySet(), "entries")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "totalSystemCount")

  @Volatile
  private var constructorRef: Constructor<ConnectivitySummary>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ConnectivitySummary)"

  override fun fromJson(reader: JsonReader): ConnectivitySummary {
    var entries: List<ConnectivitySummary.Entry>? = null
    var totalSystemCount: Int? = null
    // All bits start set, meaning every defaultable argument uses its default until its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entries = listOfEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries",
              "entries", reader)
          // Clear bit 0: "entries" was given, so its default is not used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // An explicit JSON null throws at once, and a key that appears twice keeps its last value.
        1 -> totalSystemCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSystemCount",
            "totalSystemCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Constructor that fills in default values for the parameters whose mask bit is set.
    val localConstructor: Constructor<ConnectivitySummary> = this.constructorRef
        ?: ConnectivitySummary::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // If "entries" is absent, entries stays null and mask0 stays -1, so bit 0 tells the
    // constructor to use its default instead; a missing totalSystemCount throws rather than
    // defaulting.
    return localConstructor.newInstance(
        entries,
        totalSystemCount ?: throw Util.missingProperty("totalSystemCount", "totalSystemCount", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ConnectivitySummary?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entries")
    listOfEntryAdapter.toJson(writer, value.entries)
    writer.name("totalSystemCount")
    intAdapter.toJson(writer, value.totalSystemCount)
    writer.endObject()
  }
}
