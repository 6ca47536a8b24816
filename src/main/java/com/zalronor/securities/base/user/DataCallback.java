/*
 * Callback that receives a DataResult carrying a code, a message and a typed payload.
 */
package com.zalronor.securities.base.user;

public interface DataCallback<T> extends Callback {
    void onData(DataResult<T> result);
}
