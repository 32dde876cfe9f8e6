/*
 * Reads and writes MetricProperty as a JSON object with the keys name, value and impacted.
 * fromJson collects each field as it appears and skips unknown keys. It then builds the object
 * through a constructor that also takes a bitmask naming the defaults to apply, so a missing
 * impacted falls back to the class default. That constructor is found by reflection on first use
 * and kept in constructorRef. toJson writes the three keys in a fixed order.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetricPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<MetricProperty>() {

  /**
   * The key order here fixes the indexes that selectName returns: 0 for name, 1 for value, 2 for
   * impacted, and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "value",
      "impacted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "impacted")

  @Volatile
  private var constructorRef: Constructor<MetricProperty>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MetricProperty)"

  override fun fromJson(reader: JsonReader): MetricProperty {
    var name: String? = null
    var value: String? = null
    var impacted: Boolean? = false
    // With all bits set, every parameter starts on its default. Only impacted has a default, and
    // it sits at bit 2 (value 4), so -1 and 0xfffffffb gives -5 with just that bit cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> value = nullableStringAdapter.fromJson(reader)
        2 -> {
          impacted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("impacted",
              "impacted", reader)
          // Clear the default bit so the read value is used.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MetricProperty> = this.constructorRef
        ?: MetricProperty::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // name must have appeared by now, while value may stay null. The trailing null fills the
    // constructor's marker parameter.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        value,
        impacted,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MetricProperty?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("impacted")
    booleanAdapter.toJson(writer, value_.impacted)
    writer.endObject()
  }
}
