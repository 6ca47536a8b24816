/*
 * Plain holder for a name and the account strings found for it.
 */
package com.zalronor.securities.user.sdk.model;

/**
 * 找回资金帐号结果
 */
public class FindAccountResult {
    public String[] accounts;
    public String name;
}
