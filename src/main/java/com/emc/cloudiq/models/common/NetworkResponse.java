/*
 * A mutable holder for a status and a payload. The no-argument constructor starts it at LOADING
 * with null data, and success or setResponse later replace both.
 */
package com.emc.cloudiq.models.common;

public class NetworkResponse<T> {
    public NetworkStatus status;
    public T data;

    public NetworkResponse(NetworkStatus status, T data) {
        this.status = status;
        this.data = data;
    }

    /**
     * Changes only the status, so any data set earlier stays in place.
     */
    public void error() {
        status = NetworkStatus.ERROR;
    }

    public void setResponse(NetworkStatus status, T data) {
        this.status = status;
        this.data = data;
    }

    public void success(T data) {
        status = NetworkStatus.SUCCESS;
        this.data = data;
    }

    public NetworkResponse() {
        status = NetworkStatus.LOADING;
        data = null;
    }
}
