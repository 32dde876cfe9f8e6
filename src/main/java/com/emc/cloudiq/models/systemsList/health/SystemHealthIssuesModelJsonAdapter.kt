/*
 * Converts SystemHealthIssuesModel to and from a JSON object with five keys. fromJson reads the
 * keys in any order into local nullable variables and skips unknown names. It then builds the
 * model, which runs its init and marks a lone issue as expanded. order and content are required
 * and must not be null. warning, systemName and isHealthUncertain may be absent or null. When this
 * model sits inside SystemHealthDetails, the enclosing constructor overwrites the parsed
 * systemName and isHealthUncertain. toJson writes all five keys, including nulls, in a fixed
 * order.
 */
package com.emc.cloudiq.models.systemsList.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SystemHealthIssuesModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemHealthIssuesModel>() {
  /**
   * Index order here must match cases 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "warning", "content", "systemName",
      "isHealthUncertain")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "order")

  /**
   * One nullable adapter serves both warning and systemName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "warning")

  private val listOfHealthIssueAdapter: JsonAdapter<List<HealthIssue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HealthIssue::class.java), emptySet(),
      "content")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can be read as a Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHealthUncertain")

  public override fun fromJson(reader: JsonReader): SystemHealthIssuesModel {
    var order: Int? = null
    var warning: String? = null
    var content: List<HealthIssue>? = null
    var systemName: String? = null
    var isHealthUncertain: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // order is an Int without a null form, so an explicit JSON null throws instead of
        // defaulting.
        0 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        // warning, systemName and isHealthUncertain take JSON null or an absent key as null
        // without error.
        1 -> warning = nullableStringAdapter.fromJson(reader)
        2 -> content = listOfHealthIssueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        3 -> systemName = nullableStringAdapter.fromJson(reader)
        4 -> isHealthUncertain = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"order":2,"content":[]} yields null warning, systemName and isHealthUncertain,
    // while leaving out content throws missingProperty.
    return SystemHealthIssuesModel(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        warning = warning,
        content = content ?: throw Util.missingProperty("content", "content", reader),
        systemName = systemName,
        isHealthUncertain = isHealthUncertain
    )
  }

  public override fun toJson(writer: JsonWriter, value: SystemHealthIssuesModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("warning")
    // Null values are still written, as JSON null, so every key appears in the output.
    nullableStringAdapter.toJson(writer, value.warning)
    writer.name("content")
    listOfHealthIssueAdapter.toJson(writer, value.content)
    writer.name("systemName")
    nullableStringAdapter.toJson(writer, value.systemName)
    writer.name("isHealthUncertain")
    nullableBooleanAdapter.toJson(writer, value.isHealthUncertain)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter").append('(').append("SystemHealthIssuesModel").append(')')
    }
}
