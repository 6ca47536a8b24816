/*
 * Int codes for which user setting a change request alters, 1 to 7; 6 is a separate trade-password
 * code for the setting interface, and 7 changes avatar and nickname together.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 修改类型
 */
public final class E_TC_MODIFY_TYPE implements Serializable
{
	public static final int _ETMT_USER_PASS = 1;//登录密码
	public static final int _ETMT_TRADE_PASS = 2;//交易密码
	public static final int _ETMT_PHONE = 3;//手机号
	public static final int _ETMT_AVATAR = 4;//头像
	public static final int _ETMT_NICKNAME = 5;//用户名
	public static final int _ETMT_TRADE_PASS_EX = 6;//交易密码（设置接口）
	public static final int _ETMT_AVATAR_NICKNAME = 7;//头像用户名
}
