/*
 * Reads and writes EntryCollectionResponse<T> for one concrete T. That T comes from the first
 * element of types. fromJson records which of the two keys it saw in a bitmask. It then calls
 * Kotlin's default-argument constructor, which fills in 0 or an empty list for missing keys. That
 * constructor is looked up by reflection once and cached for later calls. toJson always writes
 * both keys.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class EntryCollectionResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<EntryCollectionResponse<T>>() {

  /**
   * Index 0 is entryCount and index 1 is entries; the when branches and mask bits below depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entryCount", "entries")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java,
      emptySet(),
      "entryCount"
  )
  /**
   * Builds List<T> from types[0], so the adapter needs at least one type argument.
   */
  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, types[0]), emptySet(), "entries"
  )

  override fun toString(): String = "GeneratedJsonAdapter(EntryCollectionResponse)"

  /**
   * Volatile so other threads see the cached constructor; if two calls race, each just does the
   * lookup itself.
   */
  @Volatile
  private var constructorRef: Constructor<EntryCollectionResponse<T>>? = null

  override fun fromJson(reader: JsonReader): EntryCollectionResponse<T> {
    // The constructor ignores this initial value while bit 0 of mask0 is still set.
    var entryCount: Int? = 0
    var entries: List<T>? = null
    // All bits start set, meaning every parameter takes its default; each key that is read clears
    // its own bit.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          entryCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "entryCount", "entryCount", reader
          )
          // For example, JSON with only entries leaves mask0 as 0xfffffffd. entryCount then
          // defaults to 0, and entries keeps the list that was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          entries = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "entries", "entries", reader
          )
          // If entries was absent, null is passed below with bit 1 still set, and the constructor
          // substitutes emptyList().
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
    if (localConstructor == null) {
      @Suppress("UNCHECKED_CAST")
      val constructor = (EntryCollectionResponse::class.java
          .getDeclaredConstructor(
              Int::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
          ) as Constructor<EntryCollectionResponse<T>>).also { constructorRef = it }
      // Parameters are entryCount, entries, the mask and a null marker, in the order of the
      // getDeclaredConstructor lookup.
      return constructor.newInstance(
          entryCount, entries, mask0, null
      )
    } else {
      return localConstructor.newInstance(
          entryCount, entries, mask0, null
      )
    }
  }

  /**
   * A null response is rejected unless this adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, response: EntryCollectionResponse<T>?) {
    if (response == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("entryCount")
    intAdapter.toJson(writer, response.entryCount)
    writer.name("entries")
    listOfTNullableAnyAdapter.toJson(writer, response.entries)
    writer.endObject()
  }
}
