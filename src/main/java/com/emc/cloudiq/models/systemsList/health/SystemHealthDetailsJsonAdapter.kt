/*
 * Converts SystemHealthDetails to and from a JSON object with the keys systemSummary and
 * healthIssues. Each value is handed to the Moshi adapter for its model type. fromJson accepts the
 * keys in any order and skips unknown ones. It builds the object only after the closing brace, so
 * the constructor's copying into healthIssues runs on the fully read values. toJson always writes
 * both keys, in a fixed order.
 */
package com.emc.cloudiq.models.systemsList.health

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SystemHealthDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemHealthDetails>() {
  /**
   * The position of each name here is the index that selectName returns, which picks between case
   * 0 and case 1 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("systemSummary", "healthIssues")

  private val systemSummaryModelAdapter: JsonAdapter<SystemSummaryModel> =
      moshi.adapter(SystemSummaryModel::class.java, emptySet(), "systemSummary")

  private val systemHealthIssuesModelAdapter: JsonAdapter<SystemHealthIssuesModel> =
      moshi.adapter(SystemHealthIssuesModel::class.java, emptySet(), "healthIssues")

  public override fun fromJson(reader: JsonReader): SystemHealthDetails {
    var systemSummary: SystemSummaryModel? = null
    var healthIssues: SystemHealthIssuesModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null is rejected at once, rather than being treated
        // as absent.
        0 -> systemSummary = systemSummaryModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemSummary",
            "systemSummary", reader)
        1 -> healthIssues = systemHealthIssuesModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("healthIssues",
            "healthIssues", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with the name, so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here; for example, {"systemSummary":{...}} alone throws
    // missingProperty for healthIssues.
    return SystemHealthDetails(
        systemSummary = systemSummary ?: throw Util.missingProperty("systemSummary", "systemSummary", reader),
        healthIssues = healthIssues ?: throw Util.missingProperty("healthIssues", "healthIssues", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SystemHealthDetails?) {
    if (value == null) {
      // Null is rejected because both fields are required; wrapping the adapter with nullSafe lets
      // null be written as JSON null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("systemSummary")
    systemSummaryModelAdapter.toJson(writer, value.systemSummary)
    writer.name("healthIssues")
    systemHealthIssuesModelAdapter.toJson(writer, value.healthIssues)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter").append('(').append("SystemHealthDetails").append(')')
    }
}
