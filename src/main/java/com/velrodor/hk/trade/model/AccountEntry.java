package com.velrodor.hk.trade.model;

/**
 * 交易账户（HK.AccountInfo）：资金账号及账户属性。
 */
public class AccountEntry {
    /** 资金账号 */
    public int accountId;
    /** 账户属性，'0' 为现金账户，'M' 为孖展账户 */
    public char accountType;
}
