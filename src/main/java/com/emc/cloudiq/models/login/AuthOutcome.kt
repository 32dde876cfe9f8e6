package com.emc.cloudiq.models.login

import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable: a reply carries an auth result, a service fault, or neither.
 */
@JsonClass(generateAdapter = true)
data class AuthOutcome(
    val authResult: AuthResult?,
    val serviceFault: ServiceFault?
)
