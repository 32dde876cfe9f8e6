/*
 * Converts between a JSON object and TermsOfUse, whose single property "link" is read and written
 * through a Moshi string adapter. Reading requires "link" to be present and non-null. Writing
 * emits exactly that one field.
 */
package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * JsonAdapter for [TermsOfUse]
 * ```
 */
class TermsOfUseJsonAdapter(moshi: Moshi) : JsonAdapter<TermsOfUse>() {
    /**
     * selectName returns 0 for "link", which is the only branch in fromJson besides -1 for unknown
     * names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")

    /**
     * @return GeneratedJsonAdapter(TermsOfUse)
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TermsOfUse)"
    }

    /**
     * @param reader [JsonReader]
     * @return [TermsOfUse]
     */
    override fun fromJson(reader: JsonReader): TermsOfUse {
        reader.beginObject()
        var link: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once. A repeated "link" key overwrites
                    // the earlier value.
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "link" is only detected after the whole object, including skipped unknown
        // names, has been consumed.
        return TermsOfUse(link ?: throw Util.missingProperty("link", "link", reader))
    }

    /**
     * @param writer [JsonWriter]
     * @param value_ [TermsOfUse]
     * @return Unit
     */
    override fun toJson(writer: JsonWriter, value_: TermsOfUse?) {
        // Null is rejected rather than written as JSON null. Callers that need null output must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

}
