/*
 * Reads and writes UserInfo as a JSON object with five named properties. The three plain strings
 * go through a string adapter, the tenant list through a List<UserInfo.Tenant> adapter, and
 * onboardingState through a nullable string adapter. fromJson collects each property into a local
 * and records which ones appeared in a bit mask. It then passes both to Kotlin's default-arguments
 * constructor, so absent properties get their declared defaults. That constructor is looked up
 * once by reflection and cached in constructorRef. toJson writes all five properties in a fixed
 * order.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * JsonAdapter for [UserInfo]
 * ```
 */
class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * Positions matter: selectName returns the index of the matched name, and the branches 0 to 4
     * in fromJson assume this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username",
            "primaryTenantId",
            "primaryTenantName",
            "visibleTenants",
            "onboardingState")

    /**
     * One non-null adapter serves username, primaryTenantId and primaryTenantName, since they
     * share a type and have no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

    private val listOfTenantAdapter: JsonAdapter<List<UserInfo.Tenant>> = moshi.adapter(Types.newParameterizedType(List::class.java, UserInfo.Tenant::class.java), emptySet(), "visibleTenants")

    /**
     * A separate nullable adapter lets onboardingState, unlike the other strings, accept a JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "onboardingState")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others. Threads that race
     * past the null check each look up the same constructor.
     */
    @Volatile private var constructorRef: Constructor<UserInfo>? = null

    /**
     * @return GeneratedJsonAdapter(UserInfo)
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInfo)"
    }

    /**
     * @param reader [JsonReader]
     * @return [UserInfo]
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): UserInfo {
        var username: String? = null
        var primaryTenantId: String? = null
        var primaryTenantName: String? = null
        var visibleTenants: List<UserInfo.Tenant>? = null
        var onboardingState: String? = null
        // Starts with all bits set, meaning every parameter uses its default. Each branch clears
        // bit i once property i is read. Example: JSON with only username and visibleTenants
        // leaves 0xfffffff6, so primaryTenantId, primaryTenantName and onboardingState fall back
        // to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Non-null properties reject an explicit JSON null immediately rather than
                    // defaulting. A repeated key overwrites its earlier value.
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    primaryTenantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryTenantId", "primaryTenantId", reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    primaryTenantName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryTenantName", "primaryTenantName", reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    visibleTenants = listOfTenantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibleTenants", "visibleTenants", reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit JSON null still clears bit 4, so onboardingState becomes null.
                    // Only an absent key yields the default empty string.
                    onboardingState = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 0xffffffef.toInt()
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
        val localConstructor: Constructor<UserInfo> = this.constructorRef ?: UserInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Locals still null for absent properties are passed as-is: their set mask bits make the
        // constructor use the defaults instead. The trailing null fills the constructor-marker
        // parameter.
        return localConstructor.newInstance(
                username,
                primaryTenantId,
                primaryTenantName,
                visibleTenants,
                onboardingState,
                mask0,
                null)
    }

    /**
     * @param writer [JsonWriter]
     * @param info [UserInfo]
     * @return Unit
     */
    override fun toJson(writer: JsonWriter, info: UserInfo?) {
        // Null is rejected rather than written; wrap with nullSafe() to allow it.
        if (info == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, info.username)
        writer.name("primaryTenantId")
        stringAdapter.toJson(writer, info.primaryTenantId)
        writer.name("primaryTenantName")
        stringAdapter.toJson(writer, info.primaryTenantName)
        writer.name("visibleTenants")
        // Each tenant element is written by whatever adapter Moshi resolves for UserInfo.Tenant.
        listOfTenantAdapter.toJson(writer, info.visibleTenants)
        writer.name("onboardingState")
        nullableStringAdapter.toJson(writer, info.onboardingState)
        writer.endObject()
    }

}
