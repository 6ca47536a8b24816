/*
 * Plain holder for the bank name, bank address, account number, account name, transfer code and
 * address strings.
 */
package com.zalronor.securities.user.sdk.model;

/**
 * 银行中转子账号
 */
public class SubBankAccountInfo {
    public String bankName;
    public String bankAddress;
    public String accountNo;
    public String accountName;
    public String transCode;
    public String address;
}
