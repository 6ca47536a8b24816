/*
 * Carries three cash-flow figures plus currency unit, period and year, all strings, as a JCE
 * struct under tags 0 to 5. writeTo puts each non-null field under its tag and readFrom reads the
 * same tags back into the same fields, so a tag changed in one method must change in the other.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HKCashFlowStatementFull extends JceStruct {
	public String sCashFlowFromOperate = "";
	public String sCashFlowFromInvActivities = "";

	public String sNetCashFromFinance = "";
	public String sCurrencyUnit = "";

	public String sPeriodDesc = "";

	public String sFinancialYear = "";

	public HKCashFlowStatementFull() {

	}

	/**
	 * Arguments run in the same order as their tags, 0 to 5; a null argument stays null and is
	 * omitted on write.
	 */
	public HKCashFlowStatementFull(String sCashFlowFromOperate, String sCashFlowFromInvActivities, String sNetCashFromFinance, String sCurrencyUnit, String sPeriodDesc, String sFinancialYear) {
		this.sCashFlowFromOperate = sCashFlowFromOperate;
		this.sCashFlowFromInvActivities = sCashFlowFromInvActivities;
		this.sNetCashFromFinance = sNetCashFromFinance;
		this.sCurrencyUnit = sCurrencyUnit;
		this.sPeriodDesc = sPeriodDesc;
		this.sFinancialYear = sFinancialYear;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.beginStruct(_jce_double_precision_);
		if(null != sCashFlowFromOperate) {
			os.write(sCashFlowFromOperate, 0);
		}
		if(null != sCashFlowFromInvActivities) {
			os.write(sCashFlowFromInvActivities, 1);
		}
		if(null != sNetCashFromFinance) {
			os.write(sNetCashFromFinance, 2);
		}
		if(null != sCurrencyUnit) {
			os.write(sCurrencyUnit, 3);
		}
		if(null != sPeriodDesc) {
			os.write(sPeriodDesc, 4);
		}
		if(null != sFinancialYear) {
			os.write(sFinancialYear, 5);
		}
		os.endStruct();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.beginStruct();
		sCashFlowFromOperate = is.readString(0 , false);
		sCashFlowFromInvActivities = is.readString(1 , false);
		sNetCashFromFinance = is.readString(2 , false);
		sCurrencyUnit = is.readString(3 , false);
		sPeriodDesc = is.readString(4 , false);
		sFinancialYear = is.readString(5 , false);
		// endStruct's result is saved in the inherited field so that a later writeTo passes it
		// back to beginStruct.
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
