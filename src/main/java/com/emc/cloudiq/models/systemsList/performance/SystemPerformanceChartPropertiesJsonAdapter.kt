/*
 * Converts SystemPerformanceChartProperties to and from a JSON object, reading keys into local
 * variables and then calling the data class constructor directly once the object ends. "unit" and
 * "title" are required and must not be null; the other four keys may be null or absent.
 */
package com.emc.cloudiq.models.systemsList.performance

import app.ui.ValueUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class SystemPerformanceChartPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemPerformanceChartProperties>() {
  /**
   * selectName returns positions in this list, so the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unit", "unitLabel", "title",
      "avg", "min", "max")

  private val valueUnitAdapter: JsonAdapter<ValueUnit> =
      moshi.adapter(ValueUnit::class.java, emptySet(), "unit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unitLabel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Shared by avg, min and max.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "avg")

  public override fun toString(): String = "GeneratedJsonAdapter(SystemPerformanceChartProperties)"

  public override fun fromJson(reader: JsonReader): SystemPerformanceChartProperties {
    var unit: ValueUnit? = null
    var unitLabel: String? = null
    var title: String? = null
    var avg: Double? = null
    var min: Double? = null
    var max: Double? = null
    reader.beginObject()
    // Keys may come in any order, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null "unit" or "title" throws unexpectedNull at once; a key that never
          // appears throws missingProperty only after endObject.
          unit = valueUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit",
              "unit", reader)
        }
        1 -> {
          unitLabel = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        3 -> {
          avg = nullableDoubleAdapter.fromJson(reader)
        }
        4 -> {
          min = nullableDoubleAdapter.fromJson(reader)
        }
        5 -> {
          max = nullableDoubleAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nullable values pass through unchanged. For example, an object holding only "unit" and
    // "title" yields properties whose label, avg, min and max are all null.
    return SystemPerformanceChartProperties(
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
        unitLabel = unitLabel,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        avg = avg,
        min = min,
        max = max
    )
  }

  /**
   * Writes the six keys in options order; a null instance is refused and must be wrapped with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: SystemPerformanceChartProperties?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit")
    valueUnitAdapter.toJson(writer, value_.unit)
    writer.name("unitLabel")
    nullableStringAdapter.toJson(writer, value_.unitLabel)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("avg")
    nullableDoubleAdapter.toJson(writer, value_.avg)
    writer.name("min")
    nullableDoubleAdapter.toJson(writer, value_.min)
    writer.name("max")
    nullableDoubleAdapter.toJson(writer, value_.max)
    writer.endObject()
  }
}
