/*
 * Converts CapacityCard to and from JSON with Moshi's streaming reader and writer, passing each
 * property to a per-type adapter taken from the supplied Moshi instance. Reading collects every
 * property into nullable locals while looping over the object's keys, then builds the card once
 * the object ends, rejecting required properties that are absent or explicitly null. Writing emits
 * all thirteen keys in a fixed order. The options list and the index branches in fromJson must
 * stay in the same order.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.emc.cloudiq.models.common.LocalizedObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class CapacityCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CapacityCard>() {
    /**
     * Position in this list is the index selectName returns, so branch 0 is id and branch 12 is
     * configuredSize; reordering here without reordering the when branches would store values in
     * the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "model", "displayIdentifier", "healthScore", "healthState", "isHealthUncertain",
            "usedSize", "usedPercent", "freeSize", "freePercent", "logicalSize", "configuredSize")

    /**
     * Shared by id and name, which are both required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "model")

    /**
     * The boxed Integer type lets healthScore hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "healthScore")

    private val localizedObjectOfStringAdapter: JsonAdapter<LocalizedObject<String>> =
            moshi.adapter(Types.newParameterizedType(LocalizedObject::class.java,
            String::class.java), emptySet(), "healthState")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isHealthUncertain")

    /**
     * Shared by usedSize and freeSize; usedPercent and freePercent likewise share the Float
     * adapter below.
     */
    private val localizedObjectOfNullableLongAdapter: JsonAdapter<LocalizedObject<Long?>> =
            moshi.adapter(Types.newParameterizedType(LocalizedObject::class.java,
            Long::class.javaObjectType), emptySet(), "usedSize")

    private val localizedObjectOfNullableFloatAdapter: JsonAdapter<LocalizedObject<Float?>> =
            moshi.adapter(Types.newParameterizedType(LocalizedObject::class.java,
            Float::class.javaObjectType), emptySet(), "usedPercent")

    /**
     * Built from the same parameterized type as the next adapter; only the Kotlin nullability
     * differs, and that decides whether fromJson accepts a null logicalSize.
     */
    private val nullableLocalizedObjectOfLongAdapter: JsonAdapter<LocalizedObject<Long>?> =
            moshi.adapter(Types.newParameterizedType(LocalizedObject::class.java, Long::class.javaObjectType),
            emptySet(), "logicalSize")

    private val localizedObjectOfLongAdapter: JsonAdapter<LocalizedObject<Long>> =
            moshi.adapter(Types.newParameterizedType(LocalizedObject::class.java,
            Long::class.javaObjectType), emptySet(), "configuredSize")

    override fun toString(): String = "GeneratedJsonAdapter(CapacityCard)"

    override fun fromJson(reader: JsonReader): CapacityCard {
        reader.beginObject()

        // Every property starts as null so that the end of the loop can tell which required keys
        // never appeared.
        var id: String? = null
        var name: String? = null
        var model: String? = null
        var displayIdentifier: String? = null
        var healthScore: Int? = null
        var healthState: LocalizedObject<String>? = null
        var isHealthUncertain: Boolean? = null
        var usedSize: LocalizedObject<Long?>? = null
        var usedPercent: LocalizedObject<Float?>? = null
        var freeSize: LocalizedObject<Long?>? = null
        var freePercent: LocalizedObject<Float?>? = null
        var logicalSize: LocalizedObject<Long>? = null
        var configuredSize: LocalizedObject<Long>? = null
        // Runs until the reader reports no more name and value pairs in the current object.
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped along with their values; a repeated key is
            // read again and the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null value fails here with unexpectedNull,
                    // which is a different error from the missingProperty error for an absent key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                // Optional properties keep whatever the nullable adapter returns, including null.
                2 -> model = nullableStringAdapter.fromJson(reader)
                3 -> displayIdentifier = nullableStringAdapter.fromJson(reader)
                4 -> healthScore = nullableIntAdapter.fromJson(reader)
                5 -> healthState = localizedObjectOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("healthState", "healthState", reader)
                6 -> isHealthUncertain = nullableBooleanAdapter.fromJson(reader)
                7 ->
                    usedSize = localizedObjectOfNullableLongAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("usedSize", "usedSize", reader)
                8 ->
                    usedPercent = localizedObjectOfNullableFloatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("usedPercent", "usedPercent", reader)
                9 -> freeSize = localizedObjectOfNullableLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("freeSize", "freeSize", reader)
                10 ->
                    freePercent = localizedObjectOfNullableFloatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("freePercent", "freePercent", reader)
                // logicalSize is optional and stays null when it is absent or null, unlike
                // configuredSize, which is required.
                11 -> logicalSize = nullableLocalizedObjectOfLongAdapter.fromJson(reader)
                12 ->
                    configuredSize = localizedObjectOfLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("configuredSize", "configuredSize", reader)
                else -> {
                }
            }
        }
        // Consumes the closing brace; any required value still null below belongs to a key that
        // was never present.
        reader.endObject()

        // Required properties missing from the JSON throw missingProperty, so an object lacking
        // usedPercent fails even though CapacityCard.equals ignores that property.
        return CapacityCard(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            model = model,
            displayIdentifier = displayIdentifier,
            healthScore = healthScore,
            healthState = healthState ?: throw Util.missingProperty("healthState", "healthState", reader),
            isHealthUncertain = isHealthUncertain,
            usedSize = usedSize ?: throw Util.missingProperty("usedSize", "usedSize", reader),
            usedPercent = usedPercent ?: throw Util.missingProperty("usedPercent", "usedPercent", reader),
            freeSize = freeSize ?: throw Util.missingProperty("freeSize", "freeSize", reader),
            freePercent = freePercent ?: throw Util.missingProperty("freePercent", "freePercent", reader),
            logicalSize = logicalSize,
            configuredSize = configuredSize
                ?: throw Util.missingProperty("configuredSize", "configuredSize", reader),
        )
    }

    /**
     * A null input throws instead of being written as a JSON null, and the message points callers
     * to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CapacityCard?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in declaration order, and optional values go through the nullable
        // adapters.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value.model)
        writer.name("displayIdentifier")
        nullableStringAdapter.toJson(writer, value.displayIdentifier)
        writer.name("healthScore")
        nullableIntAdapter.toJson(writer, value.healthScore)
        writer.name("healthState")
        localizedObjectOfStringAdapter.toJson(writer, value.healthState)
        writer.name("isHealthUncertain")
        nullableBooleanAdapter.toJson(writer, value.isHealthUncertain)
        writer.name("usedSize")
        localizedObjectOfNullableLongAdapter.toJson(writer, value.usedSize)
        writer.name("usedPercent")
        localizedObjectOfNullableFloatAdapter.toJson(writer, value.usedPercent)
        writer.name("freeSize")
        localizedObjectOfNullableLongAdapter.toJson(writer, value.freeSize)
        writer.name("freePercent")
        localizedObjectOfNullableFloatAdapter.toJson(writer, value.freePercent)
        writer.name("logicalSize")
        nullableLocalizedObjectOfLongAdapter.toJson(writer, value.logicalSize)
        writer.name("configuredSize")
        localizedObjectOfLongAdapter.toJson(writer, value.configuredSize)
        writer.endObject()
    }
}
