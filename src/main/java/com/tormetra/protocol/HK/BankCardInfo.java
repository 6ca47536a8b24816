/*
 * Holds one bank card record (bank name, card number, the isHKCard flag and branch) and moves it
 * to and from a tagged stream. writeTo emits the fields under tags 0 to 3 and readFrom reads the
 * same tags back, so the two methods must keep matching tag numbers.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 银行卡档案信息
 */
public final class BankCardInfo extends JceStruct{

	public String bankName = "";
	public String bankCard = "";
	public boolean isHKCard = false;
	public String bankBranch = "";

	public BankCardInfo(){
	}
	public BankCardInfo(String bankName,String bankCard,boolean isHKCard,String bankBranch){
		this.bankName = bankName;
		this.bankCard = bankCard;
		this.isHKCard = isHKCard;
		this.bankBranch = bankBranch;
	}

	/**
	 * Each string is written only when non-null, so a null field leaves its tag out of the output;
	 * isHKCard is written on every call.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		if (null != bankName) {
			__jceos.write(bankName, 0);
		}
		if (null != bankCard) {
			__jceos.write(bankCard, 1);
		}
		__jceos.write(isHKCard, 2);
		if (null != bankBranch) {
			__jceos.write(bankBranch, 3);
		}
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		bankName = __jceis.readString(0, false);
		bankCard = __jceis.readString(1, false);
		isHKCard = __jceis.read(isHKCard, 2, false);
		bankBranch = __jceis.readString(3, false);
		// endStruct's result replaces the inherited precision value that writeTo hands to
		// beginStruct.
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
