/*
 * Groups what a screen of paged alerts observes: the alert pages, the total alert count and the
 * network state. It also carries a refresh callback.
 */
package com.emc.cloudiq.models.alerts

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.emc.cloudiq.models.common.NetworkState

data class AlertsListing(
  val pagedList: LiveData<PagedList<Alert>>,
  val totalAlerts: LiveData<Int>,
  val networkState: LiveData<NetworkState>,
  val refresh: () -> Unit
)
