package com.emc.cloudiq.models.overview

import androidx.lifecycle.LiveData
import com.emc.cloudiq.models.common.NetworkStatus
import androidx.paging.PagedList

/**
 * Capacity Prediction List model for paged list of data.
 */
data class CapacityPredictionList(
    val pagedList: LiveData<PagedList<CapacityPredictionEntry>>,
    val totalEntries: LiveData<Int>,
    val networkStatus: LiveData<NetworkStatus>,
    val subtitle: LiveData<String>
)
