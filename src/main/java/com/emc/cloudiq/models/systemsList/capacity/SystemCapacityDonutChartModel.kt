package com.emc.cloudiq.models.systemsList.capacity

import android.view.ViewGroup
import app.ui.capacity.DonutChartView
import com.emc.cloudiq.models.common.components.MobileMarkupModel
import com.emc.cloudiq.models.common.components.TextProperty
import com.squareup.moshi.JsonClass

/**
 * Capacity donut chart model.
 *
 * @property order order value respecting other view models.
 * @property values list of items that will be represented as a chart part.
 * @property center contains top and bottom text data.
 * @property additional optional extra text properties.
 *
 *
 * @see SystemCapacityChartValueItemModel
 * @see SystemCapacityDonutChartCenterModel
 * @see TextProperty
 */
@JsonClass(generateAdapter = true)
data class SystemCapacityDonutChartModel(
    override val order: Int,
    val values: List<SystemCapacityChartValueItemModel>,
    val center: SystemCapacityDonutChartCenterModel,
    val additional: List<TextProperty>?
) : MobileMarkupModel {
  /**
   * Uses the parent ViewGroup context to create a view and adds it to the parent
   * @param parent supplies the context, which is accessed by the view
   */
  override fun addView(parent: ViewGroup) {
    // Each call creates a new DonutChartView from this model, so calling it twice on the same
    // parent adds two charts.
    parent.addView(DonutChartView(parent.context, this))
  }
}
