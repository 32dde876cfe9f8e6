package com.emc.cloudiq.models.login

import com.squareup.moshi.JsonClass

/**
 * The login reply: its one key "object" holds the auth result or the service fault.
 */
@JsonClass(generateAdapter = true)
data class AuthenticationResponse(
    val `object`: AuthOutcome
)
