/*
 * Shows a health count in a tinted badge with a label, and lets the view take clicks only while
 * the count is positive. The constructor reads the label and tint from XML attributes. setCount
 * then rewrites the number, the label color and the badge opacity, and for positive counts
 * attaches a HealthCountClickListener built from this view and the given state.
 */
package com.emc.cloudiq.ui.common.components.overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.graphics.drawable.DrawableCompat

import app.observers.AttributeIds
import app.ui.connectivity.HealthCountClickListener
import com.emc.cloudiq.R

import java.util.HashMap

import kotlin.math.roundToInt

class HealthScoreCountView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    val labelText: String?
    val tintColor: Int
    var viewCache: HashMap<Int, View?>? = null

    init {
        inflate(context, R.layout.health_score_count, this)

        val typedAttrs = context.theme.obtainStyledAttributes(attrs, AttributeIds.healthScoreCountAttrs, 0, 0)
        try {
            // Index 1 of healthScoreCountAttrs is the label, index 0 the tint color; a missing color reads
            // as 0.
            labelText = typedAttrs.getString(1)
            tintColor = typedAttrs.getColor(0, 0)
        } finally {
            typedAttrs.recycle()
        }

        // A null label keeps the text the layout already supplies.
        labelText?.let { (getCachedView(R.id.health_score_label) as TextView).text = it }
        // A tint of 0 counts as unset, so transparent black cannot be chosen as a tint.
        if (tintColor != 0) {
            // mutate gives the badge its own drawable state, so the tint does not spread to other
            // views sharing that background.
            val background = DrawableCompat.wrap((getCachedView(R.id.health_score_count) as TextView).background.mutate())
            background.setTint(tintColor)
        }
    }

    fun setCount(count: Int, state: String) {
        (getCachedView(R.id.health_score_count) as TextView).text = count.toString()
        if (count > 0) {
            (getCachedView(R.id.health_score_label) as TextView).setTextColor(getColor(context, R.color.blue))
            val background = (getCachedView(R.id.health_score_count) as TextView).background
            // Restored to fully opaque because an earlier zero count may have dimmed it.
            background.alpha = 255
            // Each positive call attaches a new listener carrying the latest state.
            setOnClickListener(HealthCountClickListener(this, state))
        } else {
            (getCachedView(R.id.health_score_label) as TextView).setTextColor(getColor(context, R.color.gray_light))
            // 255 * 0.4 rounds to an alpha of 102.
            val background = (getCachedView(R.id.health_score_count) as TextView).background
            // 40% opacity
            background.alpha = (255 * .4).roundToInt()
            isClickable = false
        }
    }

    // Looks up child views once and keeps them by id
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var requestedView = viewCache?.get(resId)
        if (requestedView == null) {
            requestedView = findViewById(resId)
            viewCache!![resId] = requestedView
        }
        return requestedView
    }
}
