/*
 * Converts a SystemCapacity to and from a JSON object with five keys, handing each member to a
 * Moshi adapter looked up once at construction. Parsing accepts the keys in any order and stores
 * each in a nullable local. After endObject it checks that systemSummary and capacityDonutChart
 * were seen, while systemProperties, snapshot and pools may be null or absent. Writing emits all
 * five keys in a fixed order and passes the nullable members straight to their adapters.
 */
package com.emc.cloudiq.models.systemsList.capacity

import com.emc.cloudiq.models.common.components.SystemPropertiesModel
import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemCapacityJsonAdapter internal constructor(moshi: Moshi) :
    JsonAdapter<SystemCapacity>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "systemSummary",
            "capacityDonutChart",
            "systemProperties",
            "snapshot",
            "pools"
        )
    private val systemSummaryModelAdapter: JsonAdapter<SystemSummaryModel> =
        moshi.adapter(
            SystemSummaryModel::class.java,
            emptySet(),
            "systemSummary"
        )
    private val systemCapacityDonutChartModelAdapter: JsonAdapter<SystemCapacityDonutChartModel> =
        moshi.adapter(
            SystemCapacityDonutChartModel::class.java,
            emptySet(),
            "capacityDonutChart"
        )
    /**
     * Typed as nullable because the matching SystemCapacity member accepts null; this and the next
     * two adapters are called without a null check in both directions.
     */
    private val nullableSystemPropertiesModelAdapter: JsonAdapter<SystemPropertiesModel?> =
        moshi.adapter(
            SystemPropertiesModel::class.java,
            emptySet(),
            "systemProperties"
        )
    private val nullableSystemCapacitySnapshotModelAdapter: JsonAdapter<SystemCapacitySnapshotModel?> =
        moshi.adapter(
            SystemCapacitySnapshotModel::class.java,
            emptySet(),
            "snapshot"
        )
    private val nullableSystemCapacityPoolsModelAdapter: JsonAdapter<SystemCapacityPoolsModel?> =
        moshi.adapter(
            SystemCapacityPoolsModel::class.java,
            emptySet(), "pools"
        )

    override fun toString(): String = "GeneratedJsonAdapter(SystemCapacity)"

    override fun fromJson(reader: JsonReader): SystemCapacity {
        reader.beginObject()
        var systemSummary: SystemSummaryModel? = null
        var capacityDonutChart: SystemCapacityDonutChartModel? = null
        var systemProperties: SystemPropertiesModel? = null
        var snapshot: SystemCapacitySnapshotModel? = null
        var pools: SystemCapacityPoolsModel? = null
        // For example, {"systemSummary":{...},"capacityDonutChart":{...},"extra":1} takes branches
        // 0 and 1, skips "extra" through -1, and leaves systemProperties, snapshot and pools null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required member fails here, and a repeated key
                // overwrites the earlier value.
                0 -> systemSummary =
                    systemSummaryModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "systemSummary",
                        "systemSummary",
                        reader
                    )
                1 -> capacityDonutChart = systemCapacityDonutChartModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("capacityDonutChart", "capacityDonutChart", reader)
                // There is no null check, so an explicit null and a missing key both leave this
                // member null.
                2 -> systemProperties = nullableSystemPropertiesModelAdapter.fromJson(reader)
                3 -> snapshot = nullableSystemCapacitySnapshotModelAdapter.fromJson(reader)
                4 -> pools = nullableSystemCapacityPoolsModelAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value must be skipped to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required members are checked only after the whole object is read, so a missing key is
        // reported once the reader has passed the closing brace.
        return SystemCapacity(
            systemSummary = systemSummary
                ?: throw Util.missingProperty("systemSummary", "systemSummary", reader),
            capacityDonutChart = capacityDonutChart ?: throw Util.missingProperty(
                "capacityDonutChart",
                "capacityDonutChart",
                reader
            ),
            systemProperties = systemProperties,
            snapshot = snapshot,
            pools = pools
        )
    }

    override fun toJson(writer: JsonWriter, capacity: SystemCapacity?) {
        // Null input is rejected rather than written as a JSON null; writing a nullable value
        // needs a nullSafe wrapper.
        if (capacity == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("systemSummary")
        systemSummaryModelAdapter.toJson(writer, capacity.systemSummary)
        writer.name("capacityDonutChart")
        systemCapacityDonutChartModelAdapter.toJson(writer, capacity.capacityDonutChart)
        writer.name("systemProperties")
        nullableSystemPropertiesModelAdapter.toJson(writer, capacity.systemProperties)
        writer.name("snapshot")
        nullableSystemCapacitySnapshotModelAdapter.toJson(writer, capacity.snapshot)
        writer.name("pools")
        nullableSystemCapacityPoolsModelAdapter.toJson(writer, capacity.pools)
        writer.endObject()
    }
}
