/*
 * Carries seven balance-sheet figures and labels, all as strings, as a JCE struct under tags 0 to
 * 6. writeTo emits each non-null field with its tag and readFrom reads them back by the same tags,
 * so the two methods form one wire layout that must change together.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
	 * Stores each argument as given; a null passed here is not replaced by the empty default and
	 * is later skipped by writeTo.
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
	public void writeTo(JceOutputStream os) {
		// Passing the stored precision value back in keeps whatever an earlier readFrom took from
		// endStruct.
		os.beginStruct(_jce_double_precision_);
		// Nulls are skipped, so the stream carries no tag for that field instead of an empty
		// string.
		if(null != sTotalAssets) {
			os.write(sTotalAssets, 0);
		}
		if(null != sTotalLiability) {
			os.write(sTotalLiability, 1);
		}
		if(null != sTotalShareholderEquity) {
			os.write(sTotalShareholderEquity, 2);
		}
		if(null != sSEWithoutMI) {
			os.write(sSEWithoutMI, 3);
		}
		if(null != sCurrencyUnit) {
			os.write(sCurrencyUnit, 4);
		}
		if(null != sPeriodDesc) {
			os.write(sPeriodDesc, 5);
		}
		if(null != sFinancialYear) {
			os.write(sFinancialYear, 6);
		}
		os.endStruct();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.beginStruct();
		sTotalAssets = is.readString(0 , false);
		sTotalLiability = is.readString(1 , false);
		sTotalShareholderEquity = is.readString(2 , false);
		sSEWithoutMI = is.readString(3 , false);
		sCurrencyUnit = is.readString(4 , false);
		sPeriodDesc = is.readString(5 , false);
		sFinancialYear = is.readString(6 , false);
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
