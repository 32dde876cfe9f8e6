/*
 * Holds an error code and message, either of which may be null.
 */
package com.emc.cloudiq.models.login

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceFault(
    val errorCode: String?,
    val errorMessage: String?
)
