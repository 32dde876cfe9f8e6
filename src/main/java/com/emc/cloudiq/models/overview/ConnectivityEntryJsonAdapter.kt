/*
 * Reads and writes ConnectivityEntry as a JSON object whose id, systemSummary and
 * connectivityProperties values are each handled by an adapter taken from the Moshi instance at
 * construction. fromJson walks the object's keys into three nullable locals and constructs the
 * entry only after endObject, so the keys may appear in any order; toJson writes the three keys in
 * a fixed order.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectivityEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectivityEntry>() {
    /**
     * Index order here is what selectName returns: id is 0, systemSummary 1,
     * connectivityProperties 2, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "systemSummary", "connectivityProperties")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val systemSummaryModelAdapter = moshi.adapter<SystemSummaryModel>(
            SystemSummaryModel::class.java, emptySet(), "systemSummary")

    private val connectivityPropertiesAdapter = moshi.adapter<ConnectivityProperties>(
            ConnectivityProperties::class.java, emptySet(), "connectivityProperties")

    override fun fromJson(reader: JsonReader): ConnectivityEntry {
        reader.beginObject()
        var id: String? = null
        var systemSummary: SystemSummaryModel? = null
        var connectivityProperties: ConnectivityProperties? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three fields throws a JsonDataException
                // naming the field, because none of the constructor parameters is nullable.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> systemSummary = systemSummaryModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("systemSummary", "systemSummary", reader)
                2 -> connectivityProperties = connectivityPropertiesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("connectivityProperties", "connectivityProperties", reader)
                else -> {
                    // Unknown keys, for example a stray status field, are consumed name then value
                    // and ignored, since selectName returned -1 without consuming the name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in parameter order, so if both id and systemSummary are absent
        // the error reports id.
        return ConnectivityEntry(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                systemSummary = systemSummary ?: throw Util.missingProperty("systemSummary", "systemSummary", reader),
                connectivityProperties = connectivityProperties ?: throw Util.missingProperty("connectivityProperties", "connectivityProperties", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers needing null output must
     * use the nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value: ConnectivityEntry?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("systemSummary")
        systemSummaryModelAdapter.toJson(writer, value.systemSummary)
        writer.name("connectivityProperties")
        connectivityPropertiesAdapter.toJson(writer, value.connectivityProperties)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConnectivityEntry)"
}
