/*
 * Defines int language codes for statements: 0 Chinese, 1 English, -1 undefined.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

public final class ECheckOutLanType implements Serializable {

	//中文
	public static final int _ECLT_CHINESE = 0;
	//英文
	public static final int _ECLT_ENGLISH = 1;
	//未定义
	public static final int _ECLT_UNKNOWN = -1;
}
