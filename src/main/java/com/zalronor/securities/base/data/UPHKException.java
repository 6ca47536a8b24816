/*
 * A checked exception that pairs a numeric error code with its message, so callers can forward
 * both to a callback; getCode returns the code given at construction.
 */
package com.zalronor.securities.base.data;

public class UPHKException extends Exception {

    private int errCode;

    public UPHKException(int code, String message) {
        this(code, message, null);
    }

    public UPHKException(int code, String message, Throwable throwable) {
        super(message, throwable);
        this.errCode = code;
    }

    public int getCode() {
        return errCode;
    }
}
