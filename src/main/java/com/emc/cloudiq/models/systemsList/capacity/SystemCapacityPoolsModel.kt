/*
 * Holds a capacity-pools section made of an order number, a title and a list of CapacityItem
 * entries. It renders itself by adding a CapacityPoolsView, built from the parent's context, to
 * the parent.
 */
package com.emc.cloudiq.models.systemsList.capacity

import android.view.ViewGroup
import app.ui.capacity.CapacityPoolsView
import com.emc.cloudiq.models.common.components.MobileMarkupModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemCapacityPoolsModel(override val order: Int, val title: String, val content: List<CapacityItem>)
    : MobileMarkupModel {
    override fun addView(parent: ViewGroup) {
      parent.addView(CapacityPoolsView(parent.context, this))
    }

}
