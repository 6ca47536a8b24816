/*
 * Phone check on first login, carrying account, phone and SMS code strings under tags 0, 1 and 2
 * for both writeTo and readFrom.
 */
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

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		// All three fields are strings with null checks. A request built with the no-argument
		// constructor writes all three tags, while nulls passed to the other constructor drop
		// theirs.
		if (null != account) {
			__jceos.write(account, 0);
		}
		if (null != phone) {
			__jceos.write(phone, 1);
		}
		if (null != smsCode) {
			__jceos.write(smsCode, 2);
		}
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		account = __jceis.readString(0, false);
		phone = __jceis.readString(1, false);
		smsCode = __jceis.readString(2, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
