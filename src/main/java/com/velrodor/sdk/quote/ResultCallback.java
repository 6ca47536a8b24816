package com.velrodor.sdk.quote;

/**
 * 回调方法
 */
public interface ResultCallback {
    /**
     * 回调数据
     * 
     * @param response
     *            回调数据
     */
    void onResult(ResponseData response);
}
