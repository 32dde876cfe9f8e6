/*
 * Reads and writes CapacityPredictionCards as a JSON object in which "entries" and
 * "totalMatchingObjects" are both required. fromJson fills nullable locals while it scans names
 * and skips unknown ones. After endObject it throws missingProperty for any field it never saw.
 * toJson writes both names in a fixed order and rejects a null value.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CapacityPredictionCardsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CapacityPredictionCards>() {
  /**
   * The when branches match on positions in this list: 0 is entries, 1 is totalMatchingObjects.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("entries", "totalMatchingObjects")
  private val listOfCapacityPredictionEntryAdapter: JsonAdapter<List<CapacityPredictionEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CapacityPredictionEntry::class.java), emptySet(), "entries")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalMatchingObjects")

  override fun toString(): String = "GeneratedJsonAdapter(CapacityPredictionCards)"

  override fun fromJson(reader: JsonReader): CapacityPredictionCards {
    reader.beginObject()
    var entries: List<CapacityPredictionEntry>? = null
    var totalMatchingObjects: Int? = null
    // A name that appears twice keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws unexpectedNull here, which is separate from the
          // missingProperty error for an absent name.
          entries = listOfCapacityPredictionEntryAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("entries", "entries", reader)
        }
        1 -> {
          totalMatchingObjects = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalMatchingObjects", "totalMatchingObjects", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The plain constructor is called because no field has a default; {"entries": []} alone fails
    // on totalMatchingObjects.
    return CapacityPredictionCards(
        entries = entries ?: throw Util.missingProperty("entries", "entries", reader),
        totalMatchingObjects = totalMatchingObjects ?: throw
            Util.missingProperty("totalMatchingObjects", "totalMatchingObjects", reader)
    )
  }

  /**
   * Non-null only; callers needing null output must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: CapacityPredictionCards?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entries")
    listOfCapacityPredictionEntryAdapter.toJson(writer, value.entries)
    writer.name("totalMatchingObjects")
    intAdapter.toJson(writer, value.totalMatchingObjects)
    writer.endObject()
  }
}
