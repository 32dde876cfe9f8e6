/*
 * Converts SystemPerformanceCharts to and from JSON. The "content" array goes to Moshi's list
 * adapter, which handles each element with the adapter for SystemPerformanceChart. Both keys are
 * required.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class SystemPerformanceChartsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemPerformanceCharts>() {
  /**
   * Index 0 is "order" and 1 is "content", matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val listOfSystemPerformanceChartAdapter: JsonAdapter<List<SystemPerformanceChart>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SystemPerformanceChart::class.java), emptySet(), "content")

  public override fun toString(): String = "GeneratedJsonAdapter(SystemPerformanceCharts)"

  public override fun fromJson(reader: JsonReader): SystemPerformanceCharts {
    var order: Int? = null
    var content: List<SystemPerformanceChart>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A missing key is caught only after endObject, in the constructor call below, which
          // throws missingProperty naming that key.
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        }
        1 -> {
          // An empty array is accepted and yields a set with no charts; only null is rejected
          // here.
          content = listOfSystemPerformanceChartAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("content", "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SystemPerformanceCharts(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  /**
   * Writes "order" then "content"; a null instance is refused and must go through nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: SystemPerformanceCharts?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("content")
    listOfSystemPerformanceChartAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
