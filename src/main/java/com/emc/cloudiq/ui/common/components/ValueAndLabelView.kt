/*
 * Shows a number with a label as one reusable view. The constructor inflates value_and_label and
 * sets the label from an XML attribute. updateValue writes the number and recolors both texts by
 * whether it is zero, and the setters override text, color and size afterward. Every child access
 * goes through getCachedView, so a child that is found is searched only once.
 */
package com.emc.cloudiq.ui.common.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor

import app.observers.AttributeIds
import com.emc.cloudiq.R

import java.util.HashMap

class ValueAndLabelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    var viewCache: HashMap<Int, View?>? = null

    init {
        inflate(context, R.layout.value_and_label, this)
        // Index 0 of valueAndLabelAttrs is read as the label; if the attribute is absent getString yields
        // null and the label shows empty.
        val typedAttrs = context.theme.obtainStyledAttributes(attrs, AttributeIds.valueAndLabelAttrs, 0, 0)
        try {
            (getCachedView(R.id.label_tv) as TextView).text = typedAttrs.getString(0)
        } finally {
            // Recycled in finally, so the TypedArray is released even if setting the label throws.
            typedAttrs.recycle()
        }
    }

    fun updateValue(value: Int, isUnhealthy: Boolean) {
        (getCachedView(R.id.value_tv) as TextView).text = value.toString()
        // A nonzero value gets a blue value and a body-colored label, while zero dims both to
        // light gray. For example, updateValue(0, true) shows a gray 0 but still makes the
        // priority icon visible.
        if (value != 0) {
            (getCachedView(R.id.value_tv) as TextView).setTextColor(getColor(context, R.color.blue))
            (getCachedView(R.id.label_tv) as TextView).setTextColor(getColor(context, R.color.text_body))
        } else {
            (getCachedView(R.id.value_tv) as TextView).setTextColor(getColor(context, R.color.gray_light))
            (getCachedView(R.id.label_tv) as TextView).setTextColor(getColor(context, R.color.gray_light))
        }
        // The priority icon depends only on isUnhealthy, not on the value.
        if (isUnhealthy) {
            (getCachedView(R.id.priority_icon) as TextView).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.priority_icon) as TextView).visibility = View.GONE
        }
    }

    fun setLabel(label: String) {
        (getCachedView(R.id.label_tv) as TextView).text = label
    }

    /**
     * Takes a color value, not a color resource id, because it goes straight to setTextColor.
     */
    fun setLabelColor(colorRgb: Int) {
        (getCachedView(R.id.label_tv) as TextView).setTextColor(colorRgb)
    }

    /**
     * TextView's textSize setter reads the number in scaled pixels (sp).
     */
    fun setLabelSize(textSize: Float) {
        (getCachedView(R.id.label_tv) as TextView).textSize = textSize
    }

    fun setValueColor(colorRgb: Int) {
        (getCachedView(R.id.value_tv) as TextView).setTextColor(colorRgb)
    }

    fun setValueSize(textSize: Float) {
        (getCachedView(R.id.value_tv) as TextView).textSize = textSize
    }

    // Looks up child views once and keeps them by id
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var requestedView = viewCache?.get(resId)
        // A missing id is stored as null, so later calls for it search again.
        if (requestedView == null) {
            requestedView = findViewById(resId)
            viewCache!![resId] = requestedView
        }
        return requestedView
    }
}
