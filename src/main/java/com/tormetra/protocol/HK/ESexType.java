/*
 * Int codes for sex: -1 unknown, 0 male and 1 female.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 性别类型
 */
public final class ESexType implements Serializable
{
	public static final int _EST_UNKNOWN = -1;
	public static final int _EST_MALE = 0;//男性
	public static final int _EST_FEMALE = 1;//女性
}
