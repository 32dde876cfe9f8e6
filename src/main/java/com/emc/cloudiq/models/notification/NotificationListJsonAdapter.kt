/*
 * Converts between JSON and NotificationList. It reads entryCount and entries, skips other names,
 * and builds the result through a cached constructor that takes a bit mask of which fields
 * appeared. The entries list goes to a list adapter, which uses whatever Notification adapter the
 * Moshi instance supplies for each element.
 */
package com.emc.cloudiq.models.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class NotificationListJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entryCount", "entries")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "entryCount")
    /**
     * Built from the parameterized List<Notification> type so that Moshi resolves an element
     * adapter for each entry.
     */
    private val listOfNotificationAdapter: JsonAdapter<List<Notification>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Notification::class.java), emptySet(), "entries")

    @Volatile
    private var constructorRef: Constructor<NotificationList>? = null

    override fun toString() = "GeneratedJsonAdapter(NotificationList)"

    override fun fromJson(reader: JsonReader): NotificationList {
        // Each property read clears its bit; properties whose bit stays set take the constructor's default
        var mask0 = -1
        reader.beginObject()
        // The 0 is only a placeholder; when entryCount is absent its bit 1 stays set and the
        // constructor default applies.
        var entryCount: Int? = 0
        var entries: List<Notification>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entryCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("entryCount", "entryCount", reader)

                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for entries throws instead of falling back to the empty-list
                    // default.
                    entries = listOfNotificationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("entries", "entries", reader)

                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // One int, one List, then the mask int and the marker; mask bits 1 and 2 map to entryCount
        // and entries.
        val localConstructor: Constructor<NotificationList> = this.constructorRef ?: NotificationList::class.java.getDeclaredConstructor(java.lang.Integer.TYPE,
                List::class.java,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        // Example: an object with only entries clears bit 2, giving mask0 -3, so entryCount takes
        // its default while entries keeps the parsed list.
        return localConstructor.newInstance(entryCount,
                entries,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: NotificationList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entryCount")
        intAdapter.toJson(writer, value.entryCount)
        writer.name("entries")
        listOfNotificationAdapter.toJson(writer, value.entries)
        writer.endObject()
    }
}
