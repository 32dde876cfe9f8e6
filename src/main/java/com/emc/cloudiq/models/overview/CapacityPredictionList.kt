package com.emc.cloudiq.models.overview

import androidx.lifecycle.LiveData
import com.emc.cloudiq.models.common.NetworkStatus
import h.t.i_2

/**
 * Capacity Prediction List model for paged list of data.
 */
data class CapacityPredictionList(
    val pagedList: LiveData<i_2<CapacityPredictionEntry>>,
    val totalEntries: LiveData<Int>,
    val networkStatus: LiveData<NetworkStatus>,
    val subtitle: LiveData<String>
)
