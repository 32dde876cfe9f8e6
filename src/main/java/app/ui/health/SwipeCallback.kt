/*
 * Base ItemTouchHelper callback for issue rows: it allows swipes toward the start edge only, with
 * no dragging. During a swipe it moves only the holder's contentLayout instead of the whole item
 * view, and resets that offset once the interaction ends. Every holder it sees is cast to
 * IssueAdapter.IssueViewHolder, so it works only with IssueAdapter lists; subclasses supply
 * onSwiped.
 */
package app.ui.health

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger

/**
 * No drag directions; swipe only toward START (left in left-to-right layouts).
 */
abstract class SwipeCallback : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Reordering is never accepted.
        return false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val contentLayout = (viewHolder as IssueAdapter.IssueViewHolder).contentLayout
        // Without this reset, a cancelled or recycled row could stay shifted sideways.
        contentLayout.translationX = 0f
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val viewHolder = viewHolder as IssueAdapter.IssueViewHolder



        // get the card
        val contentLayout = viewHolder.contentLayout
        // Logged on every draw frame, so this is frequent during a swipe.
        Logger.logVerbose(actionState.toString())
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // while swiping, only the card content follows the swipe
            contentLayout.translationX = dX
        } else {
            // Other action states keep the default drawing.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
