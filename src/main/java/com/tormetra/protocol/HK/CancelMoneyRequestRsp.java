/*
 * Reply to a withdrawal cancellation: an int errorNo at tag 0 and an errorInfo string at tag 1.
 * writeTo writes them and readFrom reads them back under the same tags.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 撤销提取资金回应
 */
public final class CancelMoneyRequestRsp extends JceStruct{

	public int errorNo = 0;
	public String errorInfo = "";

	public CancelMoneyRequestRsp(){
	}
	public CancelMoneyRequestRsp(int errorNo,String errorInfo){
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		__jceos.write(errorNo, 0);
		// A null errorInfo is not written, so only tag 0 goes out.
		if (null != errorInfo) {
			__jceos.write(errorInfo, 1);
		}
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		errorNo = __jceis.read(errorNo, 0, false);
		errorInfo = __jceis.readString(1, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
