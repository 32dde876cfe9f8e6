/*
 * Tab configuration that makes each page dot non-clickable, so dots only mirror the current page
 * and pages change by swiping.
 */
package app.ui.health

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabClickDisabler : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.view.isClickable = false
    }
}
