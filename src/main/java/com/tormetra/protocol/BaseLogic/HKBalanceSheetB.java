package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Seven string fields are numbered 0 to 6. Each number in writeTo must match the one readFrom uses
 * for the same field, or values land in the wrong field.
 */
public final class HKBalanceSheetB extends JceStruct {
	public String sTotalAssets = "";
	public String sTotalLiability = "";
	public String sTotalShareholderEquity = "";

	public String sSEWithoutMI = "";
	public String sCurrencyUnit = "";

	public String sPeriodDesc = "";

	public String sFinancialYear = "";

	public HKBalanceSheetB() {

	}

	/**
	 * Arguments are stored as given, nulls included, and writeTo then leaves any null field out.
	 */
	public HKBalanceSheetB(String sTotalAssets, String sTotalLiability, String sTotalShareholderEquity, String sSEWithoutMI, String sCurrencyUnit, String sPeriodDesc, String sFinancialYear) {
		this.sTotalAssets = sTotalAssets;
		this.sTotalLiability = sTotalLiability;
		this.sTotalShareholderEquity = sTotalShareholderEquity;
		this.sSEWithoutMI = sSEWithoutMI;
		this.sCurrencyUnit = sCurrencyUnit;
		this.sPeriodDesc = sPeriodDesc;
		this.sFinancialYear = sFinancialYear;
	}

	@Override
	public void writeTo(c os) {
		os.a(_jce_double_precision_);
		// Each null check keeps a null field out of the output. Fields still at the "" default are
		// written.
		if(null != sTotalAssets) {
			os.a(sTotalAssets, 0);
		}
		if(null != sTotalLiability) {
			os.a(sTotalLiability, 1);
		}
		if(null != sTotalShareholderEquity) {
			os.a(sTotalShareholderEquity, 2);
		}
		if(null != sSEWithoutMI) {
			os.a(sSEWithoutMI, 3);
		}
		if(null != sCurrencyUnit) {
			os.a(sCurrencyUnit, 4);
		}
		if(null != sPeriodDesc) {
			os.a(sPeriodDesc, 5);
		}
		if(null != sFinancialYear) {
			os.a(sFinancialYear, 6);
		}
		os.b();
	}

	@Override
	public void readFrom(b is) {
		// Fields are read in ascending order, 0 through 6, matching the order writeTo uses.
		is.c();
		sTotalAssets = is.a(0 , false);
		sTotalLiability = is.a(1 , false);
		sTotalShareholderEquity = is.a(2 , false);
		sSEWithoutMI = is.a(3 , false);
		sCurrencyUnit = is.a(4 , false);
		sPeriodDesc = is.a(5 , false);
		sFinancialYear = is.a(6 , false);
		_jce_double_precision_ = is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
