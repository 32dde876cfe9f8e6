package com.emc.cloudiq.models.common

/**
 * Describes the network status of individual requests.
 */
data class NetworkState(
  val status: Status,
  val msg: String? = null
) {
  companion object {
    val LOADED = NetworkState(Status.SUCCESS)
    val LOADING = NetworkState(Status.RUNNING)
    /**
     * msg may be null. Two failures are equal only when their messages match.
     */
    fun error(msg: String?) = NetworkState(Status.FAILED, msg)
  }
}
