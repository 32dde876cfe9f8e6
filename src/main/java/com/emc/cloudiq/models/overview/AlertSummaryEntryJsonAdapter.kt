/*
 * Converts between JSON and AlertSummaryEntry. fromJson requires severity and count and throws a
 * missing-property error after the object is read if either is absent. showFlag is optional and
 * nullable and is tracked by a bit in the mask. The cached constructor receives all three values
 * plus the mask, so an absent showFlag takes its declared default.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.LocalizedObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class AlertSummaryEntryJsonAdapter(moshi: Moshi) : JsonAdapter<AlertSummaryEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("severity", "count", "showFlag")
    /**
     * Severity is a LocalizedObject parameterized with String, so the adapter is requested for
     * that full generic type.
     */
    private val localizedObjectOfStringAdapter: JsonAdapter<LocalizedObject<String>> = moshi.adapter<LocalizedObject<String>>(Types.newParameterizedType(LocalizedObject::class.java,
            String::class.java), emptySet(), "severity")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")
    /**
     * Uses the boxed Boolean type so that a JSON null is accepted and passed through as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showFlag")

    @Volatile
    private var constructorRef: Constructor<AlertSummaryEntry>? = null

    override fun toString() = "GeneratedJsonAdapter(AlertSummaryEntry)"

    override fun fromJson(reader: JsonReader): AlertSummaryEntry {
        // Only the optional showFlag has a bit; when it stays set the constructor's default is used
        var mask0 = -1
        reader.beginObject()
        var severity: LocalizedObject<String>? = null
        // Nullable so that an absent count can be told apart from zero and reported by
        // missingProperty.
        var count: Int? = null
        var showFlag: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    severity = localizedObjectOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("severity", "severity", reader)

                }
                1 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                }
                2 -> {
                    // Example: "showFlag": null clears bit 4 and passes null, so the entry holds
                    // null; omitting showFlag keeps the bit set and yields false.
                    showFlag = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<AlertSummaryEntry> = this.constructorRef ?: AlertSummaryEntry::class.java.getDeclaredConstructor(LocalizedObject::class.java,
                java.lang.Integer.TYPE,
                Boolean::class.javaObjectType,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        // The missing-property checks run only after endObject, so an absent required field is
        // reported once the whole object is consumed. Their mask bits are never cleared, which has
        // no effect because neither parameter has a default.
        return localConstructor.newInstance(severity ?: throw Util.missingProperty("severity", "severity", reader),
                count ?: throw Util.missingProperty("count", "count", reader),
                showFlag,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: AlertSummaryEntry?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("severity")
        localizedObjectOfStringAdapter.toJson(writer, value.severity)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("showFlag")
        // A null showFlag is passed to the nullable adapter rather than being omitted by this
        // method.
        nullableBooleanAdapter.toJson(writer, value.showFlag)
        writer.endObject()
    }
}
