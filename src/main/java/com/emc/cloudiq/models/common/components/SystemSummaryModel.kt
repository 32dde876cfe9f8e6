/*
 * Holds the data for a summary header and shows it by appending a SystemSummaryHeaderView built
 * from this model to the parent.
 */
package com.emc.cloudiq.models.common.components

import android.view.ViewGroup
import app.ui.widgets.SystemSummaryHeaderView
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemSummaryModel(
    override val order: Int,
    val healthScore: Int?,
    val healthState: String?,
    val title: String,
    val description: String,
    val isHealthUncertain: Boolean?
) : MobileMarkupModel {
    /**
     * Kept outside the constructor, so equals, hashCode and copy ignore both flags.
     */
    var showMore = false
    var linkable = false

    override fun addView(parent: ViewGroup) {
        parent.addView(SystemSummaryHeaderView(parent.context, this))
    }
}
