/*
 * Reads and writes UserInfo.Tenant as a JSON object with "tenantId" and "tenantName", both handled
 * by one string adapter. fromJson tracks which names appeared in a bit mask. It builds the result
 * through Kotlin's default-arguments constructor, found once by reflection and cached, so a
 * missing name becomes an empty string. Unknown names are skipped. toJson always writes both
 * fields.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * JsonAdapter for [UserInfo.Tenant]
 * ```
 */
class UserInfo_TenantJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo.Tenant>() {
    /**
     * Index order must match branches 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tenantId", "tenantName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tenantId")

    /**
     * Volatile so the reflectively found constructor is visible across threads. A race only
     * repeats the same lookup.
     */
    @Volatile private var constructorRef: Constructor<UserInfo.Tenant>? = null

    /**
     * @return GeneratedJsonAdapter(UserInfo.Tenant)
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInfo.Tenant)"
    }

    /**
     * @param reader [JsonReader]
     * @return [UserInfo.Tenant]
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): UserInfo.Tenant {
        var tenantId: String? = null
        var tenantName: String? = null
        // Example: with only tenantId present, -1 and 0xfffffffe gives 0xfffffffe. Bit 1 stays
        // set, so tenantName defaults to an empty string. An empty object leaves -1, and both
        // fields default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either name fails here. Defaults apply only to names that
                    // are absent.
                    tenantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenantId", "tenantId", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tenantName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenantName", "tenantName", reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Defaults of missing properties are filled in by the synthetic constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<UserInfo.Tenant> = this.constructorRef ?: UserInfo.Tenant::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Argument order must match the parameter types looked up above: two strings, the mask,
        // then null for the marker.
        return localConstructor.newInstance(
                tenantId,
                tenantName,
                mask0,
                null)
    }

    /**
     * @param writer [JsonWriter]
     * @param value_ [UserInfo.Tenant]
     * @return Unit
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo.Tenant?) {
        // Null is rejected rather than written; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tenantId")
        stringAdapter.toJson(writer, value_.tenantId)
        writer.name("tenantName")
        stringAdapter.toJson(writer, value_.tenantName)
        writer.endObject()
    }

}
