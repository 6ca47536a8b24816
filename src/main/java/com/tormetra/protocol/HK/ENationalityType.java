/*
 * Int codes for a user's nationality or region, -1 for unknown and 0 to 5 for listed regions, with
 * 999 for any other, so codes 6 to 998 are unused.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 用户国籍类型
 */
public final class ENationalityType implements Serializable
{
	public static final int _ENT_UNKNOWN = -1;
	public static final int _ENT_MAINLAND = 0;//大陆
	public static final int _ENT_HK = 1;//香港
	public static final int _ENT_TAIWAN = 2;//台湾
	public static final int _ENT_MACAO = 3;//澳门
	public static final int _ENT_USA = 4;//美国
	public static final int _ENT_UK = 5;//英国
	public static final int _ENT_OTHER = 999;//其他
}
