package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Six string fields are numbered 0 to 5. writeTo and readFrom must agree on the number for each
 * field and keep the same ascending order.
 */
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
	 * Arguments are stored as given. A null argument makes writeTo leave that field out.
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
	public void writeTo(c os) {
		os.a(_jce_double_precision_);
		// Null fields are skipped. Fields still at the "" default are written.
		if(null != sCashFlowFromOperate) {
			os.a(sCashFlowFromOperate, 0);
		}
		if(null != sCashFlowFromInvActivities) {
			os.a(sCashFlowFromInvActivities, 1);
		}
		if(null != sNetCashFromFinance) {
			os.a(sNetCashFromFinance, 2);
		}
		if(null != sCurrencyUnit) {
			os.a(sCurrencyUnit, 3);
		}
		if(null != sPeriodDesc) {
			os.a(sPeriodDesc, 4);
		}
		if(null != sFinancialYear) {
			os.a(sFinancialYear, 5);
		}
		os.b();
	}

	@Override
	public void readFrom(b is) {
		// Reads 0 through 5, mirroring the numbers in writeTo.
		is.c();
		sCashFlowFromOperate = is.a(0 , false);
		sCashFlowFromInvActivities = is.a(1 , false);
		sNetCashFromFinance = is.a(2 , false);
		sCurrencyUnit = is.a(3 , false);
		sPeriodDesc = is.a(4 , false);
		sFinancialYear = is.a(5 , false);
		_jce_double_precision_ = is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
