package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 第一次登陆时检查手机号码请求
 */
public final class CheckPhoneForFirstLoginReq extends JceStruct{

	public String account = "";
	public String phone = "";
	public String smsCode = "";

	public CheckPhoneForFirstLoginReq(){
	}
	public CheckPhoneForFirstLoginReq(String account,String phone,String smsCode){
		this.account = account;
		this.phone = phone;
		this.smsCode = smsCode;
	}

	/**
	 * account, phone and smsCode take tags 0, 1 and 2. Each is skipped when null, and readFrom
	 * passes false for all three.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.c __jceos){
		__jceos.a(_jce_double_precision_);
		if (null != account) {
			__jceos.a(account, 0);
		}
		if (null != phone) {
			__jceos.a(phone, 1);
		}
		if (null != smsCode) {
			__jceos.a(smsCode, 2);
		}
		__jceos.b();
	}

	public void readFrom(com.velrodor.taf.wup.jce.b __jceis){
		__jceis.c();
		account = __jceis.a(0, false);
		phone = __jceis.a(1, false);
		smsCode = __jceis.a(2, false);
		_jce_double_precision_ = __jceis.b();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
