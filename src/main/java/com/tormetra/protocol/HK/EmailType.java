/*
 * Int codes for why an email is sent, 0 for unknown and 1 to 9 for events such as login, password,
 * phone or email changes, a commission withdrawal and a trade result. Unknown here is 0, not the
 * -1 that the profile code sets such as ESexType use.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

public final class EmailType implements Serializable
{
	/**邮件类型未知设置**/
	public static final int _E_ET_UNKNOWN = 0;
	/**登录成功发送邮件**/
	public static final int _E_ET_LOGIN = 1;
	/**重置密码发送邮件**/
	public static final int _E_ET_RESET_PASS = 2;
	/**重置交易密码发送邮件**/
	public static final int _E_ET_RESET_TRADEPSSS = 3;
	/**修改手机号码发送邮件**/
	public static final int _E_ET_MODIFY_PHONE = 4;
	/**修改登录密码发送邮件**/
	public static final int _E_ET_MODIFY_PASS = 5;
	/**修改交易密码发送邮件**/
	public static final int _E_ET_MODIFY_TRADEPASS = 6;
	/**修改邮箱发送邮件**/
	public static final int _E_ET_MODIFY_EMAIL = 7;
	/** 苹果佣金提现*/
	public static final int _E_ET_APPLE_WITHDRAW = 8;
	/** 成交结果 */
	public static final int _E_ET_MATCHED = 9;

}
