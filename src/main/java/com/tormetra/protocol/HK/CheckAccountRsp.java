/*
 * Reply to the account-opening check with errorNo (tag 0), errorInfo (tag 1) and an isNew flag
 * (tag 2). Both writeTo and readFrom walk the fields in that tag order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 检查填入开户信息的回应
 */
public final class CheckAccountRsp extends JceStruct{

	public int errorNo = 0;
	public String errorInfo = "";
	public boolean isNew = false;

	public CheckAccountRsp(){
	}
	public CheckAccountRsp(int errorNo,String errorInfo,boolean isNew){
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.isNew = isNew;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		__jceos.write(errorNo, 0);
		if (null != errorInfo) {
			__jceos.write(errorInfo, 1);
		}
		// isNew is written even when errorInfo was skipped as null, so tag 2 can follow tag 0
		// directly.
		__jceos.write(isNew, 2);
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		errorNo = __jceis.read(errorNo, 0, false);
		errorInfo = __jceis.readString(1, false);
		isNew = __jceis.read(isNew, 2, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
