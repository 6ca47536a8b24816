/*
 * Request to check a password-reset step, made of four strings at tags 0 to 3: a token, a phone
 * number, a verification code and name. writeTo skips any null string, and readFrom reads all four
 * tags back.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 密码重置检测
 */
public final class FindAccountCheckReq extends JceStruct
{
	/**找回邮件下发唯一标识**/
	public String token = "";
	/**手机号码**/
	public String phone = "";
	/**验证码**/
	public String validateCode = "";
	/**找回栈位置**/
	public String name = "";
	public FindAccountCheckReq(){}
	/**
	 * Stores the arguments as given; passing null for any of them drops that tag from the written
	 * struct.
	 */
	public FindAccountCheckReq(String token, String phone,
			String validateCode, String name)
	{
		this.token = token;
		this.phone = phone;
		this.validateCode = validateCode;
		this.name = name;
	}
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
	{
		_os.beginStruct(_jce_double_precision_);
		if (null != this.token) {
			_os.write(this.token, 0);
		}
		if (null != this.phone) {
			_os.write(this.phone, 1);
		}
		if (null != this.validateCode) {
			_os.write(this.validateCode, 2);
		}
		if (null != this.name) {
			_os.write(this.name, 3);
		}
		_os.endStruct();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
	{
		_is.beginStruct();
		this.token = _is.readString(0, false);
		this.phone = _is.readString(1, false);
		this.validateCode = _is.readString(2, false);
		this.name = _is.readString(3, false);
		_jce_double_precision_ = _is.endStruct();
	}
	@Override
	public void display(StringBuilder _os, int _level){}
}
