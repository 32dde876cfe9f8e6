/*
 * Holds a list of performance charts with an order value; adding it to a parent asks each chart to
 * add itself, in list order.
 */
package com.emc.cloudiq.models.systemsList.performance

import android.view.ViewGroup

import com.emc.cloudiq.models.common.components.MobileMarkupModel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemPerformanceCharts(
  override val order: Int,
  val content: List<SystemPerformanceChart>,
) : MobileMarkupModel {

  override fun addView(parent: ViewGroup) {
    for (chart in content) {
      chart.addView(parent)
    }
  }
}
