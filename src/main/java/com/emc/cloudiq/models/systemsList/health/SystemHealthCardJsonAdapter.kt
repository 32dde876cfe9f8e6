/*
 * Reads and writes SystemHealthCard as a JSON object with the required keys id, systemSummary and
 * systemHealth. The nested objects go to whatever adapters Moshi resolves for SystemSummaryModel
 * and SystemHealthCardModel, so their rules on missing or null fields apply inside this parse. The
 * card is built only after the whole object is read. Building it runs the card's init block, which
 * sets showMore on the parsed summary.
 */
package com.emc.cloudiq.models.systemsList.health

import com.emc.cloudiq.models.common.components.SystemSummaryModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Objects

class SystemHealthCardJsonAdapter(moshi: Moshi) : JsonAdapter<SystemHealthCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "systemSummary", "systemHealth")

    /**
     * The last argument names the property for error messages, and this String adapter serves only
     * id here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val systemSummaryModelAdapter: JsonAdapter<SystemSummaryModel> = moshi.adapter(SystemSummaryModel::class.java, emptySet(), "systemSummary")
    private val systemHealthCardModelAdapter: JsonAdapter<SystemHealthCardModel> = moshi.adapter(SystemHealthCardModel::class.java, emptySet(), "systemHealth")
    override fun toString(): String = "GeneratedJsonAdapter(SystemHealthCard)"
    override fun fromJson(reader: JsonReader): SystemHealthCard {
        reader.beginObject()

        var id: String? = null
        var systemSummary: SystemSummaryModel? = null
        var systemHealth: SystemHealthCardModel? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // An explicit null here throws at once instead of leaving the field unset, so it
                // is never confused with a missing key.
                1 -> systemSummary = systemSummaryModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("systemSummary", "systemSummary", reader)
                2 -> systemHealth = systemHealthCardModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("systemHealth", "systemHealth", reader)
            }
        }
        reader.endObject()
        // Example: {"id":"a","systemHealth":{...}} ends the loop with systemSummary still null, so
        // missingProperty throws here and no card is built.
        return SystemHealthCard(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                systemSummary = systemSummary ?: throw Util.missingProperty("systemSummary", "systemSummary", reader),
                systemHealth = systemHealth ?: throw Util.missingProperty("systemHealth", "systemHealth", reader)
        )
    }

    /**
     * The argument must not be null, so a caller that needs null output must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, systemHealthCard: SystemHealthCard?) {
        Objects.requireNonNull(systemHealthCard, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, systemHealthCard!!.id)
        writer.name("systemSummary")
        systemSummaryModelAdapter.toJson(writer, systemHealthCard.systemSummary)
        writer.name("systemHealth")
        systemHealthCardModelAdapter.toJson(writer, systemHealthCard.systemHealth)
        writer.endObject()
    }
}
