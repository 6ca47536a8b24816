/*
 * Carries an SMS code check request as five tagged fields: writeTo emits phone, type, account,
 * smsCode and checkAccount under tags 0 to 4, and readFrom reads the same tags back in the same
 * order. Both methods run between beginStruct and endStruct. The value endStruct returns is stored
 * in _jce_double_precision_, and the next writeTo hands that value to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 校验短信验证码
 */
public final class CheckSmsReq extends JceStruct {

	//注册手机
	public String phone = "";
	//类型
	public int type = 0;
	//资金账号
	public String account = "";
	//短信验证码
	public String smsCode = "";
	//是否校验用户账号
	public boolean checkAccount = false;

	public CheckSmsReq() {
	}

	public CheckSmsReq(String phone, int type, String account, String smsCode, boolean checkAccount) {
		this.phone = phone;
		this.type = type;
		this.account = account;
		this.smsCode = smsCode;
		this.checkAccount = checkAccount;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.phone, 0);
		_os.write(this.type, 1);
		if (null != this.account) {
			_os.write(this.account, 2);
		}
		if (null != this.smsCode) {
			_os.write(this.smsCode, 3);
		}
		_os.write(this.checkAccount, 4);
		_os.endStruct();
	}

	static int cache_type = 0;

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		// Only phone and type are read with the flag true; the other three tags pass false.
		this.phone = _is.readString(0, true);
		this.type = _is.read(this.type, 1, true);
		this.account = _is.readString(2, false);
		this.smsCode = _is.readString(3, false);
		this.checkAccount = _is.read(this.checkAccount, 4, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
