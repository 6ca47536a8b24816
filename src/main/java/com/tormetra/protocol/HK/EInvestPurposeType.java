/*
 * Int codes for why a user invests, -1 for unknown and 0 to 4, where 4 covers any other purpose;
 * FinanceInfo keeps one in investPurpose.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 投资目的
 */
public final class EInvestPurposeType implements Serializable
{
	public static final int _EIPT_UNKNOWN = -1;
	public static final int _EIPT_ADD = 0;// 资产增值
	public static final int _EIPT_GAIN = 1;//从股票市场获得收益
	public static final int _EIPT_BUCKET = 2;//桶险规划
	public static final int _EIPT_HEDGE = 3;//资产配置与对冲作用（对冲对资产的影响）
	public static final int _EIPT_OTHER = 4;//其他
	
}
