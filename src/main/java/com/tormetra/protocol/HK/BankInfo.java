package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 清算银行信息
 */
public final class BankInfo extends JceStruct{

	public String bankName = "";
	public String bankFee = "";
	public String arriveTime = "";

	public BankInfo(){
	}
	public BankInfo(String bankName,String bankFee,String arriveTime){
		this.bankName = bankName;
		this.bankFee = bankFee;
		this.arriveTime = arriveTime;
	}

	/**
	 * All three fields are strings, so any that is null is skipped. Tags 0 to 2 must stay in step
	 * with readFrom.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.c __jceos){
		__jceos.a(_jce_double_precision_);
		if (null != bankName) {
			__jceos.a(bankName, 0);
		}
		if (null != bankFee) {
			__jceos.a(bankFee, 1);
		}
		if (null != arriveTime) {
			__jceos.a(arriveTime, 2);
		}
		__jceos.b();
	}

	public void readFrom(com.velrodor.taf.wup.jce.b __jceis){
		__jceis.c();
		bankName = __jceis.a(0, false);
		bankFee = __jceis.a(1, false);
		arriveTime = __jceis.a(2, false);
		_jce_double_precision_ = __jceis.b();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
