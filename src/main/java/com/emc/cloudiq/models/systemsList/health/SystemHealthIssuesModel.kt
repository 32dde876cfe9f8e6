/*
 * The health-issues section of a system's details, which adds itself to a ViewGroup. It shows a
 * NoIssuesView when the issue list is empty and a HealthDetailsView otherwise. systemName and
 * isHealthUncertain are mutable so the enclosing details object can fill them after parsing.
 */
package com.emc.cloudiq.models.systemsList.health

import android.view.ViewGroup
import com.emc.cloudiq.models.common.components.MobileMarkupModel
import app.ui.health.HealthDetailsView
import app.ui.health.NoIssuesView
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemHealthIssuesModel(
    override val order: Int,
    val warning: String?,
    val content: List<HealthIssue>,
    var systemName: String?,
    var isHealthUncertain: Boolean?
) : MobileMarkupModel {

    init {
        // When there is exactly one issue, it starts expanded; with two or more, each keeps its
        // own flag.
        if (content.size == 1) {
            content[0].apply { isExpanded = true }
        }
    }

    override fun addView(parent: ViewGroup) {
        if (content.isEmpty()) {
            parent.addView(NoIssuesView(parent.context, this))
        } else {
            parent.addView(HealthDetailsView(parent.context, this))
        }
    }
}
