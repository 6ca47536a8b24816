/*
 * Int codes for marital status, -1 for unknown; going by the inline notes, 0 is married and 1
 * unmarried.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 用户婚姻类型
 */
public final class EMaritalType implements Serializable
{
	public static final int _EMT_UNKNOWN = -1;
	public static final int _EMT_MALE = 0;//已婚
	public static final int _EMT_FEMALE = 1;//未婚
}
