package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 检查手机号码请求
 */
public final class CheckPhoneReq extends JceStruct{

	public String phone = "";
	public String smsCode = "";

	public CheckPhoneReq(){
	}
	public CheckPhoneReq(String phone,String smsCode){
		this.phone = phone;
		this.smsCode = smsCode;
	}

	/**
	 * phone uses tag 0 and smsCode tag 1. Either is skipped when null, and readFrom reads both
	 * with false.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.c __jceos){
		__jceos.a(_jce_double_precision_);
		if (null != phone) {
			__jceos.a(phone, 0);
		}
		if (null != smsCode) {
			__jceos.a(smsCode, 1);
		}
		__jceos.b();
	}

	public void readFrom(com.velrodor.taf.wup.jce.b __jceis){
		__jceis.c();
		phone = __jceis.a(0, false);
		smsCode = __jceis.a(1, false);
		_jce_double_precision_ = __jceis.b();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
