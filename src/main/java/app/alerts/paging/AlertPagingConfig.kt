/*
 * Sets 50-item pages, a prefetch 25 items before the loaded edge, placeholders, and a first load
 * of 3 × 50 = 150 items, which AlertDataSource receives as requestedLoadSize.
 */
package app.alerts.paging

import androidx.paging.PagedList
import app.api.MobileApi

open class AlertPagingConfig(val api: MobileApi) {

    companion object {
        const val PAGE_SIZE = 50
        const val TOTAL_PAGES = 3
        const val PREFETCH_AT = 25
    }

    val config = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setPrefetchDistance(PREFETCH_AT)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(TOTAL_PAGES*PAGE_SIZE)
        .build()

}
