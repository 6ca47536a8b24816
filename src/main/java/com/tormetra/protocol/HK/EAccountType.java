/*
 * Defines int codes for account kinds: 0 to 2 for fund, margin and all accounts, and -1 for
 * undefined.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

public final class EAccountType implements Serializable {

	//资金账号
	public static final int _EAT_FUND = 0;
	//融资账号
	public static final int _EAT_MARGIN = 1;
	//全部账号
	public static final int _EAT_ALL = 2;
	//未定义
	public static final int _EAT_UNKNOWN = -1;
}
