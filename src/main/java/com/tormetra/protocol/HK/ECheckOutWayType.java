/*
 * Defines int codes for statement delivery: 0 email, 1 mail to the contact address, -1 undefined.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

public final class ECheckOutWayType implements Serializable {

	//将结单发送到邮箱
	public static final int _ECWT_EMAIL = 0;
	//将结单邮寄到联系地址
	public static final int _ECWT_MAIL = 1;
	//未定义
	public static final int _ECWT_UNKNOWN = -1;
}
