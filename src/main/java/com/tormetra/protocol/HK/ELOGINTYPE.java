/*
 * Int codes for the kind of identity a login uses: 0 a fixed account, 1 a phone number, and 2 and
 * 3 two social sign-ins.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 用于设置修改登录类型
 */
public final class ELOGINTYPE implements Serializable
{
	public static final int _ETLT_ACCOUNT = 0;//固定账号 
	public static final int _ETLT_PHONE = 1;//手机号码
	public static final int _ETLT_WEIXIN = 2;//微信号登录
	public static final int _ETLT_QQ = 3;//QQ登录

}
