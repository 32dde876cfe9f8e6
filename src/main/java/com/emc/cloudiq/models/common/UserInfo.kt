package com.emc.cloudiq.models.common

import com.squareup.moshi.JsonClass

/**
 * Data class for logged in user information.
 * @property username The name of the user.
 * @property primaryTenantId TenantId of the tenant which user belongs.
 * @property primaryTenantName TenantName of the tenant which user belongs.
 * @property visibleTenants List of tenants visible to the user.
 * @property onboardingState Onboarding state of the user, may be null.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
        val username: String = "",
        val primaryTenantId: String = "",
        val primaryTenantName: String = "",
        val visibleTenants: List<Tenant> = listOf(),
        val onboardingState: String? = ""
) {
    /**
     * Data class for Visible Tenants of user
     * @property tenantId id of the tenant
     * @property tenantName name of the tenant
     *
     */
    @JsonClass(generateAdapter = true)
    data class Tenant(
            val tenantId: String = "",
            val tenantName: String = ""
    )
}
