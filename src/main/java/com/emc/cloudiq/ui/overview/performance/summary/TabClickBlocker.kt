/*
 * A tab configuration that makes every indicator tab non-clickable, so tapping a dot does nothing.
 */
package com.emc.cloudiq.ui.overview.performance.summary

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabClickBlocker:TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab:TabLayout.Tab, position:Int) {
            tab.view.isClickable = false
        }
}
