/*
 * Request to start account recovery, made of seven strings at tags 0 to 6 (name, email, ID card
 * number, phone, verification code, validateKey and SMS code) and the reSend boolean at tag 7.
 * writeTo skips null strings but always writes reSend. readFrom reads the same tags in the same
 * order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求
 */
public final class FindAccountReq extends JceStruct
{
	/**姓名**/
	public String name = "";
	/**邮箱**/
	public String email = "";
	/**身份证号**/
	public String idCard = "";
	/**电话**/
	public String phone = "";
	/**验证码**/
	public String validateCode = "";
	/**标识**/
	public String validateKey = "";
	/**短信验证码**/
	public String smsCode = "";
	/**重发验证码**/
	public boolean reSend = false;
	public FindAccountReq(){}
	/**
	 * The argument order matches tag order 0 to 7, so swapping validateCode and validateKey would
	 * put each value in the other's tag.
	 */
	public FindAccountReq(String name, String email, String idCard,
			String phone,String validateCode, String validateKey, 
			String smsCode, boolean reSend)
	{
		this.name = name;
		this.email = email;
		this.idCard = idCard;
		this.phone = phone;
		this.validateCode = validateCode;
		this.validateKey = validateKey;
		this.smsCode = smsCode;
		this.reSend = reSend;
	}
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
	{
		_os.beginStruct(_jce_double_precision_);
		if (null != this.name) {
			_os.write(this.name, 0);
		}
		if (null != this.email) {
			_os.write(this.email, 1);
		}
		if (null != this.idCard) {
			_os.write(this.idCard, 2);
		}
		if (null != this.phone) {
			_os.write(this.phone, 3);
		}
		if (null != this.validateCode) {
			_os.write(this.validateCode, 4);
		}
		if (null != this.validateKey) {
			_os.write(this.validateKey, 5);
		}
		if (null != this.smsCode) {
			_os.write(this.smsCode, 6);
		}
		// A boolean has no null state, so tag 7 is written with no condition, including when it is
		// false.
		_os.write(this.reSend, 7);
		_os.endStruct();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
	{
		_is.beginStruct();
		this.name = _is.readString(0, false);
		this.email = _is.readString(1, false);
		this.idCard = _is.readString(2, false);
		this.phone = _is.readString(3, false);
		this.validateCode = _is.readString(4, false);
		this.validateKey = _is.readString(5, false);
		this.smsCode = _is.readString(6, false);
		this.reSend = _is.read(this.reSend,7, false);
		_jce_double_precision_ = _is.endStruct();
	}
	@Override
	public void display(StringBuilder _os, int _level){}

}
