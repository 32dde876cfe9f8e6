/*
 * Converts ImpactCategory values to and from JSON objects with the keys label, impact and
 * healthState, and all three are required. fromJson collects each key into a nullable local while
 * it scans the object. It builds the value only after endObject, so a missing key is reported at
 * that point. toJson writes the three keys in a fixed order through the same shared adapters.
 */
package com.emc.cloudiq.models.systemsList.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Objects

class ImpactCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<ImpactCategory>() {
    /**
     * selectName returns the index of a matched name in this order (label 0, impact 1, healthState
     * 2) or -1, so the when branches must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "impact", "healthState")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "impact")
    override fun toString(): String = "GeneratedJsonAdapter(ImpactCategory)"
    override fun fromJson(reader: JsonReader): ImpactCategory {
        reader.beginObject()

        var label: String? = null
        var impact: Int? = null
        var healthState: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins, while an explicit
            // null for any key throws at once.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key, such as an extra "color", is skipped together with its whole
                    // value rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> impact = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("impact", "impact", reader)
                2 -> healthState = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("healthState", "healthState", reader)
            }
        }
        reader.endObject()
        return ImpactCategory(
                label = label ?: throw Util.missingProperty("label", "label", reader),
                impact = impact ?: throw Util.missingProperty("impact", "impact", reader),
                healthState = healthState ?: throw Util.missingProperty("healthState", "healthState", reader)
        )
    }

    override fun toJson(writer: JsonWriter, impactCategory: ImpactCategory?) {
        Objects.requireNonNull(impactCategory, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, impactCategory!!.label)
        writer.name("impact")
        intAdapter.toJson(writer, impactCategory.impact)
        writer.name("healthState")
        stringAdapter.toJson(writer, impactCategory.healthState)
        writer.endObject()
    }
}
