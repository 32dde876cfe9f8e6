/*
 * Converts SystemHealthCardModel to and from a JSON object with six keys. All six are required
 * except healthScore, which may be absent or null and then stays null. Parsing collects values
 * into nullable locals and skips unknown keys, then checks the required ones only after endObject.
 * Writing emits every key in the order of the options list. It hands categories to the list
 * adapter, which in turn uses Moshi's ImpactCategory adapter.
 */
package com.emc.cloudiq.models.systemsList.health

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Objects

class SystemHealthCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<SystemHealthCardModel>() {

    /**
     * Indices 0 to 5 follow this order and are matched by the when below, so adding a key means
     * updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "healthScore", "healthState", "isHealthUncertain", "issueCount", "categories")

    /**
     * This adapter is shared by order and issueCount, and the object-type adapter below is what
     * lets healthScore accept null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "order")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "healthScore")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "healthState")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isHealthUncertain")
    private val listOfImpactCategoryAdapter: JsonAdapter<List<ImpactCategory>> = moshi.adapter(Types.newParameterizedType(List::class.java, ImpactCategory::class.java), emptySet(), "categories")
    override fun toString(): String = "GeneratedJsonAdapter(SystemHealthCardModel)"
    override fun fromJson(reader: JsonReader): SystemHealthCardModel {
        reader.beginObject()
        var order: Int? = null
        var healthScore: Int? = null
        var healthState: String? = null
        var isHealthUncertain: Boolean? = null
        var issueCount: Int? = null
        var categories: List<ImpactCategory>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> order = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)
                // There is no null check here, so both {"healthScore":null} and a missing
                // healthScore give a model whose healthScore is null.
                1 -> healthScore = nullableIntAdapter.fromJson(reader)
                2 -> healthState = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("healthState", "healthState", reader)
                3 -> isHealthUncertain = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isHealthUncertain", "isHealthUncertain", reader)
                4 -> issueCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("issueCount", "issueCount", reader)
                // The list adapter parses each element with the ImpactCategory adapter, so an
                // exception from any element aborts the whole model.
                5 -> categories = listOfImpactCategoryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "categories", reader)
            }
        }
        reader.endObject()
        // Example:
        // {"order":1,"healthState":"s","isHealthUncertain":false,"issueCount":0,"categories":[]}
        // builds a model with a null healthScore and an empty category list.
        return SystemHealthCardModel(
                order = order ?: throw Util.missingProperty("order", "order", reader),
                healthScore = healthScore,
                healthState = healthState ?: throw Util.missingProperty("healthState", "healthState", reader),
                isHealthUncertain = isHealthUncertain ?: throw Util.missingProperty("isHealthUncertain", "isHealthUncertain", reader),
                issueCount = issueCount ?: throw Util.missingProperty("issueCount", "issueCount", reader),
                categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
        )
    }

    override fun toJson(writer: JsonWriter, systemHealthCardModel: SystemHealthCardModel?) {
        Objects.requireNonNull(systemHealthCardModel, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, systemHealthCardModel!!.order)
        writer.name("healthScore")
        // A null healthScore goes through the nullable adapter, so it is written as JSON null,
        // subject to the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, systemHealthCardModel.healthScore)
        writer.name("healthState")
        stringAdapter.toJson(writer, systemHealthCardModel.healthState)
        writer.name("isHealthUncertain")
        booleanAdapter.toJson(writer, systemHealthCardModel.isHealthUncertain)
        writer.name("issueCount")
        intAdapter.toJson(writer, systemHealthCardModel.issueCount)
        writer.name("categories")
        listOfImpactCategoryAdapter.toJson(writer, systemHealthCardModel.categories)
        writer.endObject()
    }
}
