/*
 * Callback that receives a plain Result holding only a code and a message.
 */
package com.zalronor.securities.base.user;

public interface ResultCallback extends Callback {
    void onResult(Result result);
}
