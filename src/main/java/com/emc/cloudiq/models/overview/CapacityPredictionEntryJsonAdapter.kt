/*
 * Reads and writes a CapacityPredictionEntry as a JSON object with systemId, systemSummary and
 * capacityPrediction. The string is handled directly, while each of the two nested objects is
 * handed to the adapter Moshi resolves for its type when this adapter is built. fromJson gathers
 * the values in any key order, skips unknown keys, rejects explicit nulls and absent keys, and
 * then calls the constructor.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for the CapacityPredictionEntry class.
 */
class CapacityPredictionEntryJsonAdapter(moshi: Moshi) : JsonAdapter<CapacityPredictionEntry>() {

    /**
     * These names map to the indexes 0, 1 and 2 that the when in fromJson switches on, so their
     * order and the branches must stay in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("systemId", "systemSummary", "capacityPrediction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "systemId")

    private val systemSummaryModelAdapter: JsonAdapter<SystemSummaryModel> =
        moshi.adapter(SystemSummaryModel::class.java, emptySet(), "systemSummary")

    private val capacityPredictionPropertiesAdapter: JsonAdapter<CapacityPredictionProperties> =
        moshi.adapter(CapacityPredictionProperties::class.java, emptySet(), "capacityPrediction")

    override fun fromJson(reader: JsonReader): CapacityPredictionEntry {
        reader.beginObject()

        var systemId: String? = null
        var systemSummaryModel: SystemSummaryModel? = null
        var capacityPredictionProperties: CapacityPredictionProperties? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value fails at once with unexpectedNull, so the later
                // missing-property checks only catch keys that are absent altogether.
                0 -> systemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "systemId",
                    "systemId",
                    reader
                )
                // Decoding the nested object is left entirely to the SystemSummaryModel adapter,
                // and any exception it throws propagates out of this loop unchanged.
                1 -> systemSummaryModel = systemSummaryModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "systemSummary",
                    "systemSummary",
                    reader
                )
                2 -> capacityPredictionProperties = capacityPredictionPropertiesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "capacityPrediction",
                        "capacityPrediction",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // This consumes the closing brace, so the reader sits past this object before the
        // required-key checks below run.
        reader.endObject()

        if (systemId == null) {
            throw Util.missingProperty("systemId", "systemId", reader)
        }
        if (systemSummaryModel == null) {
            throw Util.missingProperty("systemSummary", "systemSummary", reader)
        }
        if (capacityPredictionProperties == null) {
            throw Util.missingProperty("capacityPrediction", "capacityPrediction", reader)
        }
        // The constructor's init block runs here, so every entry built by this adapter gets
        // systemSummary.showMore set to true, whatever the JSON held.
        return CapacityPredictionEntry(
            systemId,
            systemSummaryModel,
            capacityPredictionProperties
        )
    }

    override fun toJson(writer: JsonWriter, entry: CapacityPredictionEntry?) {
        if (entry == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the same order, and unknown keys skipped while reading are
        // not written back.
        writer.beginObject()

        writer.name("systemId")
        stringAdapter.toJson(writer, entry.systemId)

        writer.name("systemSummary")
        systemSummaryModelAdapter.toJson(writer, entry.systemSummary)

        writer.name("capacityPrediction")
        capacityPredictionPropertiesAdapter.toJson(writer, entry.capacityPrediction)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CapacityPredictionEntry)"
}
