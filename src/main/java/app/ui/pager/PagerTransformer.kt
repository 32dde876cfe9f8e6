/*
 * Pulls each ViewPager2 page toward the current one by pageMarginPx + pageOffsetPx for every step
 * of its position, along the axis the pager scrolls.
 */
package app.ui.pager

import android.view.View

import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

class PagerTransformer(
    private val pager: ViewPager2,
    private val pageMarginPx: Int,
    private val pageOffsetPx: Int
) : ViewPager2.PageTransformer {
    @Override
    override fun transformPage(page: View, position: Float) {
        // With margin 16 and offset 40, the page at position 1 moves -56 px, the page at -1 moves
        // +56 px, and the current page at 0 stays put.
        val offset = position * -(pageMarginPx + pageOffsetPx)
        if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In a right-to-left horizontal pager later pages sit to the left, so the sign flips;
            // vertical pagers skip this check.
            if (ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            page.translationY = offset
        }
    }
}
