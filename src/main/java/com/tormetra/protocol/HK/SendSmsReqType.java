/*
 * Defines the int codes for SMS types, numbered 0 through 10 with no gaps; SendSmsReq's type field
 * points here through its @see tag. The class holds only public static final constants and no
 * instance state.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * Implementing Serializable adds nothing to serialize, since every member is a static constant.
 */
public final class SendSmsReqType implements Serializable {

    /**
	 * 重置交易密码的短信验证码
	 */
    public static final int _E_SMST_RESET_TRADE_PASS = 0;
    /**
	 * 开户验证手机时短信验证码
	 */
    public static final int _E_SMST_OPEN_ACCOUNT_CHECK = 1;
    /**
	 * 修改交易密码的短信验证码
	 */
    public static final int _E_SMST_MODIFY_TRADE_PASS = 2;
    /**
	 * 找回账户的短信验证码
	 */
    public static final int _E_SMST_FINDACCOUNT = 3;
    /**
	 * 发送账户
	 */
    public static final int _E_SMST_SENDACCOUNT = 4;
    /**
	 * 通用手机验证短信
	 */
    public static final int _E_SMST_CHECKPHONE = 5;
    /**
	 * 开用户账户时的短信验证码
	 */
    public static final int _E_SMST_OPEN_USERACCOUNT = 6;
    /**
	 * 重置用户密码的短信验证码
	 */
    public static final int _E_SMST_RESET_USER_PASS = 7;
    /**
	 * APP重置交易密码的短信验证码
	 */
    public static final int _E_SMST_APPRESET_TRADE_PASS = 8;
    /**
	 * 修改手机时发送旧手机
	 */
    public static final int _E_SMST_MODIFY_PHONE_OLD = 9;
    /**
	 * 修改手机时发送新手机
	 */
    public static final int _E_SMST_MODIFY_PHONE_NEW = 10;

}
