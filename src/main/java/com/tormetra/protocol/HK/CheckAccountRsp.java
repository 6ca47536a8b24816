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

	/**
	 * errorNo and isNew are passed every time, under tags 0 and 2. errorInfo goes under tag 1 only
	 * when non-null.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.c __jceos){
		__jceos.a(_jce_double_precision_);
		__jceos.a(errorNo, 0);
		if (null != errorInfo) {
			__jceos.a(errorInfo, 1);
		}
		__jceos.a(isNew, 2);
		__jceos.b();
	}

	public void readFrom(com.velrodor.taf.wup.jce.b __jceis){
		__jceis.c();
		errorNo = __jceis.a(errorNo, 0, false);
		errorInfo = __jceis.a(1, false);
		isNew = __jceis.a(isNew, 2, false);
		_jce_double_precision_ = __jceis.b();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
