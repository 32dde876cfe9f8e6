/*
 * Groups a live paged list with its live total count and network status.
 */
package com.emc.cloudiq.models.common

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class PagedResponse<T>(
    val pagedList: LiveData<PagedList<T>>,
    val totalEntries: LiveData<Int>,
    val networkStatus: LiveData<NetworkStatus>
)
