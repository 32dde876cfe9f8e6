/*
 * Adds a fixed gap below every RecyclerView item, converting the dp size to pixels once, at
 * construction.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(context: Context, sizeDp: Int) : RecyclerView.ItemDecoration() {
    var spacingPx: Int = 0

    init {
        with(context.resources) {
            // Truncates toward zero: 8 dp at density 2.625 gives 21 px.
            spacingPx = (sizeDp * displayMetrics.density).toInt()
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // Clearing first keeps the other three sides at zero, so only the bottom carries space,
        // the last item included.
        outRect.set(0, 0, 0, 0)
        outRect.bottom = spacingPx
    }
}
