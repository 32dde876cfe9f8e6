/*
 * Holds a list of text properties and shows it by appending one PropertyListView, built from that
 * list, to the parent.
 */
package com.emc.cloudiq.models.common.components

import android.view.ViewGroup
import app.ui.widgets.PropertyListView
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemPropertiesModel(override val order: Int, val content: List<TextProperty>) : MobileMarkupModel {

    override fun addView(parent: ViewGroup) = parent.addView(PropertyListView(parent.context, this.content))
}
