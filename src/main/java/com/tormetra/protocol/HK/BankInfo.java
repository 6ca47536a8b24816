/*
 * Carries one clearing bank's name, fee text and arrival time as three strings. writeTo serialises
 * them under tags 0 to 2 and readFrom restores them from the same tags.
 */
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
	 * A null string field is skipped, so its tag is absent from the output and only the remaining
	 * fields are sent.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		if (null != bankName) {
			__jceos.write(bankName, 0);
		}
		if (null != bankFee) {
			__jceos.write(bankFee, 1);
		}
		if (null != arriveTime) {
			__jceos.write(arriveTime, 2);
		}
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		bankName = __jceis.readString(0, false);
		bankFee = __jceis.readString(1, false);
		arriveTime = __jceis.readString(2, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
