/*
 * Reads and writes HealthIssue as a JSON object with seven keys, one per constructor parameter
 * including isExpanded. fromJson collects values into nullable locals and uses a bitmask to record
 * whether the defaulted isExpanded was present. It then calls Kotlin's default-argument
 * constructor through reflection, so an absent isExpanded still gets its declared default. The
 * reflected constructor is looked up on the first parse and reused after that; toJson writes all
 * seven fields in a fixed order.
 */
package com.emc.cloudiq.models.systemsList.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HealthIssueJsonAdapter(moshi: Moshi) : JsonAdapter<HealthIssue>() {

    /**
     * isExpanded sits at index 6 here and is also the seventh constructor parameter, which is why
     * bit 6 of the mask refers to it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category",
        "impact",
        "healthState",
        "description",
        "resolution",
        "timestamp",
        "isExpanded"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "category")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "impact")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isExpanded")

    @Volatile
    private var constructorRef: Constructor<HealthIssue>? = null

    override fun toString(): String = "GeneratedJsonAdapter(HealthIssue)"

    override fun fromJson(reader: JsonReader): HealthIssue {
        var category: String? = null
        var impact: Int? = null
        var healthState: String? = null
        var description: String? = null
        var resolution: String? = null
        var timestamp: Long? = null
        // Starts as false only to fill the non-null argument slot; when the key is missing, the
        // mask tells the constructor to ignore it.
        var isExpanded: Boolean? = false
        // All bits are set, so the constructor substitutes defaults for every parameter that has
        // one, and here that is only isExpanded.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> category = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("category", "category", reader)

                1 -> impact = intAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("impact", "impact", reader)

                2 -> healthState = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("healthState", "healthState", reader)

                3 -> description = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("description", "description", reader)

                4 -> resolution = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("resolution", "resolution", reader)

                5 -> timestamp = longAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("timestamp", "timestamp", reader)

                6 -> {
                    // After this branch, mask0 goes from -1 to -65, because 0xffffffbf has only
                    // bit 6 (value 64) clear.
                    isExpanded = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("isExpanded", "isExpanded", reader)
                    // Clear bit 6 so the constructor uses the parsed value instead of the default
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list ends with an int mask and Util.DEFAULT_CONSTRUCTOR_MARKER,
            // matching the extra slots Kotlin adds for default arguments; this lookup fails if
            // HealthIssue's parameters change without this list changing too.
            localConstructor = HealthIssue::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // Required fields absent from the JSON throw missingProperty here, and the trailing null
        // fills the marker slot.
        return localConstructor.newInstance(
            category ?: throw Util.missingProperty("category", "category", reader),
            impact ?: throw Util.missingProperty("impact", "impact", reader),
            healthState ?: throw Util.missingProperty("healthState", "healthState", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            resolution ?: throw Util.missingProperty("resolution", "resolution", reader),
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isExpanded,
            mask0,
            null
        )
    }

    /**
     * Null throws rather than writing JSON null; isExpanded is written too, so a round trip keeps
     * the flag.
     */
    override fun toJson(writer: JsonWriter, value_: HealthIssue?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("impact")
        intAdapter.toJson(writer, value_.impact)
        writer.name("healthState")
        stringAdapter.toJson(writer, value_.healthState)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("resolution")
        stringAdapter.toJson(writer, value_.resolution)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isExpanded")
        booleanAdapter.toJson(writer, value_.isExpanded)
        writer.endObject()
    }
}
