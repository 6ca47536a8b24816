/*
 * Int codes for money ranges, -1 for unknown and 0 to 3 rising in amount; the FinanceInfo income
 * and asset fields hold these codes.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 家庭可投资资产
 */
public final class EFinanceRangeType implements Serializable
{
	public static final int _EFRT_UNKNOWN = -1;
	public static final int _EFRT_ONE = 0;//1万~3万
	public static final int _EFRT_TWO = 1;//3万~10万
	public static final int _EFRT_THREE = 2;//10万~40万
	public static final int _EFRT_FOUR = 3;//40万以上
}
