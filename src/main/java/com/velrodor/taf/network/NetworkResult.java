/*
 * Immutable result of one WUP request: either an error, or data together with the raw WupResponse
 * it came from. Success means only that error is null, so data may still be null.
 */
package com.velrodor.taf.network;

import com.velrodor.taf.wup.WupResponse;

/**
 * 网络请求结果: 解析后的数据或错误
 *
 * @param <T> 数据类型
 */
public final class NetworkResult<T> {
    /** 解析后的数据 */
    public final T data;
    /** 同data */
    public final T response;
    /** 失败原因, 成功时为null */
    public final Throwable error;
    /** 原始的WUP返回包, 没有时为null */
    public final WupResponse wupResponse;

    private NetworkResult(T data, Throwable error, WupResponse wupResponse) {
        this.data = data;
        this.response = data;
        this.error = error;
        this.wupResponse = wupResponse;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    /**
     * The cast is unchecked, so data of the wrong type fails later, at the point where the caller
     * reads it as T.
     */
    @SuppressWarnings("unchecked")
    public static <T> NetworkResult<T> create(Object data, Throwable error) {
        return new NetworkResult<>((T) data, error, null);
    }

    public static <T> NetworkResult<T> fromError(Throwable error) {
        return new NetworkResult<>(null, error, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> NetworkResult<T> fromResponse(Object data, WupResponse response) {
        return new NetworkResult<>((T) data, null, response);
    }
}
