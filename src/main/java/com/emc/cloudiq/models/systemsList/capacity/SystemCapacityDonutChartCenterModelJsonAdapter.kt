/*
 * Converts SystemCapacityDonutChartCenterModel to and from a JSON object with two required string
 * keys, topLabel and bottomLabel. fromJson reads them into nullable locals and calls the model's
 * constructor directly, and toJson writes both keys back.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SystemCapacityDonutChartCenterModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemCapacityDonutChartCenterModel>() {
  /**
   * Index 0 is topLabel and 1 is bottomLabel, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topLabel", "bottomLabel")

  /**
   * A single non-null String adapter serves both labels.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "topLabel")

  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("SystemCapacityDonutChartCenterModel")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): SystemCapacityDonutChartCenterModel {
    // The locals stay null until their key is read, which is how an absent key is detected at
    // construction time.
    var topLabel: String? = null
    var bottomLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null fails at once, and unknown keys in the -1 branch are skipped.
        0 -> topLabel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("topLabel",
            "topLabel", reader)
        1 -> bottomLabel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bottomLabel",
            "bottomLabel", reader)
      }
    }
    reader.endObject()
    // If either label never appeared, missingProperty throws here, so an object such as
    // {"topLabel":"a"} fails.
    return SystemCapacityDonutChartCenterModel(
        topLabel = topLabel ?: throw missingProperty("topLabel", "topLabel", reader),
        bottomLabel = bottomLabel ?: throw missingProperty("bottomLabel", "bottomLabel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SystemCapacityDonutChartCenterModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topLabel")
    stringAdapter.toJson(writer, value_.topLabel)
    writer.name("bottomLabel")
    stringAdapter.toJson(writer, value_.bottomLabel)
    writer.endObject()
  }
}
