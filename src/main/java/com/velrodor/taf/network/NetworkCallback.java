/*
 * Single-method listener that receives a finished request together with its result.
 */
package com.velrodor.taf.network;

/**
 * 异步请求的回调, 在主线程调用
 */
public interface NetworkCallback<T> {
    void onResponse(NetworkRequest<T> request, NetworkResult<T> result);
}
