/*
 * Int codes for a user's education level, -1 for unknown and 0 to 3 for known levels, where a
 * smaller code is a higher degree.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 用户教育类型
 */
public final class EEducationType implements Serializable
{
	public static final int _EET_UNKNOWN = -1;//未知
	public static final int _EET_DOCTOR = 0;//博士及以上
	public static final int _EET_MASTER = 1;//硕士
	public static final int _EET_UNDER = 2;//本科
	public static final int _EET_SPECIAL = 3;//大专及以下
}
