/*
 * Result that also carries a typed payload. The code and message are passed to Result, and nothing
 * here checks data for null.
 */
package com.zalronor.securities.base.user;

public final class DataResult<T> extends Result {
    private T data;
    public DataResult(int code, T data, String message) {
        super(code, message);
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
