/*
 * Request to verify an SMS code for a phone, with phone at tag 0 and smsCode at tag 1 for both
 * writeTo and readFrom.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 验证验证码请求
 */
public final class CheckSmsForCheckReq extends JceStruct{

	public String phone = "";
	public String smsCode = "";

	public CheckSmsForCheckReq(){
	}
	public CheckSmsForCheckReq(String phone,String smsCode){
		this.phone = phone;
		this.smsCode = smsCode;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		// A null phone or smsCode is simply not written, so that tag is absent from the output.
		if (null != phone) {
			__jceos.write(phone, 0);
		}
		if (null != smsCode) {
			__jceos.write(smsCode, 1);
		}
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		phone = __jceis.readString(0, false);
		smsCode = __jceis.readString(1, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
