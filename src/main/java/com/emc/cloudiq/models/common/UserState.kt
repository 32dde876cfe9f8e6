package com.emc.cloudiq.models.common

/**
 * Declaration order fixes each entry's ordinal, so reordering changes ordinal values.
 */
enum class UserState {
    /**
     * User is logged in.
     */
    LOGGED_IN,

    /**
     * User is logged out.
     */
    LOGGED_OUT,

    UPDATING,

    /**
     * An update is required for the application.
     */
    UPDATE_REQUIRED,

    NOT_ONBOARDED,

    MAINTENANCE_MODE,

    ERROR
}
