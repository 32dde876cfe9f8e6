/*
 * Holds a capacity-snapshot section made of an order, a title, a description and a
 * SystemCapacityBarChart. It renders itself by adding a CapacitySnapshotView, built from the
 * parent's context and this model, to the parent.
 */
package com.emc.cloudiq.models.systemsList.capacity

import android.view.ViewGroup
import app.ui.capacity.CapacitySnapshotView
import com.emc.cloudiq.models.common.components.MobileMarkupModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemCapacitySnapshotModel(override val order: Int, val title: String, val description: String,
                                       val content: SystemCapacityBarChart): MobileMarkupModel {
  override fun addView(parent: ViewGroup) {
    parent.addView(CapacitySnapshotView(parent.context, this))
  }

}
