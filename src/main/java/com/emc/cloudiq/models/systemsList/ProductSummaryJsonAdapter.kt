/*
 * Reads and writes ProductSummary as a JSON object with the keys types and totalSystemCount.
 * fromJson accepts them in any order, skips unknown keys, and throws if either is null or absent,
 * so both are required. The list adapter comes from Moshi for List<LocalizedObject<String>>, and
 * each element is converted by whatever adapter Moshi has for LocalizedObject. toJson writes only
 * these two keys in that order, so sortedTypes is never written.
 */
package com.emc.cloudiq.models.systemsList

import com.emc.cloudiq.models.common.LocalizedObject
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductSummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductSummary>() {
    /**
     * The index of each name here is what selectName returns for the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("types", "totalSystemCount")

    private val listOfLocalizedObjectOfStringAdapter: JsonAdapter<List<LocalizedObject<String>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    LocalizedObject::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "types",
        )

    /**
     * Integer.TYPE asks Moshi for its adapter for primitive int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "totalSystemCount")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("ProductSummary").append(')') }

    override fun fromJson(reader: JsonReader): ProductSummary {
        // A null marks a field not yet seen. No parameter has a default, so no mask is kept.
        var types_: List<LocalizedObject<String>>? = null
        var totalSystemCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    types_ = listOfLocalizedObjectOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("types_", "types", reader)

                1 ->
                    totalSystemCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalSystemCount", "totalSystemCount", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, JSON holding only types reaches the missingProperty throw for
        // totalSystemCount.
        return ProductSummary(
            types_ ?: throw Util.missingProperty("types_", "types", reader),
            totalSystemCount
                ?: throw Util.missingProperty("totalSystemCount", "totalSystemCount", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductSummary?) {
        // Nullable values need the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("types")
        listOfLocalizedObjectOfStringAdapter.toJson(writer, value.types)
        writer.name("totalSystemCount")
        intAdapter.toJson(writer, value.totalSystemCount)
        writer.endObject()
    }
}
