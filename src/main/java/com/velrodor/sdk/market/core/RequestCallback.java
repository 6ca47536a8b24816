/*
 * Receives a PendingRequest's outcome, either a failure with code and throwable or a success with
 * its NetworkResult, plus connection changes.
 */
package com.velrodor.sdk.market.core;

import com.velrodor.taf.network.NetworkResult;

/**
 * 请求回调类
 *
 */
public interface RequestCallback {

    void onFailure(PendingRequest request, int errorCode, Throwable error);

    void onSuccess(PendingRequest request, NetworkResult result);

    void onConnectionChanged(boolean connected);
}
