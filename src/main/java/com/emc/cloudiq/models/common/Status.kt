/*
 * Lists the three states an operation can report: running, succeeded or failed.
 */
package com.emc.cloudiq.models.common

enum class Status {
    RUNNING, SUCCESS, FAILED
}
