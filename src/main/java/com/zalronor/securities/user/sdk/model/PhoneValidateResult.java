/*
 * Holds a token and a user id from a phone number check.
 */
package com.zalronor.securities.user.sdk.model;

/**
 * 手机号校验结果
 */
public class PhoneValidateResult {
    public String token;
    public String userId;
}
