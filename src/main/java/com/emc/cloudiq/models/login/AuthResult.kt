package com.emc.cloudiq.models.login

import com.squareup.moshi.JsonClass

/**
 * status is "SUCCESS" on a login that passed; otherwise operation names the failure. token is the
 * session token of a successful login.
 */
@JsonClass(generateAdapter = true)
data class AuthResult(
    val status: String?,
    val token: String?,
    val operation: String?
)
