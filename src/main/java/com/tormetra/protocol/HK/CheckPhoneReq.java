/*
 * Phone number check request with phone under tag 0 and smsCode under tag 1, written and read with
 * matching tags.
 */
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

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		// Null strings are skipped, so a null phone leaves only tag 1 in the output.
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
