/*
 * Carries the health score, state, issue count and impact categories for one system card. It
 * renders itself by adding a HealthScoreCard built from its own data to the given parent view.
 */
package com.emc.cloudiq.models.systemsList.health

import android.view.ViewGroup

import com.emc.cloudiq.models.common.components.MobileMarkupModel

import app.ui.health.HealthScoreCard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemHealthCardModel(
        override val order: Int,
        val healthScore: Int?,
        val healthState: String,
        val isHealthUncertain: Boolean,
        val issueCount: Int,
        val categories: List<ImpactCategory>
) : MobileMarkupModel {
    override fun addView(parent: ViewGroup) {
        parent.addView(HealthScoreCard(parent.context, this))
    }
}
