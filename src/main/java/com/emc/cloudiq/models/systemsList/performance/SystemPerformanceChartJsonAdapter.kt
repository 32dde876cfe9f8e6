/*
 * Converts a SystemPerformanceChart to and from a JSON object with nine known keys, using an
 * adapter for each value that it gets once from the Moshi instance passed in. Reading maps each
 * key to an index through options, stores the value in a local variable, then builds the chart
 * through a reflective constructor that also takes a bit mask and a marker argument. Writing emits
 * all nine keys in a fixed order. The cached constructor is the only state kept between calls.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class SystemPerformanceChartJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemPerformanceChart>() {
  /**
   * selectName returns a key's position in this list, so the numbers in fromJson's when branches
   * must follow this exact order; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "properties", "time",
      "value", "actual", "upper", "lower", "anomalies", "impacts")

  private val nullablePerformanceChartTypeAdapter: JsonAdapter<PerformanceChartType?> =
      moshi.adapter(PerformanceChartType::class.java, emptySet(), "type")

  private val systemPerformanceChartPropertiesAdapter:
      JsonAdapter<SystemPerformanceChartProperties> =
      moshi.adapter(SystemPerformanceChartProperties::class.java, emptySet(), "properties")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "time")

  /**
   * One adapter serves all four float-list keys: value, actual, upper and lower.
   */
  private val nullableListOfFloatAdapter: JsonAdapter<List<Float>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(),
      "value")

  private val nullableListOfSystemPerformanceChartAnomalyAdapter:
      JsonAdapter<List<SystemPerformanceChartAnomaly>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, SystemPerformanceChartAnomaly::class.java), emptySet(), "anomalies")

  private val nullableListOfPerformanceImpactAdapter: JsonAdapter<List<PerformanceImpact>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PerformanceImpact::class.java),
      emptySet(), "impacts")

  /**
   * Looked up on the first fromJson call and reused afterwards. If two threads make that first
   * call together, each looks the constructor up and stores an equivalent one.
   */
  @Volatile
  private var constructorRef: Constructor<SystemPerformanceChart>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(SystemPerformanceChart)"

  public override fun fromJson(reader: JsonReader): SystemPerformanceChart {
    var type: PerformanceChartType? = null
    var properties: SystemPerformanceChartProperties? = null
    var time: List<Long>? = null
    var value: List<Float>? = null
    var actual: List<Float>? = null
    var upper: List<Float>? = null
    var lower: List<Float>? = null
    var anomalies: List<SystemPerformanceChartAnomaly>? = null
    var impacts: List<PerformanceImpact>? = null
    // Starts with every bit set, and only the "type" branch clears a bit. Example: a body
    // containing "type" ends with mask0 = -2 (0xfffffffe); a body without it passes -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          type = nullablePerformanceChartTypeAdapter.fromJson(reader)
          // Clearing bit 0 tells the defaults constructor that "type" was given.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null fails here at once; an absent key is only detected after the
          // object ends.
          properties = systemPerformanceChartPropertiesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("properties", "properties", reader)
        }
        2 -> {
          // For every list key, both a JSON null and a missing key leave the variable null.
          time = nullableListOfLongAdapter.fromJson(reader)
        }
        3 -> {
          value = nullableListOfFloatAdapter.fromJson(reader)
        }
        4 -> {
          actual = nullableListOfFloatAdapter.fromJson(reader)
        }
        5 -> {
          upper = nullableListOfFloatAdapter.fromJson(reader)
        }
        6 -> {
          lower = nullableListOfFloatAdapter.fromJson(reader)
        }
        7 -> {
          anomalies = nullableListOfSystemPerformanceChartAnomalyAdapter.fromJson(reader)
        }
        8 -> {
          impacts = nullableListOfPerformanceImpactAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nine field types in declaration order, then the Int mask and the marker type; a change to
    // the chart's fields must be matched here and in newInstance.
    val constructorRef = this.constructorRef ?:
        SystemPerformanceChart::class.java.getDeclaredConstructor(PerformanceChartType::class.java,
        SystemPerformanceChartProperties::class.java, List::class.java, List::class.java, List::class.java,
        List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter; exceptions thrown inside the constructor
    // arrive wrapped in InvocationTargetException.
    return constructorRef.newInstance(
        type,
        properties ?: throw Util.missingProperty("properties", "properties", reader),
        time,
        value,
        actual,
        upper,
        lower,
        anomalies,
        impacts,
        mask0,
        null
        )
  }

  /**
   * A null chart is refused, so nullable slots need nullSafe(). Null fields go through their
   * adapters, so whether a null key appears depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: SystemPerformanceChart?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullablePerformanceChartTypeAdapter.toJson(writer, value_.type)
    writer.name("properties")
    systemPerformanceChartPropertiesAdapter.toJson(writer, value_.properties)
    writer.name("time")
    nullableListOfLongAdapter.toJson(writer, value_.time)
    writer.name("value")
    nullableListOfFloatAdapter.toJson(writer, value_.value)
    writer.name("actual")
    nullableListOfFloatAdapter.toJson(writer, value_.actual)
    writer.name("upper")
    nullableListOfFloatAdapter.toJson(writer, value_.upper)
    writer.name("lower")
    nullableListOfFloatAdapter.toJson(writer, value_.lower)
    writer.name("anomalies")
    nullableListOfSystemPerformanceChartAnomalyAdapter.toJson(writer, value_.anomalies)
    writer.name("impacts")
    nullableListOfPerformanceImpactAdapter.toJson(writer, value_.impacts)
    writer.endObject()
  }
}
