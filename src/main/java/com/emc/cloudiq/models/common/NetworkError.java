/*
 * Defines six fixed constants, from SUCCESS to UNEXPECTED, with no fields or methods.
 */
package com.emc.cloudiq.models.common;

public enum NetworkError {
    SUCCESS,
    DISCONNECTED,
    TIMEOUT,
    OBJECT_NOT_FOUND,
    INVALID_CERTIFICATE,
    UNEXPECTED
}
