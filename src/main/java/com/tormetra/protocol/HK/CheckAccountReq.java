/*
 * Request to check entered account-opening details: phone, a byte id type, id number and a short
 * type, under tags 0 to 3 in both directions.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 检查填入开户信息的请求
 */
public final class CheckAccountReq extends JceStruct{

	public String phone = "";
	public byte idType = 0;
	public String idNo = "";
	/**
	 * Unlike the other fields, this one starts at 1, so a request built with the no-argument
	 * constructor writes 1 under tag 3.
	 */
	public short type = 1;

	public CheckAccountReq(){
	}
	public CheckAccountReq(String phone,byte idType,String idNo,short type){
		this.phone = phone;
		this.idType = idType;
		this.idNo = idNo;
		this.type = type;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		if (null != phone) {
			__jceos.write(phone, 0);
		}
		__jceos.write(idType, 1);
		if (null != idNo) {
			__jceos.write(idNo, 2);
		}
		// type and idType are written on every call; phone and idNo are written only when
		// non-null.
		__jceos.write(type, 3);
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		phone = __jceis.readString(0, false);
		idType = __jceis.read(idType, 1, false);
		idNo = __jceis.readString(2, false);
		type = __jceis.read(type, 3, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
