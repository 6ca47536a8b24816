/*
 * Request to cancel a fund withdrawal record, carrying an int fund account plus stock account,
 * record id and reason strings under tags 0 to 3, with writeTo and readFrom using the same
 * numbering.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 撤销提取资金请求
 */
public final class CancelMoneyRequestReq extends JceStruct{

	public int fundAccount = 0;
	public String stockAccount = "";
	public String recordId = "";
	public String reason = "";

	public CancelMoneyRequestReq(){
	}
	public CancelMoneyRequestReq(int fundAccount,String stockAccount,String recordId,String reason){
		this.fundAccount = fundAccount;
		this.stockAccount = stockAccount;
		this.recordId = recordId;
		this.reason = reason;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		__jceos.write(fundAccount, 0);
		// Strings are sent only when non-null, while fundAccount is written on every call.
		if (null != stockAccount) {
			__jceos.write(stockAccount, 1);
		}
		if (null != recordId) {
			__jceos.write(recordId, 2);
		}
		if (null != reason) {
			__jceos.write(reason, 3);
		}
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		// fundAccount is the only tag read with true; the three strings that follow are read with
		// false.
		fundAccount = __jceis.read(fundAccount, 0, true);
		stockAccount = __jceis.readString(1, false);
		recordId = __jceis.readString(2, false);
		reason = __jceis.readString(3, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
