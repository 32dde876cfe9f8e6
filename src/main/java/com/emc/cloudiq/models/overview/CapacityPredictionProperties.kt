/*
 * Holds one capacity-prediction item decoded from JSON and, as a MobileMarkupModel, draws itself
 * by adding a CapacityPredictionDetailsView built from its own fields to a given parent.
 */
package com.emc.cloudiq.models.overview

import android.view.ViewGroup

import com.emc.cloudiq.models.common.components.MobileMarkupModel
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityBarChart
import com.emc.cloudiq.ui.common.components.overview.CapacityPredictionDetailsView

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityPredictionProperties(
    override val order: Int,
    val objectName: String?,
    val objectType: String,
    val objectCapacity: SystemCapacityBarChart,
    val dateLabel: String,
    val dateFull: Long,
    val timeToFullInHours: Long?,
    var predictedFullCategory: String?,
) : MobileMarkupModel {
    override fun addView(parent: ViewGroup) {
        // A new view is added on each call, so calling twice shows the item twice.
        parent.addView(CapacityPredictionDetailsView(parent.context, this))
    }
}
