/*
 * Converts SystemCapacityDonutChartModel to and from JSON by delegating each property to its own
 * Moshi adapter: an int, a list of chart value items, a nested center object and an optional list
 * of TextProperty. fromJson fills nullable locals while it walks the object, then checks that
 * order, values and center were seen before calling the constructor. Nested objects and list
 * elements are parsed by whatever adapters Moshi returns for their types, so their rules apply
 * inside this parse. toJson writes the four keys in the fixed order order, values, center,
 * additional.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.emc.cloudiq.models.common.components.TextProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * [JsonAdapter] for [SystemCapacityDonutChartModel].
 */
class SystemCapacityDonutChartModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemCapacityDonutChartModel>() {
  /**
   * The branch numbers in fromJson follow this order: 0 order, 1 values, 2 center, 3 additional.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "values", "center", "additional")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "order")

  /**
   * The parameterized List type makes Moshi parse each array element with the adapter it has for
   * SystemCapacityChartValueItemModel, so one bad element fails the whole chart.
   */
  private val listOfSystemCapacityChartValueItemModelAdapter: JsonAdapter<List<SystemCapacityChartValueItemModel>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      SystemCapacityChartValueItemModel::class.java), emptySet(), "values")

  private val systemCapacityDonutChartCenterModelAdapter: JsonAdapter<SystemCapacityDonutChartCenterModel> =
      moshi.adapter(SystemCapacityDonutChartCenterModel::class.java, emptySet(), "center")

  /**
   * This is the only nullable adapter here, matching the optional additional property.
   */
  private val nullableListOfTextPropertyAdapter: JsonAdapter<List<TextProperty>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TextProperty::class.java),
      emptySet(), "additional")

  override fun toString(): String = "GeneratedJsonAdapter(SystemCapacityDonutChartModel)"

  override fun fromJson(reader: JsonReader): SystemCapacityDonutChartModel {
    // order is an Int? rather than 0 so that a missing key can be told apart from a real zero.
    var order: Int? = null
    var values: List<SystemCapacityChartValueItemModel>? = null
    var center: SystemCapacityDonutChartCenterModel? = null
    var additional: List<TextProperty>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for order, values or center throws unexpectedNull straight away; a repeated
        // key keeps the last value.
        0 -> order = intAdapter.fromJson(reader) ?: throw unexpectedNull("order", "order", reader)
        1 -> values = listOfSystemCapacityChartValueItemModelAdapter.fromJson(reader) ?:
            throw unexpectedNull("values", "values", reader)
        2 -> center = systemCapacityDonutChartCenterModelAdapter.fromJson(reader) ?:
            throw unexpectedNull("center", "center", reader)
        // A null or missing additional both end up as null in the model.
        3 -> additional = nullableListOfTextPropertyAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The three required properties are checked here, after the object is closed, so an object
    // missing center fails even when its other fields are valid.
    return SystemCapacityDonutChartModel(
        order = order ?: throw missingProperty("order", "order", reader),
        values = values ?: throw missingProperty("values", "values", reader),
        center = center ?: throw missingProperty("center", "center", reader),
        additional = additional
    )
  }

  override fun toJson(writer: JsonWriter, value_: SystemCapacityDonutChartModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four names are written in every case, including additional when it is null.
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("values")
    listOfSystemCapacityChartValueItemModelAdapter.toJson(writer, value_.values)
    writer.name("center")
    systemCapacityDonutChartCenterModelAdapter.toJson(writer, value_.center)
    writer.name("additional")
    nullableListOfTextPropertyAdapter.toJson(writer, value_.additional)
    writer.endObject()
  }
}
