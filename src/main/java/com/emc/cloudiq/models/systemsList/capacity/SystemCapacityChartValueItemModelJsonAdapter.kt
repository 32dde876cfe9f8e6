/*
 * Converts SystemCapacityChartValueItemModel to and from a JSON object with the keys raw, value,
 * text and color, using Moshi's streaming reader and writer. fromJson collects each field into a
 * local, tracks in a bitmask whether raw was present, then builds the model through a reflected
 * constructor that takes that mask. The constructor is looked up on the first read and reused
 * after that. toJson always writes all four keys in the same fixed order.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [SystemCapacityChartValueItemModel].
 */
class SystemCapacityChartValueItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemCapacityChartValueItemModel>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so 0 is raw
   * and 3 is color; reordering this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("raw", "value", "text", "color")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "raw")

  /**
   * value and text share this adapter because both may be null, while color gets the non-null
   * stringAdapter below.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  // Cached constructor that takes the defaults mask and marker.
  @Volatile
  private var constructorRef: Constructor<SystemCapacityChartValueItemModel>? = null

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("SystemCapacityChartValueItemModel")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): SystemCapacityChartValueItemModel {
    var raw: Long = 0L
    var value: String? = null
    var text: String? = null
    var color: String? = null
    // All bits start set, meaning "use the default"; only bit 0 (raw) is ever cleared, so
    // {"raw":5,"color":"c"} gives -2, and {"color":"c"} keeps -1 and lets the constructor supply
    // raw's default instead of the 0L placeholder.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are consumed whole, so extra fields in the payload are ignored
          // rather than failing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for raw is rejected here, which is different from raw being
          // absent (handled by the mask); a repeated key simply overwrites the earlier value.
          raw = longAdapter.fromJson(reader) ?: throw unexpectedNull("raw", "raw", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> value = nullableStringAdapter.fromJson(reader)
        2 -> text = nullableStringAdapter.fromJson(reader)
        // A null color fails immediately, while a missing color is caught only after the object
        // ends, by missingProperty.
        3 -> color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color",
            reader)
      }
    }
    reader.endObject()
    // The parameter list must match the model's constructor order plus the Int mask and the
    // marker, or getDeclaredConstructor throws; the result is stored so the reflection runs once.
    val localConstructor: Constructor<SystemCapacityChartValueItemModel> =
        this.constructorRef ?: SystemCapacityChartValueItemModel::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker slot, which only exists to tell this constructor apart
    // from the plain one.
    return localConstructor.newInstance(
        raw,
        value,
        text,
        color ?: throw missingProperty("color", "color", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SystemCapacityChartValueItemModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("raw")
    longAdapter.toJson(writer, value_.raw)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
