/*
 * Converts AlertsSummary to and from a JSON object with "entries" and "totalAlertsCount". fromJson
 * reads names against the shared options table and collects the values in locals. It then builds
 * the instance through a reflected constructor, so AlertsSummary's own default for entries applies
 * when that name is absent. toJson writes both fields in a fixed order.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertsSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<AlertsSummary>() {
  /**
   * selectName returns a name's position in this list, so 0 is entries and 1 is totalAlertsCount,
   * and the when branches below rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entries", "totalAlertsCount")
  private val listOfAlertSummaryEntryAdapter: JsonAdapter<List<AlertSummaryEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AlertSummaryEntry::class.java),
      emptySet(), "entries")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalAlertsCount")

  /**
   * Holds the reflected constructor after the first fromJson so later calls skip the lookup;
   * Volatile makes a stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<AlertsSummary>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AlertsSummary)"

  override fun fromJson(reader: JsonReader): AlertsSummary {
    reader.beginObject()
    var entries: List<AlertSummaryEntry>? = null
    var totalAlertsCount: Int? = null
    // Bit 0 cleared means "entries" was present; otherwise its default value is used.
    var mask0 = -1
    // A repeated name overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entries = listOfAlertSummaryEntryAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("entries", "entries", reader)
          // Example: with entries present, -1 becomes 0xfffffffe (-2), clearing bit 0 so the
          // parsed list is used; a JSON null for entries throws above instead of falling back to
          // the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          totalAlertsCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalAlertsCount", "totalAlertsCount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup wants the constructor taking (List, int, int mask, marker), which is how Kotlin
    // exposes a constructor with default arguments.
    val localConstructor: Constructor<AlertsSummary> = this.constructorRef
        ?: AlertsSummary::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For {"totalAlertsCount": 3}, entries is null and mask0 stays -1, so AlertsSummary
    // substitutes its default list; a missing totalAlertsCount throws before the constructor runs.
    return localConstructor.newInstance(
        entries,
        totalAlertsCount ?: throw Util.missingProperty("totalAlertsCount",
        "totalAlertsCount", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AlertsSummary?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entries")
    listOfAlertSummaryEntryAdapter.toJson(writer, value.entries)
    writer.name("totalAlertsCount")
    intAdapter.toJson(writer, value.totalAlertsCount)
    writer.endObject()
  }
}
