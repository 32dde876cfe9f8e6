/*
 * Reads and writes SystemSummaryModel as a JSON object with eight keys: the six constructor values
 * plus the mutable linkable and showMore flags. fromJson gathers each key into a local nullable.
 * It then builds the model and, only after construction, copies over whichever flags were present.
 * order, title and description are required, while healthScore, healthState and isHealthUncertain
 * may be absent or null. toJson writes the keys in a fixed order.
 */
package com.emc.cloudiq.models.common.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemSummaryModelJsonAdapter(moshi: Moshi) : JsonAdapter<SystemSummaryModel>() {
    /**
     * Each name's position here is the index selectName returns, so reordering this list would
     * send values to the wrong branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "healthScore", "healthState", "title",
            "description", "isHealthUncertain", "linkable", "showMore")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "order")
    /**
     * Boxed javaObjectType adapters serve the optional fields, so a JSON null reads as Kotlin
     * null. Required fields instead go through an explicit null check.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "healthScore")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "healthState")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isHealthUncertain")
    /**
     * One boolean adapter reads both linkable and showMore.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "linkable")

    override fun fromJson(reader: JsonReader): SystemSummaryModel {
        var order: Int? = null
        var healthScore: Int? = null
        var healthState: String? = null
        var title: String? = null
        var description: String? = null
        var isHealthUncertain: Boolean? = null
        // The flags start as null rather than false, so an absent key can be told apart from an
        // explicit false and the model's default is left untouched.
        var linkable: Boolean? = null
        var showMore: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                }
                1 -> {
                    // A missing healthScore and a JSON null one both end up null here, and the
                    // model cannot tell them apart.
                    healthScore = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    healthState = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                }
                5 -> {
                    isHealthUncertain = nullableBooleanAdapter.fromJson(reader)
                }
                6 -> {
                    linkable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkable", "linkable",
                            reader)
                }
                7 -> {
                    showMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showMore", "showMore",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"order":1,"title":"A","description":"B","linkable":true} builds a model with
        // null health fields. It then sets linkable to true, while showMore keeps its default
        // false.
        return SystemSummaryModel(
                order ?: throw Util.missingProperty("order", "order", reader),
                healthScore,
                healthState,
                title ?: throw Util.missingProperty("title", "title", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                isHealthUncertain
        ).also { summaryModel ->
            if (linkable != null) {
                // Assigned after construction because the flags are not constructor parameters.
                summaryModel.linkable = linkable
            }
            if (showMore != null) {
                summaryModel.showMore = showMore
            }
        }
    }

    override fun toJson(writer: JsonWriter, model: SystemSummaryModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, model.order)
        writer.name("healthScore")
        nullableIntAdapter.toJson(writer, model.healthScore)
        writer.name("healthState")
        nullableStringAdapter.toJson(writer, model.healthState)
        writer.name("title")
        stringAdapter.toJson(writer, model.title)
        writer.name("description")
        stringAdapter.toJson(writer, model.description)
        writer.name("isHealthUncertain")
        nullableBooleanAdapter.toJson(writer, model.isHealthUncertain)
        writer.name("linkable")
        // Both flags are written every time, so a model read from JSON without either key is
        // written back with "linkable":false and "showMore":false.
        booleanAdapter.toJson(writer, model.linkable)
        writer.name("showMore")
        booleanAdapter.toJson(writer, model.showMore)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SystemSummaryModel)"
}
