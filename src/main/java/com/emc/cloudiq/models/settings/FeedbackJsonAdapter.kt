/*
 * Converts Feedback to and from a JSON object with the keys currentURL, canContact and feedback.
 * fromJson accepts the keys in any order, skips unknown ones and throws on an explicit null. It
 * then builds the object through the Kotlin defaults constructor, passing a bitmask so that an
 * absent currentURL takes its declared default. That constructor is found by reflection once and
 * cached in a volatile field shared by later calls. toJson writes all three keys in a fixed order.
 */
package com.emc.cloudiq.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Feedback>() {

    /**
     * Filled on the first fromJson; if two threads race, both look up the same constructor, so the
     * only cost is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Feedback>? = null

    /**
     * selectName returns the index in this list, which matches the when branches 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentURL", "canContact",
            "feedback")

    /**
     * The same string adapter also reads and writes feedback.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "currentURL")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "canContact")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("Feedback").append(')') }

    override fun fromJson(reader: JsonReader): Feedback {
        var currentURL: String? = null
        var canContact: Boolean? = null
        var feedback: String? = null
        // Bit 0 cleared once currentURL was read, so its default is not applied
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currentURL = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currentURL", "currentURL", reader)
                    // 0xfffffffe as Int is -2, so -1 and -2 gives -2. A mask still at -1 tells the
                    // constructor to use the default URL.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // canContact has no default, so it is not tracked in the mask. If it is absent,
                // the error is thrown when the object is built.
                1 ->
                    canContact = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canContact", "canContact", reader)

                2 ->
                    feedback = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feedback", "feedback", reader)

                -1 -> {
                    // Skipping both the name and the value keeps the reader lined up on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes the three fields, the Int mask and a marker argument, which is
        // passed as null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
        Feedback::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // currentURL may still be null here. With bit 0 set, the defaults constructor replaces it
        // with the default, while a missing canContact or feedback throws missingProperty.
        return localConstructor.newInstance(
            currentURL,
            canContact ?: throw Util.missingProperty("canContact", "canContact", reader),
            feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Feedback?) {
        // Nullable values need the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentURL")
        stringAdapter.toJson(writer, value.currentURL)
        writer.name("canContact")
        booleanAdapter.toJson(writer, value.canContact)
        writer.name("feedback")
        stringAdapter.toJson(writer, value.feedback)
        writer.endObject()
    }
}
