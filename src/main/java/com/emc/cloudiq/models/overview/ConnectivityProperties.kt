/*
 * Holds an order and a list of typed properties, and as a MobileMarkupModel renders itself by
 * appending a ConnectivityView to a given parent.
 */
package com.emc.cloudiq.models.overview

import android.view.ViewGroup

import app.ui.connectivity.ConnectivityView

import com.emc.cloudiq.models.common.components.MobileMarkupModel
import com.emc.cloudiq.models.common.components.TypedProperty
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectivityProperties(
        override val order: Int,
        val content: List<TypedProperty>
) : MobileMarkupModel {
    override fun addView(parent: ViewGroup) {
        parent.addView(ConnectivityView(parent.context, this))
    }
}
