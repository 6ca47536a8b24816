/*
 * Pairs a status code with a message; the code starts at 0. isEmpty is true only when the code is
 * 0 and the message is null or empty, so Result(0, "ok") is not empty.
 */
package com.zalronor.securities.base.user;

import android.text.TextUtils;

public class Result {
    protected int code = 0;
    protected String message;
    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEmpty(){
        return TextUtils.isEmpty(message) && code == 0;
    }
}
