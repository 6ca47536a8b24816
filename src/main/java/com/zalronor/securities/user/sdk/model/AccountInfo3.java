package com.zalronor.securities.user.sdk.model;

/**
 * 手机号校验结果
 */
public class AccountInfo3 {
    public String token;
    public String userId;
}
