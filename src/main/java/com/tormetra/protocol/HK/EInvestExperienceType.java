/*
 * Int codes for years of investing experience, -1 for unknown and 0 to 5 for longer spans; each
 * band includes its upper bound, so exactly 3 years is code 2.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 投资经验
 */
public final class EInvestExperienceType implements Serializable
{
	public static final int _EIET_UNKNOWN = -1;
	public static final int _EIET_NONE = 0;//无
	public static final int _EIET_ONE = 1;//1年以内
	public static final int _EIET_THREE = 2;//1~3年（含3年）
	public static final int _EIET_FIVE = 3;//3~5年（含5年）
	public static final int _EIET_TEN = 4;//5~10年（含10年）
	public static final int _EIET_MORE = 5;//10年以上
}
