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
	/**
	 * Every string starts empty, so all eight fields are sent unless one is set to null.
	 */
	public FindAccountReq(){}
	/**
	 * Arguments are stored as given; passing null drops that field from writeTo.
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
	public void writeTo(com.velrodor.taf.wup.jce.c _os)
	{
		_os.a(_jce_double_precision_);
		// Numbers 0 to 7 follow field order and must match readFrom.
		if (null != this.name) {
			_os.a(this.name, 0);
		}
		if (null != this.email) {
			_os.a(this.email, 1);
		}
		if (null != this.idCard) {
			_os.a(this.idCard, 2);
		}
		if (null != this.phone) {
			_os.a(this.phone, 3);
		}
		if (null != this.validateCode) {
			_os.a(this.validateCode, 4);
		}
		if (null != this.validateKey) {
			_os.a(this.validateKey, 5);
		}
		if (null != this.smsCode) {
			_os.a(this.smsCode, 6);
		}
		// reSend is a boolean and is always written, even when false.
		_os.a(this.reSend, 7);
		_os.b();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.b _is)
	{
		_is.c();
		this.name = _is.a(0, false);
		this.email = _is.a(1, false);
		this.idCard = _is.a(2, false);
		this.phone = _is.a(3, false);
		this.validateCode = _is.a(4, false);
		this.validateKey = _is.a(5, false);
		this.smsCode = _is.a(6, false);
		this.reSend = _is.a(this.reSend,7, false);
		_jce_double_precision_ = _is.b();
	}
	@Override
	public void display(StringBuilder _os, int _level){}

}
