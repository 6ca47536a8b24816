/*
 * Int codes for a user's work status, -1 for unknown and 0 to 3, where 3 covers any status not
 * listed.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 工作状态
 */
public final class EJobStatusType implements Serializable
{
	public static final int _EJST_UNKNOWN = -1;
	public static final int _EJST_WORK = 0;//在职
	public static final int _EJST_FREE = 1;//自由职业
	public static final int _EJST_RETIREMENT = 2;//退休
	public static final int _EJST_OTHER = 3;//其他

}
