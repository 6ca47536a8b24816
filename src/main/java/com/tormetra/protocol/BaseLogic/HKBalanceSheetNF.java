/*
 * Carries nine balance-sheet strings (current and total figures, equity, currency unit, period and
 * year) as a JCE struct under tags 0 to 8. Its layout differs from HKBalanceSheetB: the two
 * current fields take tags 0 and 1, which moves the total fields to 2 to 5, so bytes written by
 * one class and read into the other put values in the wrong fields. writeTo and readFrom must stay
 * in step tag by tag.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
	 * Takes the nine values in tag order; nulls are kept and later left out by writeTo.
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
	public void writeTo(JceOutputStream os) {
		// Each field below is guarded because the constructor or a caller may have set it to null;
		// only non-null values get a tag in the stream.
		os.beginStruct(_jce_double_precision_);
		if(null != sTotalCurrentAssets) {
			os.write(sTotalCurrentAssets, 0);
		}
		if(null != sTotalCurrentLiability) {
			os.write(sTotalCurrentLiability, 1);
		}
		if(null != sTotalAssets) {
			os.write(sTotalAssets, 2);
		}
		if(null != sTotalLiability) {
			os.write(sTotalLiability, 3);
		}
		if(null != sTotalShareholderEquity) {
			os.write(sTotalShareholderEquity, 4);
		}
		if(null != sSEWithoutMI) {
			os.write(sSEWithoutMI, 5);
		}
		if(null != sCurrencyUnit) {
			os.write(sCurrencyUnit, 6);
		}
		if(null != sPeriodDesc) {
			os.write(sPeriodDesc, 7);
		}
		if(null != sFinancialYear) {
			os.write(sFinancialYear, 8);
		}
		os.endStruct();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.beginStruct();
		sTotalCurrentAssets = is.readString(0 , false);
		sTotalCurrentLiability = is.readString(1 , false);
		sTotalAssets = is.readString(2 , false);
		sTotalLiability = is.readString(3 , false);
		sTotalShareholderEquity = is.readString(4 , false);
		sSEWithoutMI = is.readString(5 , false);
		sCurrencyUnit = is.readString(6 , false);
		sPeriodDesc = is.readString(7 , false);
		sFinancialYear = is.readString(8 , false);
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
