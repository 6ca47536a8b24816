/*
 * Int codes for the kind of account identifier, 1 to 7 with no zero code; 6 and 7 stand for a
 * bound phone number and a bound email, not financial accounts.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 账号类型
 */
public final class E_TC_ACCOUNT_TYPE implements Serializable
{
	public static final int _ETAT_CAPTICAL_ACC = 1;//资金账号
	public static final int _ETAT_STOCKHOLD_ACC = 2;//股东账号
	public static final int _ETAT_TRADE_ACC = 3;//交易账号
	public static final int _ETAT_BANK_ACC = 4;//银行账号
	public static final int _ETAT_BOND_ACC = 5;//债券账号
	public static final int _ETAT_CLNTL_ACC = 6;//绑定手机号 
	public static final int _ETAT_TTN_ACC = 7;//绑定邮箱
}
