package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Nine string fields are numbered 0 to 8. A new field needs an unused number in both writeTo and
 * readFrom. Changing a number in only one method breaks the pairing for that field.
 */
public final class HKBalanceSheetNF extends JceStruct {
	public String sTotalCurrentAssets = "";
	public String sTotalCurrentLiability = "";

	public String sTotalAssets = "";
	public String sTotalLiability = "";

	public String sTotalShareholderEquity = "";
	public String sSEWithoutMI = "";

	public String sCurrencyUnit = "";

	public String sPeriodDesc = "";

	public String sFinancialYear = "";

	public HKBalanceSheetNF() {

	}

	/**
	 * Arguments are stored as given, nulls included, and writeTo leaves any null field out.
	 */
	public HKBalanceSheetNF(String sTotalCurrentAssets, String sTotalCurrentLiability, String sTotalAssets, String sTotalLiability, String sTotalShareholderEquity, String sSEWithoutMI, String sCurrencyUnit, String sPeriodDesc, String sFinancialYear) {
		this.sTotalCurrentAssets = sTotalCurrentAssets;
		this.sTotalCurrentLiability = sTotalCurrentLiability;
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
		// Only non-null fields are written. With the "" defaults, all nine are written.
		if(null != sTotalCurrentAssets) {
			os.a(sTotalCurrentAssets, 0);
		}
		if(null != sTotalCurrentLiability) {
			os.a(sTotalCurrentLiability, 1);
		}
		if(null != sTotalAssets) {
			os.a(sTotalAssets, 2);
		}
		if(null != sTotalLiability) {
			os.a(sTotalLiability, 3);
		}
		if(null != sTotalShareholderEquity) {
			os.a(sTotalShareholderEquity, 4);
		}
		if(null != sSEWithoutMI) {
			os.a(sSEWithoutMI, 5);
		}
		if(null != sCurrencyUnit) {
			os.a(sCurrencyUnit, 6);
		}
		if(null != sPeriodDesc) {
			os.a(sPeriodDesc, 7);
		}
		if(null != sFinancialYear) {
			os.a(sFinancialYear, 8);
		}
		os.b();
	}

	@Override
	public void readFrom(b is) {
		// Reads 0 through 8 in the same order writeTo produces them.
		is.c();
		sTotalCurrentAssets = is.a(0 , false);
		sTotalCurrentLiability = is.a(1 , false);
		sTotalAssets = is.a(2 , false);
		sTotalLiability = is.a(3 , false);
		sTotalShareholderEquity = is.a(4 , false);
		sSEWithoutMI = is.a(5 , false);
		sCurrencyUnit = is.a(6 , false);
		sPeriodDesc = is.a(7 , false);
		sFinancialYear = is.a(8 , false);
		_jce_double_precision_ = is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
