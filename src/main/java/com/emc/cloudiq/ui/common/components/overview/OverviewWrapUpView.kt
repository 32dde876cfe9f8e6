/*
 * Inflates overview_wrap_up into itself and, only during construction, fills the name text from a
 * styled attribute. Child lookups go through a private view cache.
 */
package com.emc.cloudiq.ui.common.components.overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.observers.AttributeIds
import com.emc.cloudiq.R

import java.util.HashMap

/**
 * Only the two-argument constructor exists, which is the one used when the view is inflated from
 * XML.
 */
class OverviewWrapUpView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    var viewCache: HashMap<Int, View?>? = null

    init {
        inflate(context, R.layout.overview_wrap_up, this)

        // Index 0 of overviewWrapUpAttrs is read as the name; an absent attribute leaves it empty.
        val typedAttrs = context.theme.obtainStyledAttributes(attrs, AttributeIds.overviewWrapUpAttrs, 0, 0)
        try {
            (getCachedView(R.id.overview_wrap_up_name) as TextView).text = typedAttrs.getString(0)
        } finally {
            // Recycled in finally, so the TypedArray is released even if setting the name fails.
            typedAttrs.recycle()
        }
    }

    // Looks up child views once and keeps them by id
    private fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var requestedView = viewCache?.get(resId)
        if (requestedView == null) {
            // A missing id is stored as null and searched again on the next call.
            requestedView = findViewById(resId)
            viewCache!![resId] = requestedView
        }
        return requestedView
    }
}
