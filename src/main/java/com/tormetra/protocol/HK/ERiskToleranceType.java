/*
 * Int codes for how much risk a user accepts, -1 for unknown and 0 to 2 rising with risk;
 * FinanceInfo stores one in riskTolerance.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 接受的风险程度
 */
public final class ERiskToleranceType implements Serializable
{
	public static final int _ERTT_UNKNOWN = -1;
	public static final int _ERTT_LOW = 0;//风险较低：20%概率获得高收益，80%概率承受轻微损失
	public static final int _ERTT_MID = 1;//风险中等：50%概率获得高收益，50%概率承受投资资金50%损失
	public static final int _ERTT_HIGH = 2;//风险较高：80%概率获得高收益，20%概率承受投资资金80%损失
}
