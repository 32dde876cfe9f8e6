/*
 * Parses and writes SystemResponse JSON, requiring entryCount and letting entries fall back to the
 * class default. fromJson records in a bit mask which defaulted fields were read, then builds the
 * object through the reflective default-arguments constructor. It looks that constructor up once
 * and caches it in constructorRef. toJson always writes both fields, so its output parses back to
 * an equal object.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SystemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SystemResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entryCount", "entries")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "entryCount")
    /**
     * Builds a List<System> type at runtime so Moshi resolves the element adapter for the entries
     * array.
     */
    private val listOfSystemAdapter: JsonAdapter<List<SystemResponse.System>> = moshi.adapter<List<
            SystemResponse.System>>(Types.newParameterizedType(List::class.java, SystemResponse.System::class.java),
        emptySet(), "entries")

    @Volatile
    private var constructorRef: Constructor<SystemResponse>? = null

    override fun fromJson(reader: JsonReader): SystemResponse {
        var entryCount: Int? = null
        var entries: List<SystemResponse.System>? = null
        // One bit per parameter with a default value; a cleared bit means the value was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> entryCount = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("entryCount", "entryCount", reader)
                1 -> {
                    entries = this.listOfSystemAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("entries", "entries", reader)
                    // Clears bit 1, the entries slot: starting from -1, the mask becomes
                    // 0xfffffffd, or -3, so the list that was read is kept.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic default-arguments constructor fills in entries when its mask bit is still set
        val localConstructor: Constructor<SystemResponse> = this.constructorRef ?:
                SystemResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // When entries never appeared, null is passed with bit 1 still set, and the constructor
        // uses emptyList. A missing entryCount throws before any construction.
        return localConstructor.newInstance(
            entryCount ?: throw Util.missingProperty("entryCount", "entryCount", reader),
            entries,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SystemResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("entryCount")
            this.intAdapter.toJson(writer, value.entryCount)
            writer.name("entries")
            this.listOfSystemAdapter.toJson(writer, value.entries)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SystemResponse)"
    }
}
