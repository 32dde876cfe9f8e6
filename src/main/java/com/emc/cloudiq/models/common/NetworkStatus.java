/*
 * Three states a NetworkResponse can hold; its no-argument constructor starts at LOADING.
 */
package com.emc.cloudiq.models.common;

public enum NetworkStatus {
    SUCCESS,
    LOADING,
    ERROR
}
